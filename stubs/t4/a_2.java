/* Stand-in for a machine-renamed Google Mobile Ads class (an ad service, not rebuilt): plain, no network. */
package t4;

/** An ad error. */
public class a_2 {
}
