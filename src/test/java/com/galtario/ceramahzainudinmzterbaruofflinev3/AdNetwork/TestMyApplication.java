/*
 * Order matters here: both initializers run before super.onCreate, so whatever
 * MyApplication.onCreate sets up finds the process lifecycle and Picasso already initialized.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.AdNetwork;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.squareup.picasso.PicassoProvider;

/**
 * What Robolectric creates in place of MyApplication: it first does the host's part, starting the
 * libraries' providers that Android creates before Application.onCreate.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        new ProcessLifecycleOwnerInitializer().attachInfo(this, null);
        new PicassoProvider().attachInfo(this, null);
        super.onCreate();
    }
}
