/*
 * Shows a full-screen splash and opens MainActivity after a 2.5 second delay. When online, it
 * reads a JSON URL and a data version from the "v2server" database reference. If the stored
 * version is older, the JSON is parsed on a worker thread: its ad settings go to preferences, and
 * its categories and items go into the local database. The new version is saved once that ends.
 * The threads follow a fixed order: clear the tables on the UI thread and wait, insert on the
 * worker, then save state and start the delay on the UI thread.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.Activity;

import a9.s0_2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galtario.ceramahzainudinmzterbaruofflinev3.R;

import f9.k_2;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import model.Category;
import model.PlaylistItem;

import org.json.JSONArray;
import org.json.JSONObject;

import util.DatabaseHandler;
import util.NetworkUtils;
import util.PrefsHelper;

import v8.g_2;
import v8.n_2;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {

    /**
     * Set to 100 when no download is needed; otherwise parseAndStoreData advances it by one step
     * per parsed item.
     */
    ProgressBar progressBar;

    TextView text_progress;

    // Firebase
    DatabaseHandler mDatabaseHandler;
    /**
     * Set only in the online branch of onCreate, and needed again in onDestroy to detach the
     * listener.
     */
    v8.e_2 mDatabaseVersion;
    n_2 mValueEventListener;

    // Variable Temp
    String dataJSONURL;
    /**
     * Server version read from "jver". finishDataLoad saves it as "jsVersion", or it is reset to
     * the stored value when a load fails.
     */
    int version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.loadingProgres);
        text_progress = findViewById(R.id.text_progress);
        text_progress.setText(getResources().getString(R.string.loading_list));

        // Removes the literal from the package name and goes on only if exactly "com.example."
        // remains. For "com.example.ceramahzainudinmzterbaruofflinev3" that holds. Any other
        // result finishes the activity with no further setup, so mValueEventListener stays null.
        String onlyPackageName = getApplication().getPackageName().replace("ceramahzainudinmzterbaruofflinev3", "");
        if (!onlyPackageName.equals("com.example.")) {
            finish();
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            text_progress.setText(getResources().getString(R.string.loadingnocon));
            loadingSplash();
        } else {
            // Firebase
            mDatabaseHandler = new DatabaseHandler(this);
            mDatabaseVersion = g_2.a().b().d("v2server");
            mValueEventListener = new n_2() {
                @Override
                public void onDataChange(v8.b_2 dataSnapshot) {
                    for (i9.m_2 eachSS : dataSnapshot.a) {
                        // Both values are read from the snapshot itself on each pass, so every
                        // pass stores the same URL. requireNonNull throws if "jsonURI" or "jver"
                        // has no value, and parseInt throws if "jver" is not an integer.
                        dataJSONURL = Objects.requireNonNull(dataSnapshot.a("jsonURI").c()).toString();
                        version = Integer.parseInt(Objects.requireNonNull(dataSnapshot.a("jver").c()).toString());

                        PrefsHelper.saveString("URL_SERVER", dataJSONURL, SplashActivity.this);
                    }

                    Log.v("dataJSONURL", dataJSONURL);

                    // Download is skipped only when the stored jsVersion is at least the server
                    // version. For example, stored 5 with server 5 goes straight to MainActivity,
                    // while server 6 calls loadParseDATA. finishDataLoad saves versioncode as -1,
                    // which passes the second test.
                    if (PrefsHelper.getInteger("jsVersion", SplashActivity.this) >= version &&
                            PrefsHelper.getInteger("versioncode", SplashActivity.this) >= -1) {
                        progressBar.setProgress(100);
                        loadingSplash();
                        Log.v("no_update", "No Update Data");
                    } else {
                        loadParseDATA(dataJSONURL);
                    }
                }

                @Override
                public void onCancelled(v8.c_2 error) {
                    // Cancellation is not recovered from: whatever error.b() returns is thrown out
                    // of the callback.
                    throw error.b();
                }
            };

            // Register the listener on the reference
            mDatabaseVersion.a(new s0_2(mDatabaseVersion.a, mValueEventListener,
                    new k_2(mDatabaseVersion.b, mDatabaseVersion.c)));

            text_progress.setText(getResources().getString(R.string.pleasewait));
        }
    }

    private void loadingSplash() {
        // 2500 = 2,5 detik
        new Handler().postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }, 2500);
    }

    public void loadParseDATA(String JSONString) {
        // Parsing and database writes run off the main thread. A new executor is created on each
        // call and shut down once its task ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new TaskRunnable(this, 0, JSONString));
        executor.shutdown();
    }

    /**
     * Runs on the executor thread. prepareDatabase runs on the UI thread and is awaited before the
     * download starts.
     */
    public static void parseAndStoreData(SplashActivity activity, String JSONString) {
        // prepareDatabase is wrapped in a FutureTask so this worker thread can block on get()
        // until the tables are cleared. Without the wait, inserts could run before or during the
        // deletes.
        FutureTask<Void> prepare = new FutureTask<>(new ActivityActionRunnable(activity, 0), null);
        activity.runOnUiThread(prepare);
        try {
            prepare.get();
            // The string NetworkUtils.getJSONString returns for the server URL is parsed as the
            // root object; any error here or below goes to the catch.
            JSONObject jsonRootObject = new JSONObject(NetworkUtils.getJSONString(JSONString));

            /* List algoritme ADNETWORK */
            // Sisip Kode Admob sesuai kebutuhan
            JSONObject jsonArrayNetwork = jsonRootObject.getJSONArray("adnetwork").getJSONObject(0);
            PrefsHelper.saveString("type", jsonArrayNetwork.getString("type"), activity);
            // Admob
            PrefsHelper.saveString("admob_banner", activity.getResources().getString(R.string.admob_banner), activity);
            PrefsHelper.saveString("admob_inter", activity.getResources().getString(R.string.admob_interstitial), activity);
            PrefsHelper.saveString("admob_openapp", activity.getResources().getString(R.string.admob_open_app), activity);
            // Startapp
            PrefsHelper.saveString("startapp_appid", jsonArrayNetwork.getString("startapp_appid"), activity);

            /* Menyimpan data Category ke Database Lokal */
            JSONArray categoryObject = jsonRootObject.getJSONArray("category");
            for(int k = 0; k < categoryObject.length(); k++) {
                // Each entry needs "catname" and "catimg". A missing key stops the load at that
                // entry, and rows already added stay.
                JSONObject obj_cat  = categoryObject.getJSONObject(k);
                activity.mDatabaseHandler.AddtoCategory(new Category(
                        obj_cat.getString("catname"),
                        obj_cat.getString("catimg")
                ));
            }

            /* Menyimpan dan memproses Data Server ke Database Lokal */
            JSONArray itemsObject = jsonRootObject.getJSONArray("items");
            for (int i = 0; i < itemsObject.length(); i++) {
                JSONObject obj_items = itemsObject.getJSONObject(i);
                activity.mDatabaseHandler.AddtoPlaylist(new PlaylistItem(
                        obj_items.getString("file"),
                        obj_items.getString("title"),
                        obj_items.getString("description"),
                        obj_items.getString("type")
                ));

                // Progress lags the max by one. With 3 items, progress goes 0, 1, 2 against a max
                // of 3.
                activity.progressBar.setProgress(i);
                activity.progressBar.setMax(itemsObject.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed or partial load keeps the stored jsVersion, so the next launch downloads
            // again.
            activity.version = PrefsHelper.getInteger("jsVersion", activity);
        }
        // Posted after both success and failure, so the splash always moves on to MainActivity.
        activity.runOnUiThread(() -> finishDataLoad(activity));
    }

    public static void finishDataLoad(SplashActivity activity) {
        // Simpan versi
        activity.loadingSplash();
        PrefsHelper.saveInteger("jsVersion", activity.version, activity);
        // Because newInstall is set after every load, each later prepareDatabase clears both
        // tables before new rows go in.
        PrefsHelper.saveBoolean("newInstall", true, activity);
        PrefsHelper.saveInteger("versioncode", -1, activity);
    }

    public static void prepareDatabase(SplashActivity activity) {
        // Touches a view, which is why parseAndStoreData posts this to the UI thread instead of
        // calling it directly.
        activity.text_progress.setText(R.string.notif_loaddata);
        if (PrefsHelper.getBoolean("newInstall", activity)) {
            activity.mDatabaseHandler.deleteAllDataPlaylist();
            activity.mDatabaseHandler.deleteAllDataCategory();
        }
    }

    @Override
    public void onDestroy() {
        // Detach the listener from Firebase, whether or not the network is still up
        if (mValueEventListener != null) {
            try {
                // mDatabaseVersion and mValueEventListener are set only in the online branch of
                // onCreate.
                mDatabaseVersion.b(mValueEventListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v("no_internet", "No Internet Connection");
        }
        super.onDestroy();
    }
}
