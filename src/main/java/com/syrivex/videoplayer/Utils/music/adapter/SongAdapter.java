/*
 * Binds a list of Song objects to rows of the given layout, showing title and artist. The list
 * reference goes to PlaybackController when a row is tapped, becoming the queue that starts at
 * that row. Each row's menu button opens a popup whose choices go to onSongMenuClick, with the
 * song picked at click time. swapDataSet replaces the list and redraws every row.
 */
package com.syrivex.videoplayer.Utils.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.helper.MediaUriBuilder;
import com.syrivex.videoplayer.Utils.helper.RingtoneUtils;
import com.syrivex.videoplayer.Utils.music.dialogs.SongDetailsDialog;
import com.syrivex.videoplayer.Utils.music.helper.PlaybackController;
import com.syrivex.videoplayer.Utils.music.interfaces.ActionModeHost;
import com.syrivex.videoplayer.Utils.music.model.Song;

import java.util.List;

/**
 * Song rows: a tap plays the list from that song; the row's menu shows the details, sets the song
 * as ringtone or shares it.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {

    protected final AppCompatActivity activity;
    /**
     * Not final so swapDataSet can replace it; holders read it at click time, so they always act
     * on the current list.
     */
    protected List<Song> dataSet;
    protected final int itemLayoutRes;

    /**
     * @param usePalette whether rows take colours from the album art; there is no art to take
     *                   them from, so rows use the theme's
     * @param cabHolder  the screen that would host a selection bar; rows are not selectable
     */
    public SongAdapter(AppCompatActivity activity, List<Song> dataSet, int itemLayoutRes, boolean usePalette, ActionModeHost cabHolder) {
        this.activity = activity;
        this.dataSet = dataSet;
        this.itemLayoutRes = itemLayoutRes;
    }

    public List<Song> getDataSet() {
        return dataSet;
    }

    public void swapDataSet(List<Song> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity rather than the parent's context, so rows take the activity's
        // theme.
        return new ViewHolder(LayoutInflater.from(activity).inflate(itemLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Song song = dataSet.get(position);
        holder.title.setText(song.title);
        holder.text.setText(song.artistName);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public long getItemId(int position) {
        // The song's media store id, used wherever a subclass turns stable ids on.
        return dataSet.get(position).id;
    }

    /**
     * Returns true for the three handled items and false otherwise, so the popup treats other
     * items as unhandled.
     */
    private boolean onSongMenuClick(Song song, int itemId) {
        if (itemId == R.id.action_details) {
            SongDetailsDialog.create(song).show(activity.getSupportFragmentManager(), "SONG_DETAILS");
        } else if (itemId == R.id.action_set_as_ringtone) {
            // When writing system settings needs a permission not yet held, a dialog asks for it
            // and the ringtone is not set; the user must choose the item again after granting.
            if (RingtoneUtils.needsWriteSettingsPermission(activity))
                RingtoneUtils.createRingtonePermissionDialog(activity).show();
            else new RingtoneUtils().setAsRingtone(activity, song.id);
        } else if (itemId == R.id.action_share) {
            // Wraps the share intent in a chooser with no title.
            activity.startActivity(android.content.Intent.createChooser(MediaUriBuilder.createShareIntent(song, activity), null));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Extends the drag library's holder so the orderable subclass can drag these rows, using image
     * as the handle.
     */
    public class ViewHolder extends AbstractDraggableItemViewHolder {
        final TextView title, text;
        final ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            text = itemView.findViewById(R.id.text);
            image = itemView.findViewById(R.id.image);
            // Position is read at tap time, so a holder rebound to another row plays from the song
            // it now shows.
            itemView.setOnClickListener(v -> PlaybackController.openQueue(dataSet, getAdapterPosition(), true));
            itemView.findViewById(R.id.menu).setOnClickListener(v -> {
                PopupMenu menu = new PopupMenu(activity, v);
                menu.inflate(R.menu.menu_item_song);
                // The song is looked up again when a menu item is picked, from the holder's
                // position at that moment.
                menu.setOnMenuItemClickListener(item -> onSongMenuClick(dataSet.get(getAdapterPosition()), item.getItemId()));
                menu.show();
            });
        }
    }
}
