/* Stand-in for a machine-renamed Google Mobile Ads class (an ad service, not rebuilt): plain, no network. */
package v4;

import android.app.Activity;
import android.content.Context;

/** An app-open ad: it loads at once and, shown, is dismissed at once. */
public class a_2 {
    private t4.k_2 callback;

    /**
     * Loads synchronously and always succeeds; the real load fetches over the network and answers
     * later.
     */
    public static void b(Context context, String adUnitId, t4.f_2 request, a_3 loadCallback) {
        android.util.Log.d("Ads", "app open ad loaded: " + adUnitId);
        loadCallback.onAdLoaded(new a_2());
    }

    public void c(t4.k_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }

    /** The load callback. */
    public abstract static class a_3 {
        public abstract void onAdLoaded(a_2 ad);

        public void onAdFailedToLoad(t4.l_2 loadAdError) {
        }
    }
}
