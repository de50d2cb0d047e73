/*
 * Adds drag-to-reorder to the playlist song list through the drag library's DraggableItemAdapter
 * callbacks. A drag may start only when the touch falls on the row's image, and any position is a
 * valid drop. A move between different positions goes to OnMoveItemListener, which must update the
 * data itself. All rows are redrawn when a drag starts and when it ends.
 */
package com.syrivex.videoplayer.Utils.music.adapter;

import androidx.appcompat.app.AppCompatActivity;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.syrivex.videoplayer.Utils.helper.ViewUtils2;
import com.syrivex.videoplayer.Utils.music.interfaces.ActionModeHost;
import com.syrivex.videoplayer.Utils.music.model.Song;

import java.util.List;

/**
 * The songs of a playlist that can be reordered: a drag starts on a row's image and each move is
 * reported to the listener.
 */
public class OrderablePlaylistSongAdapter extends PlaylistSongAdapter implements DraggableItemAdapter<SongAdapter.ViewHolder> {

    private final OnMoveItemListener onMoveItemListener;

    public OrderablePlaylistSongAdapter(AppCompatActivity activity, List<Song> dataSet, int itemLayoutRes, boolean usePalette,
                                        ActionModeHost cabHolder, OnMoveItemListener onMoveItemListener) {
        super(activity, dataSet, itemLayoutRes, usePalette, cabHolder);
        this.onMoveItemListener = onMoveItemListener;
        // Stable ids, taken from the song id in SongAdapter, let the drag library track a row
        // while it moves.
        setHasStableIds(true);
    }

    @Override
    public boolean onCheckCanStartDrag(ViewHolder holder, int position, int x, int y) {
        return ViewUtils2.isPointInView(holder.image, x, y);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ViewHolder holder, int position) {
        // Returning null places no limit on where the row can be moved.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Moves to the same position are dropped, so the listener sees only real reorders; this
        // adapter never changes dataSet itself.
        if (fromPosition != toPosition) onMoveItemListener.onMoveItem(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    public interface OnMoveItemListener {
        void onMoveItem(int fromPosition, int toPosition);
    }
}
