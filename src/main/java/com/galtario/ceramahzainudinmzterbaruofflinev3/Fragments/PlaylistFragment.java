/*
 * Lets the user pick a category from a spinner filled from the category table, then lists that
 * category's playlist rows. Each selection runs loadJSON, which reads the rows whose description
 * equals the chosen name into the static mItemList and redraws the list. A tap opens the player at
 * the tapped index of that list. The static state lets loadJSON run without a fragment instance.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.galtario.ceramahzainudinmzterbaruofflinev3.Activity.MainActivity;
import com.galtario.ceramahzainudinmzterbaruofflinev3.R;

import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.MusicItem;

import storage.DatabaseHelper;

/**
 * A category chooser over the items of the chosen category.
 */
public class PlaylistFragment extends Fragment {

    /**
     * The list shown, which PlayerActivity takes as its queue for ASSET items.
     */
    public static List<MusicItem> mItemList = new ArrayList<>();
    /**
     * Set only by a spinner selection, and kept across fragment instances because it is static.
     */
    static String category = "";
    static ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);
        listView = view.findViewById(R.id.listPlaylist);
        Spinner spinner = view.findViewById(R.id.spinnerCategory);
        List<String> names = new ArrayList<>();
        try (DatabaseHelper db = new DatabaseHelper(getContext())) {
            // The category query sorts by rowid, so spinner position 0 is the first category
            // saved.
            for (Category each : db.getAllDataCategory()) names.add(each.catname);
        }
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
                // Spinner positions match the indexes of names, because the adapter wraps that
                // same list.
                category = names.get(position);
                loadJSON(getContext());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // mItemList is read at click time, so a tap follows the last loadJSON.
        listView.setOnItemClickListener((parent, item, position, id) -> MainActivity.openPlayer(getContext(), mItemList, position));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
    }

    /**
     * Reloads the chosen category's items from the database.
     */
    public static void loadJSON(Context context) {
        try (DatabaseHelper db = new DatabaseHelper(context)) {
            mItemList = db.getAllDataPlaylistType(category);
        }
        MainActivity.showItems(listView, mItemList);
    }
}
