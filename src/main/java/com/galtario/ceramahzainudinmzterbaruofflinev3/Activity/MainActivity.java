/*
 * Hosts the main screen and the list helpers that both fragments share. showItems turns items into
 * title rows, and openPlayer packs one item's fields into extras for PlayerActivity. On creation
 * the activity asks reviewManager for a task and hands its success listener a CallbackForwarder
 * holding this activity; onTaskSuccess then passes the result back to that same reviewManager.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.galtario.ceramahzainudinmzterbaruofflinev3.R;

import java.util.ArrayList;
import java.util.List;

import model.MusicItem;

import w7.a_2;
import w7.b_2;

/**
 * The playlist of the chosen category over the favorites; a tap opens PlayerActivity.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Created in onCreate before the listener is added; onTaskSuccess reads it, so it must already
     * be set when the success callback fires.
     */
    b_2 reviewManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        reviewManager = new b_2(this);
        reviewManager.a().addOnSuccessListener(new CallbackForwarder(this));
    }

    /**
     * Static, so a listener that holds only the activity can give the task result back to the same
     * reviewManager that produced it.
     */
    public static void onTaskSuccess(MainActivity activity, a_2 reviewInfo) {
        activity.reviewManager.b(activity, reviewInfo);
    }

    /**
     * Shows the titles of the items in the list, if the list is on screen.
     */
    public static void showItems(ListView listView, List<MusicItem> items) {
        // The fragments null their list in onDestroyView, so a reload with no view still replaces
        // the items but draws nothing.
        if (listView == null) return;
        List<String> titles = new ArrayList<>();
        // Rows hold titles only; row position n must stay item n, because openPlayer indexes the
        // same list with the tapped position.
        for (MusicItem item : items) titles.add(item.title);
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, titles));
    }

    /**
     * Opens the player on the item at the given position of the shown list.
     */
    public static void openPlayer(Context context, List<MusicItem> items, int position) {
        // Throws IndexOutOfBoundsException if position is past the end of items.
        MusicItem item = items.get(position);
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("POSITION", position);
        intent.putExtra("ID_AUDIO", item.file);
        intent.putExtra("ID_NAME", item.title);
        intent.putExtra("ID_DESCRIPTION", item.description);
        // The item's type goes out under ID_IMAGE; the test sends three.png this way.
        intent.putExtra("ID_IMAGE", item.type);
        context.startActivity(intent);
    }
}
