/*
 * Puts a banner into the top or bottom container, but only when the ads flag is on and the saved
 * network is admob. The top banner loads at once. The bottom banner goes through a runnable posted
 * to the main looper, so it runs after the work that is running now.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.AdNetwork;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.galtario.ceramahzainudinmzterbaruofflinev3.R;

import util.PrefsHelper;

/**
 * Banner ads of the player screen, in the network that SplashActivity saved under "type".
 */
public class AdManager {
    /**
     * Preferences key for "ads on"; unset reads as on.
     */
    public static final String STATUS_AD = "statusAd";

    public static void showToast() {
        // Logs at debug level only; nothing is shown on screen.
        Log.d("AdManager", "Ads are off");
    }

    public static void loadBannerAdTop(Activity activity) {
        loadBanner(activity, R.id.adViewTop);
    }

    /**
     * The bottom banner is loaded once the screen's layout has been set up.
     */
    public static void loadBannerAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new ServiceTimeoutRunnable(activity, 0));
    }

    public static void handleActivity(Activity activity) {
        loadBanner(activity, R.id.adViewBottom);
    }

    private static void loadBanner(Activity activity, int containerId) {
        // getString gives "" for an unset type, so equals never throws and no banner loads before
        // a network is saved.
        if (PrefsHelper.getBooleanAds(STATUS_AD, activity) && PrefsHelper.getString("type", activity).equals("admob")) {
            t4.i_2 adView = new t4.i_2(activity);
            adView.setAdUnitId(PrefsHelper.getString("admob_banner", activity));
            ((ViewGroup) activity.findViewById(containerId)).addView(adView);
            adView.b(new t4.f_2(new t4.f_2.a_2()));
        }
    }
}
