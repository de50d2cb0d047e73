/*
 * Shows the videos of one folder, or of all folders, in the search layout. onCreate reads the
 * bucket id from the intent, loads the list once through loadVideos and takes the toolbar title
 * from that list. The static loadVideos is also used by the search screen and the MP3 converter;
 * it reads the media store and drops rows whose file no longer exists on disk.
 */
package com.syrivex.videoplayer.Utils.videoplayer.activitiy;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Video.Media;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.adapter.VideoListAdapter;
import com.syrivex.videoplayer.Utils.display.TimeFormatter;
import com.syrivex.videoplayer.Utils.media.model.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.binding.ActivitySearchBinding;

/**
 * The videos of one folder, the bucket in the extra "video_bucket_id", or of all folders for the
 * Integer.MIN_VALUE text; newest first. A tap plays the list from that video.
 */
public class SubVideoActivity extends AppCompatActivity {

    /**
     * The text of Integer.MIN_VALUE, compared as a string against the bucket id that the activity
     * receives.
     */
    public static final String ALL_VIDEOS = String.valueOf(Integer.MIN_VALUE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySearchBinding binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra may be missing; loadVideos then treats the null like ALL_VIDEOS.
        String bucketId = getIntent().getStringExtra("video_bucket_id");
        List<VideoItem> videos = loadVideos(this, bucketId);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is the all_videos string for ALL_VIDEOS or for an empty list; otherwise it is
        // the folder name stored on the first video.
        getSupportActionBar().setTitle(ALL_VIDEOS.equals(bucketId) || videos.isEmpty()
                ? getString(R.string.all_videos) : videos.get(0).getBucketDisplayName());
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new VideoListAdapter(this, videos));
        binding.emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The videos of the bucket, or all for ALL_VIDEOS, newest first; rows whose file is gone are
     * left out.
     */
    public static List<VideoItem> loadVideos(Context context, String bucketId) {
        List<VideoItem> videos = new ArrayList<>();
        // For all videos, both the selection and its argument are null, so the query has no WHERE
        // clause.
        boolean all = bucketId == null || ALL_VIDEOS.equals(bucketId);
        // The cursor is read by position below, so the indexes follow this projection: 0 is _ID, 2
        // is DATA, 8 is DURATION, 12 is HEIGHT; adding or reordering columns here means changing
        // those indexes too.
        try (Cursor cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                new String[]{Media._ID, Media.TITLE, Media.DATA, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME, Media.MIME_TYPE,
                        Media.DATE_ADDED, Media.DATE_MODIFIED, Media.DURATION, Media.SIZE, Media.RESOLUTION, Media.WIDTH, Media.HEIGHT},
                all ? null : Media.BUCKET_ID + "=?", all ? null : new String[]{bucketId}, Media.DATE_ADDED + " DESC")) {
            // A null cursor from the resolver gives an empty list instead of an exception.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(2);
                // Rows with no path, or whose file has been deleted since it was indexed, are left
                // out, so every item points to a file that existed at load time.
                if (path == null || !new File(path).exists()) continue;
                VideoItem video = new VideoItem();
                video.setId(cursor.getLong(0));
                video.setTitle(cursor.getString(1));
                video.setOriginalPath(path);
                video.setBucketId(cursor.getString(3));
                video.setBucketDisplayName(cursor.getString(4));
                video.setMimeType(cursor.getString(5));
                video.setCreateDate(cursor.getLong(6));
                video.setModifiedDate(cursor.getLong(7));
                video.setDuration(cursor.getLong(8));
                // The duration in milliseconds is cast to int for formatting, while setDuration
                // keeps the full long.
                video.setDurationText(TimeFormatter.formatTime((int) cursor.getLong(8)));
                video.setLength(cursor.getLong(9));
                video.setResolution(cursor.getString(10));
                video.setWidth(cursor.getInt(11));
                video.setHeight(cursor.getInt(12));
                videos.add(video);
            }
        }
        return videos;
    }
}
