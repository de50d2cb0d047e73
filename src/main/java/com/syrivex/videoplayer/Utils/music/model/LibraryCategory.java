/*
 * Pairs one of the five library tab types with a visibility flag. Each CategoryType carries the
 * string resource used as its title.
 */
package com.syrivex.videoplayer.Utils.music.model;

import com.syrivex.videoplayer.R;

/**
 * A tab of the music library, and whether it shows.
 */
public class LibraryCategory {
    public final CategoryType category;
    public final boolean visible;

    public LibraryCategory(CategoryType category, boolean visible) {
        this.category = category;
        this.visible = visible;
    }

    public enum CategoryType {
        SONGS(R.string.songs),
        ALBUMS(R.string.albums),
        ARTISTS(R.string.artists),
        GENRES(R.string.genres),
        PLAYLISTS(R.string.playlists);

        /**
         * A string resource id for the tab's title.
         */
        public final int titleRes;

        CategoryType(int titleRes) {
            this.titleRes = titleRes;
        }
    }
}
