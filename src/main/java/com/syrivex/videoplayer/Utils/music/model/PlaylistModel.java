/*
 * Holds a playlist's MediaStore id and name and makes them Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, and subclasses reuse both through
 * super.
 */
package com.syrivex.videoplayer.Utils.music.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A MediaStore playlist.
 */
public class PlaylistModel implements Parcelable {
    public final long id;
    public final String name;

    public PlaylistModel(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Protected so subclass CREATORs can rebuild through it. Changing the read order breaks every
     * subclass too.
     */
    protected PlaylistModel(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlaylistModel> CREATOR = new Creator<PlaylistModel>() {
        @Override
        public PlaylistModel createFromParcel(Parcel in) {
            return new PlaylistModel(in);
        }

        @Override
        public PlaylistModel[] newArray(int size) {
            return new PlaylistModel[size];
        }
    };
}
