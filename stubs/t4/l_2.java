/* Stand-in for a machine-renamed Google Mobile Ads class (an ad service, not rebuilt): plain, no network. */
package t4;

/** A load error. */
public class l_2 extends a_2 {
}
