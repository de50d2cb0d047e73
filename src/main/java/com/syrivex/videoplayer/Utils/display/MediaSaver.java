/*
 * Writes a Bitmap to a file on external storage and registers it with the MediaStore and the media
 * scanner. saveBitmap compresses into the file, maps the compress format to a MIME type and hands
 * the file to insertMediaRecord, which inserts a row describing it and requests a scan.
 * stripExtension supplies the title, and getMimeType infers a type from the file extension when
 * none is given.
 */
package com.syrivex.videoplayer.Utils.display;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MediaSaver {
    public static String stripExtension(String fileName) {
        // Cuts at the last dot: "movie.mp4" gives "movie", "a.b.c" gives "a.b", and a name without
        // a dot comes back whole.
        int lastIndexOf = fileName.lastIndexOf(".");
        return lastIndexOf != -1 ? fileName.substring(0, lastIndexOf) : fileName;
    }

    public static String getMimeType(String path, String defaultMimeType) {
        int lastIndexOf = path.lastIndexOf(".");
        // defaultMimeType is used only when there is no dot; with a dot the MimeTypeMap lookup
        // decides, and it can return null for an unknown extension.
        return lastIndexOf != -1 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(lastIndexOf + 1)) : defaultMimeType;
    }

    public static void insertMediaRecord(Context context, Uri uri, File file, String mimeType) {
        Context applicationContext = context.getApplicationContext();
        String name = file.getName();
        String absolutePath = file.getAbsolutePath();
        // Inference from the extension happens only when no mimeType was passed in; failing that,
        // the method throws before touching the content resolver.
        if (mimeType == null && (mimeType = getMimeType(absolutePath, null)) == null) {
            throw new NullPointerException("Failed to infer mimeType from the file extension");
        }
        ContentValues contentValues = new ContentValues(6);
        contentValues.put(MediaStore.MediaColumns.TITLE, stripExtension(name));
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        contentValues.put(MediaStore.MediaColumns.DATA, absolutePath);
        contentValues.put(MediaStore.MediaColumns.SIZE, file.length());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // Milliseconds are turned into rounded seconds, e.g. 1234567890123 ms gives 1234567890.123
        // + 0.5, which truncates to 1234567890.
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, (int) ((System.currentTimeMillis() / 1000.0) + 0.5f));
        applicationContext.getContentResolver().insert(uri, contentValues);
        // With a null callback the caller gets no signal when the scan finishes.
        MediaScannerConnection.scanFile(applicationContext, new String[]{absolutePath}, new String[]{mimeType}, null);
    }

    public static File saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality, String directoryPath, String fileName) {
        // When external storage is not mounted nothing is written and null is returned.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File directory = new File(directoryPath);
            if (!directory.exists()) {
                // The mkdirs result is ignored; if the directory can't be made, opening the stream
                // throws an IOException, which leads to the delete and a null return.
                directory.mkdirs();
            }
            File file = new File(directory, fileName);
            boolean saved = false;
            try (OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                if (bitmap.compress(compressFormat, quality, outputStream)) {
                    // Flushing before insertMediaRecord makes sure file.length() sees all the
                    // compressed bytes.
                    outputStream.flush();
                    String mimeType;
                    switch (compressFormat) {
                        case JPEG:
                            mimeType = "image/jpeg";
                            break;
                        case PNG:
                            mimeType = "image/png";
                            break;
                        case WEBP:
                            mimeType = "image/webp";
                            break;
                        default:
                            // A format other than these three leaves mimeType null, so
                            // insertMediaRecord infers it from fileName's extension; if that
                            // fails, the NullPointerException is not caught here and leaves
                            // saveBitmap.
                            mimeType = null;
                            break;
                    }
                    insertMediaRecord(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, mimeType);
                    saved = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (saved) {
                return file;
            }
            // Drop the incomplete file when compressing or writing failed.
            file.delete();
        }
        return null;
    }
}
