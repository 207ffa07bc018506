/* Stand-in for a machine-renamed Firebase Messaging class reached from CallbackForwarder and ServiceTimeoutRunnable; plain. */
package com.google.firebase.messaging;

import android.content.Intent;

public class n0_2 {
    public static class a_2 {
        public Intent a;
        public Result b;
    }

    public static class Result {
        public void d(Object value) {
        }
    }
}
