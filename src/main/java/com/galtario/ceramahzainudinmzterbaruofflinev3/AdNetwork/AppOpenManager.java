package com.galtario.ceramahzainudinmzterbaruofflinev3.AdNetwork;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import t4.l_2;

import util.PrefsHelper;

/**
 * Internal class that shows an app open ad when the user brings the app to foreground.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String LOG_TAG = "AppOpenManager";
    private v4.a_2 appOpenAd = null;
    private v4.a_2.a_3 loadCallback;
    private final MyApplication myApplication;
    private Activity currentActivity;
    private long loadTime = 0;

    private static boolean isShowingAd = false;

    /**
     * Constructor.
     */
    public AppOpenManager(MyApplication myApplication) {
        // Registering for both activity callbacks and process lifecycle events lets onStart fire
        // when the whole app returns to the foreground.
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad.
     */
    public void fetchAd() {
        // Have unused ad & return
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new v4.a_2.a_3() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(v4.a_2 ad) {
                appOpenAd = ad;
                // Stored in epoch milliseconds and used by the four-hour freshness check.
                loadTime = (new Date()).getTime();
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            @Override
            public void onAdFailedToLoad(l_2 loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        };
        t4.f_2 request = getAdRequest();
        // The ad unit id is the one SplashActivity saved under "admob_openapp".
        v4.a_2.b(this.myApplication, PrefsHelper.getString("admob_openapp", currentActivity), request,
                loadCallback);
    }

    /**
     * Creates and returns ad request.
     */
    private t4.f_2 getAdRequest() {
        t4.f_2.a_2 builder = new t4.f_2.a_2();
        return new t4.f_2(builder);
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Four hours is 3,600,000 × 4 = 14,400,000 ms.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An ad counts as available only while it is loaded and less than four hours old.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    /**
     * Shows the ad if one isn't already showing, otherwise requests a new one.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd
                && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            t4.k_2 fullScreenContentCallback =
                    new t4.k_2() {
                        /**
                         * Called when fullscreen content is dismissed.
                         */
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            // Clearing the ad and fetching a new one here means the next
                            // foregrounding can show a fresh ad.
                            isShowingAd = false;
                            fetchAd();
                        }

                        /**
                         * Called when fullscreen content failed to show.
                         */
                        @Override
                        public void onAdFailedToShowFullScreenContent(t4.a_2 adError) {
                        }

                        /**
                         * Called when fullscreen content is shown.
                         */
                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };

            appOpenAd.c(fullScreenContentCallback);
            // The ad is shown over the most recently started or resumed activity.
            appOpenAd.d(currentActivity);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // When no ad is ready, this foregrounding only starts a load. The ad can appear on a
            // later one.
            fetchAd();
        }
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the reference so a destroyed activity is not kept.
        currentActivity = null;
    }
}
