/* Stand-in for a machine-renamed Firebase Messaging class reached from CallbackForwarder and ServiceTimeoutRunnable; plain. */
package com.google.firebase.messaging;

import android.content.Intent;

public class l0_2 {
    public static void b(Intent intent) {
    }
}
