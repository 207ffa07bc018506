/*
 * A mutable record of four strings, stored column for column as one row of the playlist, favorite
 * or history table.
 */
package model;

/**
 * One audio item: its file (an asset path or an http(s) URL), title, description (the playlist
 * it belongs to) and type (its image).
 */
public class MusicItem {
    public String file, title, description, type;

    public MusicItem(String file, String title, String description, String type) {
        this.file = file;
        this.title = title;
        this.description = description;
        this.type = type;
    }

    public String getFile() {
        return file;
    }
}
