/*
 * Lists VideoItem entries, each with a Glide thumbnail, duration text and a progress bar, and
 * reports taps to an optional listener by position. On each bind a fresh MediaInfoHelper is loaded
 * for the video's file, and its getPosition() value fills the bar. The bar's maximum is the item's
 * duration, so both values must use the same time unit. Rows come from item_history_view, with one
 * HistoryHolder per row.
 */
package com.syrivex.videoplayer.Utils.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.MediaInfoHelper;
import com.syrivex.videoplayer.Utils.media.model.VideoItem;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Read in place from the caller's list; positions index it directly.
     */
    List<VideoItem> videos;
    OnHistoryClickListener listener;

    public HistoryAdapter(AppCompatActivity context, List<VideoItem> videos, OnHistoryClickListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryHolder historyHolder = (HistoryHolder) holder;
        VideoItem item = videos.get(position);

        // Glide loads the frame from the file path, tied to the given activity context.
        Glide.with(context).load(item.getOriginalPath()).into(historyHolder.thumbnail);
        historyHolder.timeView.setText("" + item.getDurationText());

        // A new helper per bind reads the file each time a row appears; the "mp4" string is passed
        // as given, whatever the file's real extension.
        MediaInfoHelper mediaInfoHelper = new MediaInfoHelper(context);
        mediaInfoHelper.loadMedia(context, Uri.fromFile(new File(item.getOriginalPath())), "mp4");
        // Both values are cast to int; a duration of 90000 gives a bar from 0 to 90000, with the
        // position placed within it.
        historyHolder.progressBar.setMax((int) item.getDuration());
        historyHolder.progressBar.setProgress((int) mediaInfoHelper.getPosition());

        historyHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, view);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_view, parent, false);
        return new HistoryHolder(view);
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView timeView;
        MaterialProgressBar progressBar;

        public HistoryHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_video);
            timeView = itemView.findViewById(R.id.txt_views_time);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    public interface OnHistoryClickListener {
        void onItemClick(int position, View view);
    }
}
