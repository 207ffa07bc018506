/*
 * Checks SplashActivity under Robolectric in two ways. Built normally, it finishes at once and
 * starts nothing. With its package check bypassed by hand, its loadParseDATA stores ad settings,
 * categories and playlist items, then opens MainActivity. behindTheCheck supplies the
 * DatabaseHandler that the passing branch would make. load drives the loading to its end on the
 * main looper and then times the next start. The tests read the results back through PrefsHelper,
 * DatabaseHandler and the activity's views, and flags such as newInstall are set only where a test
 * sets them.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galtario.ceramahzainudinmzterbaruofflinev3.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import model.Category;
import model.PlaylistItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import util.DatabaseHandler;
import util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The splash after its package check, with the DatabaseHandler that the passing branch creates. */
    private static SplashActivity behindTheCheck() {
        // setup() runs onCreate, whose check finishes the splash without creating a handler (the
        // first test shows this), so the handler must be assigned here before any loading or
        // prepareDatabase call.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity.mDatabaseHandler = new DatabaseHandler(activity);
        return activity;
    }

    /** Runs the loading on the URL and returns what the splash starts 2.5 s after it ends. */
    private static Intent load(SplashActivity activity, String url) throws Exception {
        activity.loadParseDATA(url);
        // Polls for at most 500 rounds of 10 ms until the splash has set newInstall, taken here as
        // the sign that loading has ended; each sleep lets real time pass for work off the main
        // thread, and idle() runs whatever it has queued on the main looper.
        for (int i = 0; i < 500 && !PrefsHelper.getBoolean("newInstall", activity); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The next screen must start exactly 2500 ms after loading ends: at 2499 ms nothing may
        // have started, and one more millisecond must bring it.
        ShadowLooper.idleMainLooper(2499, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theSplashClosesAtOnceUnderThisPackage() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(activity.mDatabaseHandler);
        // Three seconds is past the 2.5 s delay that load measures, so an empty result here means
        // the closed splash really starts nothing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loadingStoresThePlaylistAndOpensTheMainScreen() throws Exception {
        SplashActivity activity = behindTheCheck();
        // The splash saves this value as jsVersion once items are stored, and the last assertions
        // check that 7 arrived.
        activity.version = 7;
        Intent next = load(activity, getClass().getResource("/playlist.json").toString());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("admob", PrefsHelper.getString("type", activity));
        // The stored ad unit ids must equal the app's own string resources, so editing those
        // resources changes what this test expects.
        assertEquals(activity.getString(R.string.admob_banner), PrefsHelper.getString("admob_banner", activity));
        assertEquals(activity.getString(R.string.admob_interstitial), PrefsHelper.getString("admob_inter", activity));
        assertEquals(activity.getString(R.string.admob_open_app), PrefsHelper.getString("admob_openapp", activity));
        assertEquals("none", PrefsHelper.getString("startapp_appid", activity));
        assertEquals("Fiqih", activity.mDatabaseHandler.getAllDataCategory().get(1).catname);
        assertEquals(2, activity.mDatabaseHandler.getAllDataCategory().size());
        assertEquals("Lecture-Two", activity.mDatabaseHandler.getAllDataPlaylistType("Tauhid").get(1).title);
        assertEquals("three.png", activity.mDatabaseHandler.getAllDataPlaylistType("Fiqih").get(0).type);
        assertEquals(3, activity.progressBar.getMax());
        assertEquals(2, activity.progressBar.getProgress());
        assertEquals(7, PrefsHelper.getInteger("jsVersion", activity));
        assertTrue(PrefsHelper.getBoolean("newInstall", activity));
        assertEquals(-1, PrefsHelper.getInteger("versioncode", activity));
    }

    @Test
    public void aPlaylistWithoutItemsStillOpensTheMainScreenWithWhatWasStoredAndKeepsTheOldVersion() throws Exception {
        SplashActivity activity = behindTheCheck();
        // An older jsVersion is saved first so the test can see whether loading overwrites it.
        PrefsHelper.saveInteger("jsVersion", 3, activity);
        activity.version = 7;
        // The file has adnetwork and category entries but no playlist array, so no item can be
        // stored for Tauhid.
        File json = File.createTempFile("playlist", ".json");
        Files.writeString(json.toPath(), "{\"adnetwork\": [{\"type\": \"admob\", \"startapp_appid\": \"none\"}],"
                + " \"category\": [{\"catname\": \"Tauhid\", \"catimg\": \"tauhid.png\"}]}");
        Intent next = load(activity, json.toURI().toString());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, activity.mDatabaseHandler.getAllDataCategory().size());
        assertTrue(activity.mDatabaseHandler.getAllDataPlaylistType("Tauhid").isEmpty());
        // Without items, the splash keeps the old jsVersion of 3 instead of writing 7, yet it
        // still opens MainActivity with the one stored category.
        assertEquals(3, PrefsHelper.getInteger("jsVersion", activity));
    }

    @Test
    public void prepareDatabaseClearsTheOldRowsOnlyWhenNewInstallIsSet() {
        SplashActivity activity = behindTheCheck();
        activity.mDatabaseHandler.AddtoCategory(new Category("Old", "old.png"));
        activity.mDatabaseHandler.AddtoPlaylist(new PlaylistItem("old.mp3", "Old", "Old", "old.png"));
        // newInstall is not yet set, so prepareDatabase only shows the loading text and leaves the
        // Old category and playlist rows in place.
        SplashActivity.prepareDatabase(activity);
        assertEquals(activity.getString(R.string.notif_loaddata), activity.text_progress.getText().toString());
        assertEquals(1, activity.mDatabaseHandler.getAllDataCategory().size());

        // Once newInstall is true, the same call empties both the category table and the playlist
        // table.
        PrefsHelper.saveBoolean("newInstall", true, activity);
        SplashActivity.prepareDatabase(activity);
        assertTrue(activity.mDatabaseHandler.getAllDataCategory().isEmpty());
        assertTrue(activity.mDatabaseHandler.getAllDataPlaylistType("Old").isEmpty());
    }
}
