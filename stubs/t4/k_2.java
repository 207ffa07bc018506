/* Stand-in for a machine-renamed Google Mobile Ads class (an ad service, not rebuilt): plain, no network. */
package t4;

/** The full-screen content callback. */
public abstract class k_2 {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(a_2 adError) {
    }
}
