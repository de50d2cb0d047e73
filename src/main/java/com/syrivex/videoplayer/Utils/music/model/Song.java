/*
 * An immutable record of one MediaStore audio row, built from a cursor by SongLoader and passed
 * between screens as a Parcelable. EMPTY_SONG marks no song with id -1, so callers test the id
 * instead of null. The Parcel constructor reads the ten fields in the exact order writeToParcel
 * writes them, so adding a field means changing both in step.
 */
package com.syrivex.videoplayer.Utils.music.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song of the MediaStore audio table.
 */
public class Song implements Parcelable {
    /**
     * Its id, albumId and artistId are -1 and its strings empty, so an Album or Artist falling
     * back on it reports -1 and empty names.
     */
    public static final Song EMPTY_SONG = new Song(-1, "", 0, 0, "", 0, -1, "", -1, "");

    public final long id;
    public final String title;
    public final int year;
    /**
     * In milliseconds, as MediaStore stores it.
     */
    public final long duration;
    /**
     * This file path is what SongLoader.getSong(Context, Uri) compares a uri's path against.
     */
    public final String data;
    /** Seconds since the epoch. */
    public final long dateAdded;
    public final long albumId;
    public final String albumName;
    public final long artistId;
    public final String artistName;

    public Song(long id, String title, int year, long duration, String data, long dateAdded, long albumId,
                String albumName, long artistId, String artistName) {
        this.id = id;
        this.title = title;
        this.year = year;
        this.duration = duration;
        this.data = data;
        this.dateAdded = dateAdded;
        this.albumId = albumId;
        this.albumName = albumName;
        this.artistId = artistId;
        this.artistName = artistName;
    }

    protected Song(Parcel in) {
        // Java evaluates arguments left to right, so each read takes the next value in
        // writeToParcel's order.
        this(in.readLong(), in.readString(), in.readInt(), in.readLong(), in.readString(), in.readLong(),
                in.readLong(), in.readString(), in.readLong(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeInt(year);
        dest.writeLong(duration);
        dest.writeString(data);
        dest.writeLong(dateAdded);
        dest.writeLong(albumId);
        dest.writeString(albumName);
        dest.writeLong(artistId);
        dest.writeString(artistName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
