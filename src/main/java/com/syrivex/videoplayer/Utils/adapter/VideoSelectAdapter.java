/*
 * Shows a mixed list in which Integer entries become empty placeholder rows, NativeAd entries
 * become native ad rows and all other entries are treated as VideoItem rows. The view type from
 * getItemViewType decides both the layout in onCreateViewHolder and the holder cast in
 * onBindViewHolder, so both methods must keep the same mapping. Selection is single and keyed by
 * path: tapping a row or its radio button stores that path, tells the listener and redraws all
 * rows, so only rows with that path show as checked. Binding a video row also loads the file
 * through MediaInfoHelper to fill a progress bar, and formatBytes builds the size label.
 */
package com.syrivex.videoplayer.Utils.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.MediaInfoHelper;
import com.syrivex.videoplayer.Utils.media.model.VideoItem;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class VideoSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    AppCompatActivity activity;
    /**
     * Holds entries of several types; each entry's row type comes from its runtime class.
     */
    List<Object> items;
    /**
     * The path of the chosen video; binding compares it with each VideoItem's path to set the
     * radio buttons.
     */
    String selectedPath="";
    /**
     * May be null; both click handlers check it before calling it.
     */
    OnItemSelectedListener listener;

    public VideoSelectAdapter(AppCompatActivity activity, List<Object> items, OnItemSelectedListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();

    }

    @Override
    public int getItemViewType(int position) {
        Log.e("sizeeee", "getItemViewType: "+position );
         // Integer maps to 1, NativeAd to 2 and VideoItem to 3, and any other object also falls to
         // 3, where binding casts it to VideoItem.
         if (items.get(position) instanceof Integer) {
            return 1;
        } else if (items.get(position) instanceof NativeAd) {
            return 2;
        } else if (items.get(position) instanceof VideoItem) {
             return 3;
         }
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item, so it must match the type the holder was created
        // with, or the casts below fail.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                // Placeholder rows have no data to bind.
                break;

            case 2:
                AdViewHolder adViewHolder = (AdViewHolder) holder;

                // Populate your ad view here
                populateNativeAd((NativeAd) items.get(position), adViewHolder.adView);
                break;

            default:
                VideoViewHolder videoHolder = (VideoViewHolder) holder;

                // Populate your video view here
                VideoItem videoItem = (VideoItem) items.get(position);

                // Every row whose path equals the stored one is checked, and all others are
                // explicitly unchecked so that recycled rows lose a stale check.
                if (videoItem.getOriginalPath().equals(selectedPath)) {

                    videoHolder.selectRadio.setChecked(true);
                } else {
                    videoHolder.selectRadio.setChecked(false);

                }
                Glide.with(activity).load(videoItem.getOriginalPath()).into(videoHolder.thumbnail);

                videoHolder.nameText.setText("" + new File(videoItem.getOriginalPath()).getName());
                videoHolder.viewsText.setText("" + videoItem.getDurationText());
                videoHolder.folderText.setText(videoItem.getTitle());
                // The size uses this adapter's formatBytes, not the list adapter's format; for
                // example, "1.50 Kb | " followed by the resolution.
                videoHolder.lengthText.setText(formatBytes(videoItem.getLength()) + " | " + videoItem.getResolution());


                // A new helper is created and loaded for every bind, from a file URI and with
                // "mp4" as the given format.
                MediaInfoHelper mediaInfoHelper = new MediaInfoHelper(activity);

                mediaInfoHelper.loadMedia(activity, Uri.fromFile(new File(videoItem.getOriginalPath())), "mp4");


                // The progress bar's maximum is the item's duration truncated to int, and its
                // progress is the helper's position, so both must use the same unit.
                videoHolder.progressBar.setMax((int) videoItem.getDuration());
                videoHolder.progressBar.setProgress((int) mediaInfoHelper.getPosition());


                videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the item at the position captured at bind time when the click
                        // happens.
                        VideoItem videoItem = (VideoItem) items.get(position);

                        selectedPath = videoItem.getOriginalPath();
                        if (listener != null) {
                            listener.onItemSelected(selectedPath);
                        }
                        // A full redraw is needed so that the previously checked row is rebound
                        // and unchecked.
                        notifyDataSetChanged();

                    }
                });
                videoHolder.selectRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoItem videoItem = (VideoItem) items.get(position);

                        selectedPath = videoItem.getOriginalPath();

                        if (listener != null) {
                            listener.onItemSelected(selectedPath);
                        }
                        notifyDataSetChanged();
                    }
                });
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {

            // Each view type has its own layout: the placeholder for 1, the native ad banner for 2
            // and the video row for anything else.
            case 1:
                return new SpeechAdViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_speach_ads, parent, false));


            case 2:
                // For ad view holder (the second type)
                return new AdViewHolder(LayoutInflater.from(activity).inflate(R.layout.google_native_banner, parent, false));

            default:
                // For default view holder (the third type)
                return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_all_view_mp3, parent, false));
        }    }

    /**
     * Receives the path of the video the user just selected.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(String path);
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        NativeAdView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.google_native_banner);
        }
    }

    public class SpeechAdViewHolder extends RecyclerView.ViewHolder {

        public SpeechAdViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, lengthText, viewsText, folderText;
        MaterialProgressBar progressBar;
        ImageView thumbnail;
        AppCompatRadioButton selectRadio;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_video);
            nameText = itemView.findViewById(R.id.text_videoName);
            lengthText = itemView.findViewById(R.id.txt_lenth);
            viewsText = itemView.findViewById(R.id.txt_views_time);
            folderText = itemView.findViewById(R.id.txt_folder);
            ImageView playDot = itemView.findViewById(R.id.img_play_dot);
            progressBar = itemView.findViewById(R.id.progress_bar);
            selectRadio = itemView.findViewById(R.id.radio_open);
        }
    }


    /**
     * The thresholds are powers of 1024 computed as float, and the long is divided as float; 1536
     * gives "1.50 Kb" and 5,242,880 gives "5.00 Mb", and sizes of 1024 Gb or more return an empty
     * string.
     */
    public String formatBytes(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;

        if (bytes < sizeMb)
            return df.format(bytes / sizeKb) + " Kb";
        else if (bytes < sizeGb)
            return df.format(bytes / sizeMb) + " Mb";
        else if (bytes < sizeTerra)
            return df.format(bytes / sizeGb) + " Gb";

        return "";
    }

    /**
     * Registers the media, headline, body and call-to-action views with the ad view, fills them
     * from the ad, and only then attaches the ad, as the Google Mobile Ads SDK expects once its
     * asset views are registered.
     */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);

        // The media content is set only if the layout actually contains the media view.
        if (nativeAdView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.appinstall_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appinstall_call_to_action));

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        nativeAdView.setNativeAd(nativeAd);
    }
}
