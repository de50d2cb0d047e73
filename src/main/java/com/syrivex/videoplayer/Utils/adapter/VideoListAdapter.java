/*
 * Binds video items to list rows, showing a Glide thumbnail, the file name, the width and size,
 * the duration and the folder, and highlights where the search query first appears in the name.
 * The menu button opens a details dialog for that row. A row tap starts VideoActivity with the
 * whole current list as JSON and the tapped position, then moves the tapped item to the end of the
 * watch history stored through VideoPrefs. updateList swaps the list and the query together and
 * redraws every row. The inflater field is shared: onCreateViewHolder uses it and
 * showDetailsDialog replaces it.
 */
package com.syrivex.videoplayer.Utils.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.VideoPrefs;
import com.syrivex.videoplayer.Utils.media.model.VideoItem;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.VideoActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ItemViewHolder> {

    /**
     * Every position used by binding, the dialog and the click handlers indexes this list, and
     * click handlers read it when the click happens, so a list swapped by updateList is what they
     * see.
     */
    List<VideoItem> videos;
    AppCompatActivity activity;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    View inflatedView;
    LayoutInflater inflater;
    /**
     * Set only through updateList; null or empty turns highlighting off.
     */
    private String searchQuery;


    public VideoListAdapter(AppCompatActivity activity, List<VideoItem> videos) {
        this.activity = activity;
        this.videos = videos;
        // Taken from the activity so that rows inflate with its theme; showDetailsDialog may
        // replace it later.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Under 1 MB (1,048,576 bytes) the size is shown in KB, otherwise in MB, never larger. The
     * value is rounded to at most two decimals, parsed back to a double and joined to the unit
     * with a space, so 1536 bytes gives "1.5 KB" and 2048 gives "2.0 KB".
     */
    public static String formatFileSize(long sizeInBytes) {
        double sizeInKB = (double) sizeInBytes / 1024.0;
        double sizeInMB = sizeInKB / 1024.0;

        String sizeFormat;
        double size;
        // The unit is chosen before rounding, so 1,048,576 bytes (exactly 1 MB) gives "1.0 MB",
        // while 1,048,575 bytes stays in KB and rounds to "1024.0 KB"; 0 bytes gives "0.0 KB".
        if (sizeInMB < 1) {
            size = sizeInKB;
            sizeFormat = "KB";
        } else {
            size = sizeInMB;
            sizeFormat = "MB";
        }

        // Fixed symbols so that the formatted value can be parsed back as a double
        DecimalFormat formatter = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        double formattedSize = Double.parseDouble(formatter.format(size));

        String fileSize = formattedSize + " " + sizeFormat;
        Log.e("jdoe...........", " : " + formattedSize + sizeFormat);
        return fileSize;
    }

    /**
     * Reads the item at the given position when the dialog opens and replaces the adapter's
     * inflater field with one from the passed context. The duration field is filled from
     * getDurationText().
     */
    private void showDetailsDialog(Context context, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_details, null);

        LinearLayout card_views = dialogView.findViewById(R.id.card_views);
        TextView txt_path = dialogView.findViewById(R.id.txt_path);
        TextView txt_folder = dialogView.findViewById(R.id.txt_folder);
        TextView txt_height = dialogView.findViewById(R.id.txt_height);
        TextView txt_width = dialogView.findViewById(R.id.txt_width);
        TextView txt_date = dialogView.findViewById(R.id.txt_date);
        TextView txt_duration = dialogView.findViewById(R.id.txt_duration);
        TextView txt_size = dialogView.findViewById(R.id.txt_size);
        TextView tx_1 = dialogView.findViewById(R.id.tx_1);
        TextView tx_2 = dialogView.findViewById(R.id.tx_2);
        TextView tx_3 = dialogView.findViewById(R.id.tx_3);
        TextView tx_4 = dialogView.findViewById(R.id.tx_4);
        TextView tx_5 = dialogView.findViewById(R.id.tx_5);
        TextView tx_6 = dialogView.findViewById(R.id.tx_6);
        TextView tx_7 = dialogView.findViewById(R.id.tx_7);
        TextView txt_shorts = dialogView.findViewById(R.id.txt_shorts);
        TextView txt_ok = dialogView.findViewById(R.id.txt_ok);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before its fields are filled; the text views belong to dialogView,
        // so the values set below still appear on screen.
        dialog.show();

        txt_path.setText(videos.get(position).getOriginalPath());
        // Width and height get a "px" suffix, so a height of 1080 reads "1080px".
        txt_height.setText(videos.get(position).getHeight() + "px");
        txt_width.setText(videos.get(position).getWidth() + "px");
        txt_duration.setText("" + videos.get(position).getDurationText());
        // createDate is passed on as seconds; formatDate turns it into milliseconds.
        txt_date.setText("" + formatDate(videos.get(position).getCreateDate()));
        txt_size.setText(formatFileSize(videos.get(position).getLength()));
        String folder = videos.get(position).getBucketDisplayName();

        // The null check must come first so that equals is never called on null; both a missing
        // bucket name and "0" show "Root".
        if (folder != null && !videos.get(position).getBucketDisplayName().equals("0")) {

            txt_folder.setText("" + videos.get(position).getBucketDisplayName());

        } else {
            txt_folder.setText("Root");
        }

        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // A transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Keeps the passed list itself, not a copy, and redraws every row so that highlights are
     * recomputed for the new query.
     */
    public void updateList(List<VideoItem> list, String searchQuery) {
        videos = list;
        this.searchQuery = searchQuery;
        notifyDataSetChanged();
    }

    public String formatDate(long dateAdded) {
        // Uses the default locale and time zone; for example, 86400 seconds is 02/01/1970 00:00:00
        // in UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date date = new Date(dateAdded * 1000L);
        return sdf.format(date);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {


        // Glide loads the thumbnail straight from the file path into the row's image view.
        Glide.with(activity).load(videos.get(position).getOriginalPath()).into(holder.thumbnail);
        holder.durationText.setText("" + videos.get(position).getDurationText());


        // The name is the last path segment, so /storage/Movies/Clip.mp4 gives Clip.mp4.
        holder.nameText.setText("" + new File(videos.get(position).getOriginalPath()).getName());
        String name = new File(videos.get(position).getOriginalPath()).getName();

        // For example, a width of 1920 and 1536 bytes gives "1920p | 1.5 KB".
        holder.infoText.setText(videos.get(position).getWidth() + "p" + " | " + formatFileSize(videos.get(position).getLength()));
        String folder = videos.get(position).getBucketDisplayName();
        if (folder != null && !videos.get(position).getBucketDisplayName().equals("0")) {

            holder.folderText.setText("" + videos.get(position).getBucketDisplayName());

        } else {
            holder.folderText.setText("Root");


        }



        if (searchQuery != null && !searchQuery.isEmpty()) {

            // Both sides are lowercased with Locale.US, so the match ignores case and only the
            // first match is styled; "MyClip.mp4" with query "clip" gives startIndex 2 and
            // endIndex 6.
            int startIndex = name.toLowerCase(Locale.US).indexOf(searchQuery.toLowerCase(Locale.US));
            // It is computed even when there is no match, but it is only used when startIndex is
            // not -1.
            int endIndex = startIndex + searchQuery.length();

            if (startIndex != -1) {
                Spannable spannable = new SpannableString(name);

                // Highlight color for the matched text
                ColorStateList textColor = new ColorStateList(new int[][]{{}}, new int[]{Color.YELLOW});

                // Set text appearance to bold and highlighted color for searched text
                spannable.setSpan(
                        new TextAppearanceSpan(null, Typeface.BOLD, -1, textColor, null),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );

                // Update the text of the nameText TextView with the styled Spannable
                holder.nameText.setText(spannable);
            } else {
                holder.nameText.setText(name);
            }
        } else {
            // If there is no search query, display the original name with default styling
            holder.nameText.setText(name);
        }


        // The bound position is captured here, so the dialog shows the item that was at this index
        // when the row was bound.
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDetailsDialog(activity, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, VideoActivity.class);

                // The position is read when the click happens, not from the bound value, so it
                // reflects moves made since binding.
                intent.putExtra("video_position", holder.getAdapterPosition());

                intent.putExtra("video_gotoNext", true);
                Gson serializer = new Gson();
                // The entire current list travels as JSON, so VideoActivity can step through the
                // other videos, as video_gotoNext requests.
                intent.putExtra("video_list", serializer.toJson(videos));
                    activity.startActivity(intent);

                VideoPrefs videoPrefs = new VideoPrefs();
                ArrayList<VideoItem> myArrayList = serializer.fromJson(videoPrefs.getVideoHistory(activity, ""), new TypeToken<ArrayList<VideoItem>>() {
                }.getType());
                // When the stored history does not parse to a list, Gson returns null and the
                // history starts out empty.
                if (myArrayList == null) {
                    myArrayList = new ArrayList<>();
                }

                // contains and remove depend on VideoItem's equals; removing first and then adding
                // moves a video already in the history to the end, so the most recent play is
                // always last and appears once.
                if (myArrayList.contains(videos.get(holder.getAdapterPosition()))) {

                    myArrayList.remove(videos.get(holder.getAdapterPosition()));
                }
                myArrayList.add(videos.get(holder.getAdapterPosition()));
                Log.e("vid_tag", "itemClick: " + myArrayList.size());
                String json = serializer.toJson(myArrayList);

                // The updated history is saved back as JSON and replaces the previous value.
                new VideoPrefs().saveVideoHistory(activity, json);


            }


        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate with whatever inflater the field holds at that moment.
        inflatedView = inflater.inflate(R.layout.item_all_view, parent, false);
        ItemViewHolder pvh = new ItemViewHolder(inflatedView);
        return pvh;
    }

    /**
     * Looks up each row's views once so that binding does not repeat findViewById.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, infoText, durationText, folderText;
        ImageView thumbnail, menuButton;


        public ItemViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_video);
            nameText = itemView.findViewById(R.id.text_videoName);
            infoText = itemView.findViewById(R.id.txt_lenth);
            durationText = itemView.findViewById(R.id.txt_views_time);
            folderText = itemView.findViewById(R.id.txt_folder);
            menuButton = itemView.findViewById(R.id.img_play_dot);

        }

    }
}
