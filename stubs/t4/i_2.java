/* Stand-in for a machine-renamed Google Mobile Ads class (an ad service, not rebuilt): plain, no network. */
package t4;

import android.content.Context;
import android.view.View;

/** A banner view: blank, with the ad unit it was given. */
public class i_2 extends View {
    public String adUnitId;

    public i_2(Context context) {
        super(context);
    }

    /**
     * Overwrites on every call, whereas AdView accepts its unit only once.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad: nothing to fetch. */
    public void b(f_2 request) {
    }
}
