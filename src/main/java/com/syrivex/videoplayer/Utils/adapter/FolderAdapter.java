/*
 * Shows folders in a RecyclerView, each row giving the folder name and its video count as text
 * like "(12 Videos)". The adapter reads straight from the list it was given, inflating one
 * item_folder row per holder and refilling its two text views on each bind. A row tap goes to the
 * optional listener with the row's position, and then every row is redrawn.
 */
package com.syrivex.videoplayer.Utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.media.model.FolderItem;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * This is the caller's own list, not a copy; getItemCount and binding read it directly, so
     * edits to it show only after a notify call.
     */
    List<FolderItem> folders;
    OnFolderClickListener listener;

    public FolderAdapter(FragmentActivity activity, List<FolderItem> files,OnFolderClickListener listener) {
        this.context = activity;
        this.folders = files;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderHolder folderHolder = (FolderHolder) holder;
        folderHolder.titleView.setText(folders.get(position).getName());
        folderHolder.countView.setText("(" + folders.get(position).getCount() + " Videos)");
        folderHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null; a tap then only triggers the full redraw.
                if(listener!=null){
                    listener.onItemClick(position, view);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false);
        return new FolderHolder(view);
    }

    public class FolderHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView countView;

        public FolderHolder(View itemView) {
            super(itemView);
            ImageView thumbnailView = itemView.findViewById(R.id.image_video);
            // The title goes into txt_lenth and the count into txt_views_time of item_folder.
            titleView = itemView.findViewById(R.id.txt_lenth);
            countView = itemView.findViewById(R.id.txt_views_time);
        }
    }

    public interface OnFolderClickListener {
        void onItemClick(int position, View view);
    }
}
