/*
 * A subclass with no additions, so every instance opens the same database file.
 */
package storage;

import android.content.Context;

import util.DatabaseHandler;

/**
 * The player's name for the app's one database (util.DatabaseHandler).
 */
public class DatabaseHelper extends DatabaseHandler {
    public DatabaseHelper(Context context) {
        super(context);
    }
}
