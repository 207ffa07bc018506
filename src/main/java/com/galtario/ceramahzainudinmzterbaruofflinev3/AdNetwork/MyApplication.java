/*
 * At start-up, builds an AppOpenManager only when the AdManager.STATUS_AD flag is on and the
 * stored ad "type" is "admob". When the flag is off, it calls AdManager.showToast instead. It then
 * sets the app-wide night mode from two stored booleans.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.AdNetwork;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import util.PrefsHelper;

/**
 * Application class that manages app open ads and the night mode setting.
 */
public class MyApplication extends Application {
    private static AppOpenManager appOpenManager;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        boolean enableAd = PrefsHelper.getBooleanAds(AdManager.STATUS_AD, this);
        if (enableAd) {
            // "type" is written by SplashActivity from the downloaded data, so its value here is
            // the one saved on an earlier run.
            if (PrefsHelper.getString("type", this).equals("admob")) {
                appOpenManager = new AppOpenManager(this);
            }
        } else {
            AdManager.showToast();
        }
        // Activated Theme Midnight
        if (PrefsHelper.getBoolean("theme_default", this)) {
            if (PrefsHelper.getBoolean("uiMode", this)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
