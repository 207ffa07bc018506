/*
 * Runs one of two actions on the object it holds, chosen by kind. Kind 0 passes the target, as an
 * Activity, to AdManager.handleActivity.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.AdNetwork;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.messaging.n0_2;

public final class ServiceTimeoutRunnable implements Runnable {

    public final Object target;

    public final int kind;

    public ServiceTimeoutRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdManager.handleActivity((Activity) this.target);
                return;
            // Any other kind needs an n0_2.a_2. It logs a warning naming the action of that
            // request's intent, then calls d(null) on its field b.
            default:
                n0_2.a_2 request = (n0_2.a_2) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.a.getAction() + " Releasing WakeLock.");
                request.b.d(null);
                return;
        }
    }
}
