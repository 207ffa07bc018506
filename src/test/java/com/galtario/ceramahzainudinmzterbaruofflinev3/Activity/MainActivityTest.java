/*
 * A Robolectric test of the main screen and of the review callback. It seeds two categories and
 * three playlist rows through PlayerActivityTest.seed, plus one favorite. It checks that the
 * spinner lists both categories and that the first category's rows show by default. It also checks
 * that switching category reloads the playlist, and that a tap packs the item's fields into an
 * intent that PlayerActivity opens at that position.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.galtario.ceramahzainudinmzterbaruofflinev3.R;

import model.MusicItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theMainScreenListsTheChosenCategoryAndTheFavoritesAndATapOpensThePlayer() {
        PlayerActivityTest.seed(app).AddtoFavorite(new MusicItem("lecture1.mp3", "Lecture-One", "Favorite Tauhid", "one.png"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted main-thread work, such as the spinner's selection callback, so the first
        // category's rows are loaded before the counts are read.
        ShadowLooper.idleMainLooper();
        Spinner categories = activity.findViewById(R.id.spinnerCategory);
        ListView playlist = activity.findViewById(R.id.listPlaylist);
        ListView favorites = activity.findViewById(R.id.listFavorite);
        assertEquals(2, categories.getCount());
        assertEquals(2, playlist.getCount());
        assertEquals("Lecture-Two", playlist.getItemAtPosition(1));
        assertEquals(1, favorites.getCount());

        // Index 1 is Fiqih, whose only row is Lecture-Three, with the file lecture2.mp3 that it
        // shares with Lecture-Two.
        categories.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Lecture-Three", playlist.getItemAtPosition(0));
        playlist.performItemClick(null, 0, 0);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(0, player.getIntExtra("POSITION", -1));
        assertEquals("lecture2.mp3", player.getStringExtra("ID_AUDIO"));
        assertEquals("Lecture-Three", player.getStringExtra("ID_NAME"));
        assertEquals("Fiqih", player.getStringExtra("ID_DESCRIPTION"));
        assertEquals("three.png", player.getStringExtra("ID_IMAGE"));
        PlayerActivity opened = Robolectric.buildActivity(PlayerActivity.class, player).setup().get();
        // positionPlay 0 must point at the tapped title in the player's queue.
        assertEquals("Lecture-Three", opened.mItemList.get(PlayerActivity.positionPlay).title);

        favorites.performItemClick(null, 0, 0);
        // The favorite row carries the Favorite Tauhid description, unlike the playlist rows.
        assertEquals("Favorite Tauhid", shadowOf(activity).getNextStartedActivity().getStringExtra("ID_DESCRIPTION"));
    }

    @Test
    public void theReviewInfoReachesTheReviewFlowThroughCallbackForwarder() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup alone must leave launched non-null.
        assertNotNull(activity.reviewManager.launched);
    }
}
