/*
 * Wraps one SQLite file with four tables. playlist, favorite and history share the columns file,
 * title, description and type; category has catname and catimg. Writes go through add or a direct
 * insert or delete. Reads go through query, which maps each row by column position into a
 * MusicItem, in insertion (rowid) order. Callers close the helper with try-with-resources.
 */
package util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.MusicItem;

/**
 * The app's one SQLite database: the playlist and categories that SplashActivity downloads, and
 * the favorites and history that PlayerActivity keeps. storage.DatabaseHelper is the same
 * database.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    public DatabaseHandler(Context context) {
        // onCreate runs only when playlist.db does not exist yet, so schema edits here never reach
        // an existing file while the version stays 1 and onUpgrade does nothing.
        super(context, "playlist.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{"playlist", "favorite", "history"}) {
            // There is no key or unique constraint, so inserting the same file twice makes two
            // rows.
            db.execSQL("CREATE TABLE " + table + " (file TEXT, title TEXT, description TEXT, type TEXT)");
        }
        db.execSQL("CREATE TABLE category (catname TEXT, catimg TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void AddtoCategory(Category category) {
        ContentValues values = new ContentValues();
        values.put("catname", category.catname);
        values.put("catimg", category.catimg);
        getWritableDatabase().insert("category", null, values);
    }

    public List<Category> getAllDataCategory() {
        List<Category> list = new ArrayList<>();
        // Passing null columns selects all of them in table order, so index 0 is catname and index
        // 1 is catimg, returned in the order they were added.
        try (Cursor cursor = getReadableDatabase().query("category", null, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                list.add(new Category(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }

    public void AddtoPlaylist(MusicItem item) {
        add("playlist", item);
    }

    /**
     * The playlist items whose description names the given playlist, in download order.
     */
    public List<MusicItem> getAllDataPlaylistType(String description) {
        return query("playlist", "description = ?", description);
    }

    public void deleteAllDataPlaylist() {
        getWritableDatabase().delete("playlist", null, null);
    }

    public void deleteAllDataCategory() {
        getWritableDatabase().delete("category", null, null);
    }

    public void AddtoFavorite(MusicItem item) {
        add("favorite", item);
    }

    public List<MusicItem> getAllDataFavorite() {
        return query("favorite", null);
    }

    public List<MusicItem> getSingleFavorite(String file) {
        return query("favorite", "file = ?", file);
    }

    public void removeFavorite(String file) {
        // Deletes every favorite row with that file, so duplicate rows all go at once.
        getWritableDatabase().delete("favorite", "file = ?", new String[]{file});
    }

    public void addHistory(MusicItem item) {
        add("history", item);
    }

    private void add(String table, MusicItem item) {
        ContentValues values = new ContentValues();
        values.put("file", item.file);
        values.put("title", item.title);
        values.put("description", item.description);
        values.put("type", item.type);
        getWritableDatabase().insert(table, null, values);
    }

    /**
     * A null selection with no args returns every row; each arg binds to a ? placeholder in order.
     */
    private List<MusicItem> query(String table, String selection, String... args) {
        List<MusicItem> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(table, null, selection, args, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                // The column indexes follow the CREATE TABLE order: file, title, description,
                // type.
                list.add(new MusicItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return list;
    }
}
