/*
 * Robolectric tests of PlayerActivity against a seeded database: two Tauhid rows and one Fiqih
 * row, with the Fiqih row reusing lecture2.mp3. Each test builds the activity from an intent with
 * the same extras that a list tap sends. It then drives playback with play(), which advances the
 * fake main clock in 10 ms steps and drains the player's own looper. The tests read the player's
 * static state (exoPlayer, music_id, positionPlay), its views and the preferences. They check
 * queue choice, history, saved positions, auto-advance, repeat, the controls, favorites, the
 * report mail and audio focus.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.media.AudioManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galtario.ceramahzainudinmzterbaruofflinev3.Fragments.PlaylistFragment;
import com.galtario.ceramahzainudinmzterbaruofflinev3.R;
import com.google.android.exoplayer2.Player;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import model.Category;
import model.MusicItem;
import model.PlaylistItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import storage.DatabaseHelper;
import storage.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned by setUp before each test; rows written through it land in the same file the
     * activity opens.
     */
    private DatabaseHelper db;

    /** Two items of "Tauhid" and one of "Fiqih", as the splash stores them. */
    static DatabaseHelper seed(Context context) {
        DatabaseHelper db = new DatabaseHelper(context);
        db.AddtoCategory(new Category("Tauhid", "tauhid.png"));
        db.AddtoCategory(new Category("Fiqih", "fiqih.png"));
        // Lecture-Three reuses lecture2.mp3 but belongs to Fiqih, so a lookup by file and a lookup
        // by playlist give different answers.
        db.AddtoPlaylist(new PlaylistItem("lecture1.mp3", "Lecture-One", "Tauhid", "one.png"));
        db.AddtoPlaylist(new PlaylistItem("lecture2.mp3", "Lecture-Two", "Tauhid", "two.png"));
        db.AddtoPlaylist(new PlaylistItem("lecture2.mp3", "Lecture-Three", "Fiqih", "three.png"));
        return db;
    }

    @Before
    public void setUp() {
        // Every test starts with the three seeded rows and the two categories.
        db = seed(app);
    }

    private ActivityController<PlayerActivity> start(int position, String file, String name, String description, String image) {
        // Uses the same extras keys that MainActivity.openPlayer writes.
        Intent intent = new Intent(app, PlayerActivity.class).putExtra("POSITION", position).putExtra("ID_AUDIO", file)
                .putExtra("ID_NAME", name).putExtra("ID_DESCRIPTION", description).putExtra("ID_IMAGE", image);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        // 100 ms lets the player prepare the item before the test reads its state.
        play(100);
        return controller;
    }

    private PlayerActivity open(int position, String file, String name, String description, String image) {
        return start(position, file, name, description, image).get();
    }

    /**
     * Lets the player run for the given time on the fake clock, giving its own threads real time to
     * keep up at each step.
     */
    private static void play(int millis) {
        // Runs millis / 10 steps: play(1500) makes 150 steps of 10 ms, and a remainder under 10 ms
        // is dropped.
        for (int i = 0; i < millis / 10; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            // The player handles its messages on its own looper, which idling the main looper does
            // not drain; exoPlayer can be null once an activity has been destroyed.
            if (PlayerActivity.exoPlayer != null) shadowOf(PlayerActivity.exoPlayer.getPlaybackLooper()).idle();
            // As a result, play(1000) takes at least 100 ms of wall time.
            LockSupport.parkNanos(1_000_000);
        }
    }

    private static String text(PlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int image(PlayerActivity activity, int id) {
        // Compares the resource id the drawable was created from, not the image's pixels.
        return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String titles(List<MusicItem> items) {
        StringBuilder titles = new StringBuilder();
        // Every title gets a trailing ';', so two items give "Lecture-One;Lecture-Two;".
        for (MusicItem item : items) titles.append(item.title).append(';');
        return titles.toString();
    }

    @Test
    public void openingLoadsTheItemInItsPlaylistAndRecordsIt() {
        PrefManager.saveLong("currentlecture2.mp3", 300, app);
        PlayerActivity activity = open(1, "lecture2.mp3", "Lecture-Two", "Tauhid", "two.png");
        // Opening a Tauhid row queues every Tauhid playlist row, in insertion order.
        assertEquals("Lecture-One;Lecture-Two;", titles(activity.mItemList));
        // The key named after the playlist holds the opened title, with its hyphen turned into a
        // space.
        assertEquals("Lecture Two", PrefManager.getString("Tauhid", app));
        assertTrue(PrefManager.getLong("timeTauhid", app) > 0);
        // After this single opening, the key named after the file holds 1.
        assertEquals(1, PrefManager.getInteger("lecture2.mp3", app));
        // One opening writes exactly one history row.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "history"));
        assertEquals(300, PlayerActivity.exoPlayer.getCurrentPosition());
        assertEquals("Tauhid", text(activity, R.id.titleToolbar));
        // Before playback starts, tv_title shows the btn_play string.
        assertEquals(app.getString(R.string.btn_play), text(activity, R.id.tv_title));
        assertEquals(R.drawable.ic_baseline_favorite_border_24, image(activity, R.id.btnFavorite));
    }

    @Test
    public void theQueueIsTheFavoritesOrTheShownListForTheirItems() {
        // The description Favorite Tauhid marks a favorites row; opening it queues the favorites
        // table instead of the playlist.
        db.AddtoFavorite(new MusicItem("lecture1.mp3", "Lecture-One", "Favorite Tauhid", "one.png"));
        PlayerActivity favorite = open(0, "lecture1.mp3", "Lecture-One", "Favorite Tauhid", "one.png");
        assertEquals("Lecture-One;", titles(favorite.mItemList));
        assertEquals(R.drawable.ic_baseline_favorite_24, image(favorite, R.id.btnFavorite));

        PlaylistFragment.mItemList = List.of(new MusicItem("lecture2.mp3", "Shown", "Tauhid", "ASSET-two.png"));
        // assertSame proves that the shown list object itself, not a copy, becomes the queue.
        assertSame(PlaylistFragment.mItemList, open(0, "lecture2.mp3", "Shown", "Tauhid", "ASSET-two.png").mItemList);
    }

    @Test
    public void playbackMovesToTheNextItemAndStopsRewoundAfterTheLast() {
        PlayerActivity activity = open(0, "lecture1.mp3", "Lecture-One", "Tauhid", "one.png");
        play(1000);
        assertEquals("0:03", text(activity, R.id.remainingTimeLabel));
        // A seek bar max of 3 means the bar counts whole seconds, so progress 2 maps to 2000 ms.
        assertEquals(3, activity.seekBar.getMax());
        activity.seekBar.setProgress(2);
        // Fires the release callback by hand; that is what performs the seek.
        shadowOf(activity.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.seekBar);
        assertEquals(2000, PlayerActivity.exoPlayer.getCurrentPosition());
        activity.findViewById(R.id.btnPlay).performClick();
        // While playing, tv_title shows the display title instead of the btn_play text.
        assertEquals("Lecture One", text(activity, R.id.tv_title));
        // Starting from 2 s into an item of about 3 s, 1.5 s more runs past its end, so playback
        // moves to index 1.
        play(1500);
        assertEquals("lecture2.mp3", PlayerActivity.music_id);
        assertEquals(1, PlayerActivity.positionPlay);
        assertEquals("Lecture-Two", text(activity, R.id.tv_title));
        // Another 1.5 s ends the last item: music_id stays the same, playback stops and the
        // position rewinds to 0.
        play(1500);
        assertEquals("lecture2.mp3", PlayerActivity.music_id);
        assertFalse(PlayerActivity.exoPlayer.getPlayWhenReady());
        assertEquals(0, PlayerActivity.exoPlayer.getCurrentPosition());
        assertEquals(R.drawable.btn_play, image(activity, R.id.btnPlay));
    }

    @Test
    public void repeatReplaysTheSameItem() {
        // Saved before opening, so the player starts in repeat mode.
        PrefManager.saveBoolean("isRepeat", true, app);
        PlayerActivity activity = open(0, "lecture1.mp3", "Lecture-One", "Tauhid", "one.png");
        activity.findViewById(R.id.btnPlay).performClick();
        // 3.5 s is longer than the item, yet playback stays on lecture1.mp3 and keeps going.
        play(3500);
        assertEquals("lecture1.mp3", PlayerActivity.music_id);
        assertTrue(PlayerActivity.exoPlayer.getPlayWhenReady());
        assertTrue(PlayerActivity.exoPlayer.getPlaybackState() != Player.STATE_ENDED);
        // Replaying does not count as an opening, so the value under the file key stays 1.
        assertEquals(1, PrefManager.getInteger("lecture1.mp3", app));
    }

    @Test
    public void timeLabelsShowHoursOnlyWhenThereAreAny() {
        PlayerActivity activity = new PlayerActivity();
        // 3725000 ms is 1 h 2 min 5 s: hours and minutes are not padded, while seconds are padded
        // to two digits.
        assertEquals("1:2:05", activity.createTimeLabel(3725000));
        // 65000 ms is 1 min 5 s, so no hour field is printed.
        assertEquals("1:05", activity.createTimeLabel(65000));
        assertEquals("0:10", activity.createTimeLabel(10000));
    }

    @Test
    public void controlsPlayPauseStepAndCycleTheRepeatMode() {
        PlayerActivity activity = open(0, "lecture1.mp3", "Lecture-One", "Tauhid", "one.png");
        activity.findViewById(R.id.btnPlay).performClick();
        // The first click starts playback and swaps the icon to pause.
        assertTrue(PlayerActivity.exoPlayer.getPlayWhenReady());
        assertEquals(R.drawable.btn_pause, image(activity, R.id.btnPlay));
        activity.findViewById(R.id.btnPlay).performClick();
        assertFalse(PlayerActivity.exoPlayer.getPlayWhenReady());
        // While paused, tv_title shows the btn_pause string.
        assertEquals(app.getString(R.string.btn_pause), text(activity, R.id.tv_title));

        activity.findViewById(R.id.btnPrevious).performClick();
        // At index 0 there is no previous item, so previous shows a No Sound toast.
        assertEquals("No Sound", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_next).performClick();
        // Next moves to index 1, which is lecture2.mp3.
        assertEquals("lecture2.mp3", PlayerActivity.music_id);
        // Reset so that the next assertion cannot pass on the earlier toast.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_next).performClick();
        // Index 1 is the last Tauhid item, so next also shows No Sound.
        assertEquals("No Sound", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnPrevious).performClick();
        assertEquals("lecture1.mp3", PlayerActivity.music_id);

        // The repeat button cycles from none to repeat to shuffle and back to none, stored as the
        // two flags isRepeat and isShuffle.
        assertEquals(R.drawable.btn_repeat_no, image(activity, R.id.btnRepeat));
        activity.findViewById(R.id.btnRepeat).performClick();
        assertTrue(PrefManager.getBoolean("isRepeat", app));
        assertEquals(R.drawable.btn_repeat_music, image(activity, R.id.btnRepeat));
        activity.findViewById(R.id.btnRepeat).performClick();
        assertTrue(PrefManager.getBoolean("isShuffle", app));
        assertFalse(PrefManager.getBoolean("isRepeat", app));
        assertEquals(R.drawable.btn_shuffle, image(activity, R.id.btnRepeat));
        activity.findViewById(R.id.btnRepeat).performClick();
        assertFalse(PrefManager.getBoolean("isShuffle", app));
        assertEquals(R.drawable.btn_repeat_no, image(activity, R.id.btnRepeat));
    }

    @Test
    public void favoriteTogglesTheRowAndRefreshesTheOpenLists() {
        // MainActivity is opened first so that its favorites list is on screen when the player
        // toggles a favorite.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView favorites = main.findViewById(R.id.listFavorite);
        PlayerActivity activity = open(0, "lecture1.mp3", "Lecture-One", "Tauhid", "one.png");
        activity.findViewById(R.id.btnFavorite).performClick();
        // Adding stores the row with its description prefixed by Favorite, so later openings of it
        // queue the favorites table.
        assertEquals("Favorite Tauhid", db.getSingleFavorite("lecture1.mp3").get(0).description);
        assertEquals(R.drawable.ic_baseline_favorite_24, image(activity, R.id.btnFavorite));
        assertEquals("Favorite add", ShadowToast.getTextOfLatestToast());
        // The open main screen's list updates without the screen being reloaded.
        assertEquals(1, favorites.getAdapter().getCount());

        activity.findViewById(R.id.btnFavorite).performClick();
        // A second click removes the row again.
        assertTrue(db.getSingleFavorite("lecture1.mp3").isEmpty());
        assertEquals(R.drawable.ic_baseline_favorite_border_24, image(activity, R.id.btnFavorite));
        assertEquals("Favorite remove", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favorites.getAdapter().getCount());
    }

    @Test
    public void reportSendsTheLinkErrorByMail() {
        PlayerActivity activity = open(0, "lecture1.mp3", "Lecture-One", "Tauhid", "one.png");
        // Report first shows a confirmation dialog with the server-error message.
        activity.findViewById(R.id.btnReport).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.notif_servererror), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work, so the mail intent has started before it is read.
        ShadowLooper.idleMainLooper();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(app.getString(R.string.email), sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject joins the app name and the display title, with the hyphen turned into a
        // space.
        assertEquals("Link Error - " + app.getString(R.string.app_name) + " : Lecture One", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("\n\nHallo team\n\n", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void audioFocusPausesAndResumesAndLeavingReleasesThePausedPlayer() {
        // Keeps the controller so the test can drive the lifecycle down to destroy.
        ActivityController<PlayerActivity> controller = start(0, "lecture1.mp3", "Lecture-One", "Tauhid", "one.png");
        PlayerActivity activity = controller.get();
        activity.findViewById(R.id.btnPlay).performClick();
        play(300);
        // The player's focus listener, read back from the last focus request that AudioManager
        // received.
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        // A focus loss pauses playback and shows the pause text; a gain resumes it and shows the
        // title again.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(PlayerActivity.exoPlayer.getPlayWhenReady());
        assertEquals(app.getString(R.string.btn_pause), text(activity, R.id.tv_title));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(PlayerActivity.exoPlayer.getPlayWhenReady());
        assertEquals("Lecture One", text(activity, R.id.tv_title));

        // Paused before leaving, so the position stays fixed while it is read here and saved on
        // destroy.
        activity.findViewById(R.id.btnPlay).performClick();
        long position = PlayerActivity.exoPlayer.getCurrentPosition();
        assertTrue(position > 0);
        controller.pause().stop().destroy();
        assertNull(PlayerActivity.exoPlayer);
        assertEquals(position, PrefManager.getLong("currentlecture1.mp3", app));

        // The destroyed activity's elapsed label must not change while a new player runs, so no
        // updates reach the old views.
        String elapsed = text(activity, R.id.elapsedTimeLabel);
        open(0, "lecture1.mp3", "Lecture-One", "Tauhid", "one.png").findViewById(R.id.btnPlay).performClick();
        play(2000);
        assertEquals(elapsed, text(activity, R.id.elapsedTimeLabel));
    }
}
