/*
 * Lists the device's video folders in a three-column grid built from MediaStore in a background
 * task. loadVideoFolders returns a synthetic "All Video" entry followed by one entry per bucket,
 * each with a video count and the path of one of its videos. onPostExecute copies them into
 * videoFolders, the list the adapter already holds, and refreshes it. Tapping a folder opens
 * SubVideoActivity with that folder's id after an interstitial completes.
 */
package com.syrivex.videoplayer.Utils.fragments;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kabouzeid.appthemehelper.ThemeStore;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.adapter.FolderAdapter;
import com.syrivex.videoplayer.Utils.media.model.FolderItem;
import com.syrivex.videoplayer.Utils.helper.ViewUtils2;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdCompletionListener;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdLoader;
import com.syrivex.videoplayer.Utils.videoplayer.activitiy.SubVideoActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends Fragment {
    /**
     * Created once and only cleared and refilled, so the adapter built over it in onViewCreated
     * sees the scan results.
     */
    List<FolderItem> videoFolders = new ArrayList<>();
    RecyclerView recyclerView;
    ProgressBar progressBar;
    private FolderAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_views);
        progressBar = view.findViewById(R.id.progress_bar);
        adapter = new FolderAdapter(getActivity(), videoFolders, new FolderAdapter.OnFolderClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intent = new Intent(getActivity(), SubVideoActivity.class);
                // For the first grid cell this is the All Video entry's synthetic id,
                // String.valueOf(Integer.MIN_VALUE), not a bucket id from MediaStore.
                intent.putExtra("video_bucket_id", videoFolders.get(position).getId());

                AdLoader.showInterstitial((androidx.appcompat.app.AppCompatActivity) getActivity(), new AdCompletionListener() {
                    @Override
                    public void onAdCompleted() {
                        startActivity(intent);
                    }
                });
            }
        });
        if (recyclerView instanceof FastScrollRecyclerView) {
            ViewUtils2.applyPopupColors(getActivity(), (FastScrollRecyclerView) recyclerView, ThemeStore.accentColor(getActivity()));
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        // The scan runs in the background; the progress bar is hidden once every folder has been
        // read.
        Context context = getActivity();
        new AsyncTask<Void, Void, List<FolderItem>>() {
            @Override
            protected List<FolderItem> doInBackground(Void... voids) {
                return loadVideoFolders(context);
            }

            @Override
            protected void onPostExecute(List<FolderItem> folders) {
                videoFolders.clear();
                videoFolders.addAll(folders);
                progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }


    /**
     * Makes two queries plus one for each distinct bucket, since each new bucket is counted by its
     * own BUCKET_ID query.
     */
    public List<FolderItem> loadVideoFolders(Context context) {
        List<FolderItem> folders = new ArrayList<>();
        Cursor videoCursor = null;
        FolderItem folder;

        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME
        };

        folder = new FolderItem();
        // The overall entry's id is built here rather than read from MediaStore.
        folder.setId(String.valueOf(Integer.MIN_VALUE));
        folder.setName("All Video");
        String[] ContentString = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME
        };
        Cursor cursor = cr.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                ContentString, null, null, null);

        // The total row count becomes this entry's count; with no videos or a null cursor the
        // count is left unset.
        if (cursor != null && cursor.getCount() > 0) {
            folder.setCount(cursor.getCount());
        }
        if (cursor != null) {
            cursor.close();
        }

        folders.add(folder);


        try {
            // Sorted newest first, so the first row seen for each bucket is its most recently
            // added video and folders appear in the order of their newest video. A query exception
            // is swallowed, leaving videoCursor null and the result holding only the All Video
            // entry.
            videoCursor = cr.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        } catch (Exception e) {

        }


        if (videoCursor != null && videoCursor.getCount() > 0) {

            videoCursor.moveToFirst();
            do {
                folder = new FolderItem();
                String folderID = videoCursor
                        .getString(videoCursor
                                .getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                folder.setId(folderID);
                folder.setName(videoCursor
                        .getString(videoCursor
                                .getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)));
                String fullPath = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                // Only the very first row sets the All Video path, which makes it the newest video
                // on the device.
                if (TextUtils.isEmpty(folders.get(0).getPath()))
                    folders.get(0).setPath(fullPath);
                // Relies on FolderItem equality to skip buckets already added; later rows of a
                // known bucket are read and discarded.
                if (!folders.contains(folder)) {
                    String selection = MediaStore.Video.Media.BUCKET_ID + "=?";
                    // Counts this bucket's videos with a selection bound to its id; if that query
                    // returns null or zero rows the count is not set.
                    Cursor bucketCursor = cr.query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            selection,
                            new String[]{folderID}, null);
                    if (bucketCursor != null && bucketCursor.getCount() > 0)
                        folder.setCount(bucketCursor.getCount());

                    // Because of the descending order, this is the path of the newest video in the
                    // bucket.
                    folder.setPath(fullPath);
                    if (bucketCursor != null && !bucketCursor.isClosed()) {
                        bucketCursor.close();
                    }

                    folders.add(folder);
                }
            } while (videoCursor.moveToNext());
        }

        // Closes the main cursor after the walk; the first query's cursor was already closed
        // above.
        if (videoCursor != null && !videoCursor.isClosed()) {
            videoCursor.close();
        }
        return folders;
    }
}
