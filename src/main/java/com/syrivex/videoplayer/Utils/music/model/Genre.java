/*
 * Holds a genre's MediaStore id, name and song count, the count fixed when GenreLoader built it.
 */
package com.syrivex.videoplayer.Utils.music.model;

public class Genre {
    public final long id;
    public final String name;
    public final int songCount;

    public Genre(long id, String name, int songCount) {
        this.id = id;
        this.name = name;
        this.songCount = songCount;
    }
}
