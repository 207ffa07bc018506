/*
 * Shows the favorites rows and opens the player when one is tapped. The list and the view are
 * static, so showdataFavorite can refresh the screen from anywhere without a fragment reference. A
 * click indexes the same mItemList that was drawn last.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galtario.ceramahzainudinmzterbaruofflinev3.Activity.MainActivity;
import com.galtario.ceramahzainudinmzterbaruofflinev3.R;

import java.util.ArrayList;
import java.util.List;

import model.MusicItem;

import storage.DatabaseHelper;

/**
 * The favorites list.
 */
public class FavoriteFragment extends Fragment {

    /**
     * Replaced, not mutated, on each reload; clicks read whatever list is current.
     */
    static List<MusicItem> mItemList = new ArrayList<>();
    static ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        listView = view.findViewById(R.id.listFavorite);
        listView.setOnItemClickListener((parent, item, position, id) -> MainActivity.openPlayer(getContext(), mItemList, position));
        showdataFavorite(getContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that later static reloads skip drawing through the null check in showItems.
        listView = null;
    }

    /**
     * Reloads the favorites from the database.
     */
    public static void showdataFavorite(Context context) {
        // try-with-resources closes the helper before the rows are drawn.
        try (DatabaseHelper db = new DatabaseHelper(context)) {
            mItemList = db.getAllDataFavorite();
        }
        MainActivity.showItems(listView, mItemList);
    }
}
