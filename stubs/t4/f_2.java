/* Stand-in for a machine-renamed Google Mobile Ads class (an ad service, not rebuilt): plain, no network. */
package t4;

/** An ad request. */
public class f_2 {
    /**
     * The builder is ignored.
     */
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
