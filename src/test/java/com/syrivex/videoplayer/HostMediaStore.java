/*
 * Routes every call by uri between a wrapped media provider and a private in-memory SQLite
 * database. Playlist and genre uris, with their members, are read and written in that database.
 * Every other uri goes to the wrapped provider, with adjustments: queries on a video or audio path
 * are narrowed by mime type, and an insert has its file path split into folder and name before the
 * row is stored. After that insert, a second update writes date added in seconds and the bucket
 * name. A member query first copies the wrapped provider's audio rows into the database, so
 * members can be joined to songs as plain tables. Changes to playlists and genres are announced to
 * the content resolver at the uri that changed.
 */
package com.syrivex.videoplayer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * The media store as a device has it, over Robolectric's, which keeps every kind of media in one
 * table, counts dates added in milliseconds, names a bucket after its top folder and has no
 * playlists or genres: the video and audio tables answer with their own rows, dates added are in
 * seconds, a bucket is named after its own folder, a file named by its path is stored as its
 * folder and name, and playlists and genres with their members are kept here,
 * joined to the audio rows as a device joins them.
 */
final class HostMediaStore extends ContentProvider {

    /**
     * The provider that every uri outside playlists and genres falls through to, and the source
     * that copyAudio reads songs from.
     */
    private final ContentProvider media;
    /**
     * A null path gives an in-memory database, so the playlists and genres of one instance start
     * empty and last only as long as it does.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    HostMediaStore(ContentProvider media) {
        this.media = media;
        // Owner tables use AUTOINCREMENT, so SQLite never reuses a playlist or genre id after a
        // delete. Member tables key only their own rows and refer to owners and songs by plain
        // integer columns.
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)");
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("CREATE TABLE genre_members (_id INTEGER PRIMARY KEY, genre_id INTEGER, audio_id INTEGER)");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The table a playlist or genre uri names, and the id of its owner for members. */
    private static String table(Uri uri) {
        // Path segments of a members uri look like external, audio, playlists, 7, members. Segment
        // 1 must be audio and segment 2 playlists or genres, or the result is null and the caller
        // hands the uri to the wrapped provider. With a fifth segment "members", the trailing s is
        // cut: playlists gives playlist_members and genres gives genre_members;
        // external/audio/playlists/7 gives playlists.
        List<String> path = uri.getPathSegments();
        if (path.size() < 3 || !path.get(1).equals("audio") || !(path.get(2).equals("playlists") || path.get(2).equals("genres")))
            return null;
        String kind = path.get(2);
        return path.size() >= 5 && path.get(4).equals("members") ? kind.substring(0, kind.length() - 1) + "_members" : kind;
    }

    private static String owner(Uri uri) {
        // Reads segment 2, so it is only meaningful once table has accepted the uri; playlists
        // gives playlist_id and anything else genre_id.
        return uri.getPathSegments().get(2).equals("playlists") ? "playlist_id" : "genre_id";
    }

    /**
     * The caller's selection is wrapped in parentheses so that an OR inside it cannot escape the
     * fixed condition: "playlist_id=?" with "play_order>?" becomes "playlist_id=? AND
     * (play_order>?)". A null selection leaves the fixed condition alone.
     */
    private static String and(String where, String selection) {
        return selection == null ? where : where + " AND (" + selection + ")";
    }

    /**
     * Fixed arguments go first because the fixed condition's placeholders come first in the string
     * that and builds: first {"7"} with selectionArgs {"2"} gives {"7", "2"}, and null
     * selectionArgs gives {"7"}.
     */
    private static String[] args(String[] selectionArgs, String... first) {
        String[] args = new String[first.length + (selectionArgs == null ? 0 : selectionArgs.length)];
        System.arraycopy(first, 0, args, 0, first.length);
        if (selectionArgs != null) System.arraycopy(selectionArgs, 0, args, first.length, selectionArgs.length);
        return args;
    }

    /** Copies the audio rows next to the members, to join them; numbers stay numbers. */
    private void copyAudio() {
        // The table is dropped and rebuilt on every member query, so the join sees songs inserted
        // or deleted since the last one. Declaring every column NUMERIC gives it numeric affinity,
        // so an id read back as text is stored as an integer and still matches audio_id. Only rows
        // whose mime type starts with audio/ are copied, and column names come from the wrapped
        // cursor, so a projection may name any of its columns.
        db.execSQL("DROP TABLE IF EXISTS audio");
        try (Cursor songs = media.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "mime_type LIKE 'audio/%'", null, null)) {
            StringBuilder columns = new StringBuilder();
            // The first column gets no leading comma, giving a list such as "_id NUMERIC,title
            // NUMERIC".
            for (String column : songs.getColumnNames()) columns.append(columns.length() == 0 ? "" : ",").append(column).append(" NUMERIC");
            db.execSQL("CREATE TABLE audio (" + columns + ")");
            while (songs.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(songs, row);
                db.insert("audio", null, row);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (table == null) {
            String path = uri.getPath();
            // Chooses the mime prefix from the path: /external/video/media adds mime_type LIKE
            // 'video/%', so a table that holds every kind of media answers only with rows of that
            // kind. Other paths pass through unchanged.
            String kind = path.contains("/video/") ? "video/" : path.contains("/audio/") ? "audio/" : null;
            if (kind != null) selection = and("mime_type LIKE '" + kind + "%'", selection);
            return media.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        // A null projection means every column, as in a plain SELECT *.
        String columns = projection == null ? "*" : String.join(",", projection);
        if (table.endsWith("_members")) {
            // The copy must come before the join, or the join reads a stale audio table or none at
            // all.
            copyAudio();
            // Inner join on audio_id, filtered by the owner id in segment 3, so a member whose
            // song is not in the audio rows is left out. The owner argument leads the caller's
            // arguments to match the order of the placeholders.
            return db.rawQuery("SELECT " + columns + " FROM " + table + " JOIN audio ON audio._id = " + table + ".audio_id WHERE "
                    + and(table + "." + owner(uri) + "=?", selection) + (sortOrder == null ? "" : " ORDER BY " + sortOrder),
                    args(selectionArgs, uri.getPathSegments().get(3)));
        }
        // Owner tables have no join and are queried as they stand.
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** A genre of the songs with the given ids, as a device reads them from the files. */
    long addGenre(String name, long... songIds) {
        // Writes straight to the database without a change notice, and the song ids are not
        // checked here; the member query's join leaves out any id with no audio row. In a fresh
        // store the first genre gets id 1.
        ContentValues genre = new ContentValues();
        genre.put("name", name);
        long id = db.insert("genres", null, genre);
        for (long song : songIds) {
            ContentValues member = new ContentValues();
            member.put("genre_id", id);
            member.put("audio_id", song);
            db.insert("genre_members", null, member);
        }
        return id;
    }

    @Override
    public String getType(Uri uri) {
        // Types come from the wrapped provider for every uri, playlists and genres included.
        return media.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        if (table == null) {
            // A DATA path becomes DISPLAY_NAME plus RELATIVE_PATH, relative to external storage
            // with a trailing slash: a file at Music/Road/a.mp3 under that directory gives a.mp3
            // and Music/Road/. The path must have a parent folder.
            String path = values.getAsString(MediaStore.MediaColumns.DATA);
            if (path != null) {
                File file = new File(path);
                values.remove(MediaStore.MediaColumns.DATA);
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.getExternalStorageDirectory().toPath().relativize(file.getParentFile().toPath()) + "/");
            }
            // Both values are read before the insert, so the update that follows can write them
            // even though that update is a separate call.
            Long added = values.getAsLong(MediaStore.MediaColumns.DATE_ADDED);
            String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            Uri row = media.insert(uri, values);
            ContentValues date = new ContentValues();
            // Date added is in seconds; with none given, the current millisecond clock is divided
            // by 1000, so 5_000 ms becomes 5. It is written by update after the insert, so it
            // replaces whatever the wrapped store set.
            date.put(MediaStore.MediaColumns.DATE_ADDED, added != null ? added : System.currentTimeMillis() / 1000);
            // The bucket takes the last folder of the relative path: Music/Road/ gives Road.
            if (folder != null) date.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, new File(folder).getName());
            media.update(row, date, null, null);
            return row;
        }
        // Members get their owner column from uri segment 3, so a caller supplies only the audio
        // id and play order. The returned uri is the insert uri with the new row id appended.
        if (table.endsWith("_members")) values.put(owner(uri), uri.getPathSegments().get(3));
        Uri row = ContentUris.withAppendedId(uri, db.insert(table, null, values));
        changed(uri);
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (table == null) return media.delete(uri, selection, selectionArgs);
        // A member delete is limited to the owner in the uri. Deleting an owner row does not touch
        // its member rows.
        int count = table.endsWith("_members")
                ? db.delete(table, and(owner(uri) + "=?", selection), args(selectionArgs, uri.getPathSegments().get(3)))
                : db.delete(table, selection, selectionArgs);
        changed(uri);
        return count;
    }

    /** A playlist member moves from the position its uri ends in to the play order given. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (table == null) return media.update(uri, values, selection, selectionArgs);
        // Without move=true in the query string, this is a plain update over the whole table with
        // the caller's selection.
        if (!"true".equals(uri.getQueryParameter("move"))) {
            int count = db.update(table, values, selection, selectionArgs);
            changed(uri);
            return count;
        }
        // For a move, the last segment is a position in play order, not a row id. All member ids
        // are read in play_order order to turn positions into rows.
        String playlist = uri.getPathSegments().get(3);
        int from = Integer.parseInt(uri.getLastPathSegment());
        int to = values.getAsInteger(MediaStore.Audio.Playlists.Members.PLAY_ORDER);
        long[] ids;
        try (Cursor members = db.query(table, new String[]{"_id"}, "playlist_id=?", new String[]{playlist}, null, null, "play_order")) {
            ids = new long[members.getCount()];
            for (int i = 0; members.moveToNext(); i++) ids[i] = members.getLong(0);
        }
        // A position outside 0..count-1 changes nothing and reports 0 rows.
        if (from < 0 || from >= ids.length || to < 0 || to >= ids.length) return 0;
        long moved = ids[from];
        // The rows in between shift one step toward the gap. With ids A,B,C, moving 0 to 2 copies
        // B,C down to get B,C,C, and the last slot takes A, giving B,C,A. Moving 2 to 0 copies A,B
        // up to get A,A,B, and the first slot takes C, giving C,A,B.
        if (from < to) System.arraycopy(ids, from + 1, ids, from, to - from);
        else System.arraycopy(ids, to, ids, to + 1, from - to);
        ids[to] = moved;
        // Every member is renumbered 0..n-1, so orders that started at 1 or had gaps become
        // contiguous after any move.
        for (int i = 0; i < ids.length; i++) {
            ContentValues order = new ContentValues();
            order.put("play_order", i);
            db.update(table, order, "_id=?", new String[]{String.valueOf(ids[i])});
        }
        changed(uri);
        // Reports 1 for the move, whatever number of rows was renumbered.
        return 1;
    }

    private void changed(Uri uri) {
        // Relies on getContext(), which a ContentProvider has only once it is attached to a
        // context.
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Files are always opened by the wrapped provider, since playlists and genres have no file
        // content.
        return media.openFile(uri, mode);
    }
}
