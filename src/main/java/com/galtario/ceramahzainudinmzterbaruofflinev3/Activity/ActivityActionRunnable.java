/*
 * Runs one of two actions on the object it holds, chosen by kind. Kind 0 is used by
 * SplashActivity.parseAndStoreData to run prepareDatabase on the UI thread. Any other kind treats
 * the target as a u0_2: it gets an event time from K(), records EVENT_PLAYER_RELEASED with it
 * through P, then calls f.d().
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.Activity;

import a3.u0_2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import v2.k_2;

public final class ActivityActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ActivityActionRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                SplashActivity.prepareDatabase((SplashActivity) obj);
                return;
            // Every kind other than 0 lands here, and the cast throws ClassCastException if the
            // target is not a u0_2.
            default:
                u0_2 collector = (u0_2) obj;
                AnalyticsListener.EventTime eventTime = collector.K();
                collector.P(eventTime, AnalyticsListener.EVENT_PLAYER_RELEASED, new k_2(eventTime, 2));
                collector.f.d();
                return;
        }
    }
}
