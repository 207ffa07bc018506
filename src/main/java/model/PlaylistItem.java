/*
 * Adds no state or behaviour; AddtoPlaylist stores it like any MusicItem.
 */
package model;

/**
 * An item of the downloaded playlist, stored in the playlist table.
 */
public class PlaylistItem extends MusicItem {
    public PlaylistItem(String file, String title, String description, String type) {
        super(file, title, description, type);
    }
}
