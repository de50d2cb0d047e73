/*
 * Drives one RecyclerView that mixes VideoItem rows with ad rows, telling each kind apart by the
 * class of the list entry. getItemViewType maps the entry to a number, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it. For videos, mode chooses a list row (0) or a
 * grid cell (any other value). Video rows show a Glide thumbnail, file name, duration and a
 * progress bar fed by MediaInfoHelper; list rows also show folder, size and resolution, plus a dot
 * that opens a details dialog. Ad entries are bound through their own SDK calls or, for GGAdview,
 * by moving the view into the row.
 */
package com.syrivex.videoplayer.Utils.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.greedygame.core.adview.general.GGAdview;
import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.MediaInfoHelper;
import com.syrivex.videoplayer.Utils.media.model.VideoItem;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds mixed entries: Integer, NativeAd, VideoItem, NativeBannerAd or GGAdview. The caller's
     * list is used as is, so inserting ads into it shifts the positions the listener receives.
     */
    List<Object> items;
    OnItemClickListener listener;
    AppCompatActivity activity;
    /**
     * 0 selects the list layout and holder, and every other value selects the grid. Both create
     * and bind read it, so the holder cast in binding matches what was created.
     */
    int mode;

    public VideoAdapter(int mode, AppCompatActivity activity, List<Object> files,OnItemClickListener listener) {
        this.activity = activity;
        this.items = files;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Log.e("sizeeee", "getItemViewType: "+position);
        if(items.get(position) instanceof Integer){
            return 1;
        }else if(items.get(position) instanceof NativeAd){
          return 2;
        }else if(items.get(position) instanceof VideoItem){

        return 3;
    }else if(items.get(position) instanceof NativeBannerAd){
        return 4;
    }else if(items.get(position) instanceof GGAdview){
        return 5;
    }
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.e("xxxxx", "onBindViewHolder: "+position);

        // The type is recomputed from the entry, so it matches the one used when this holder was
        // created for the same entry class.
        switch (getItemViewType(position)) {
            // Integer entries have a layout with no data to fill.
            case 1:
                break;
            case 2:
                GoogleBannerHolder googleBannerHolder=(GoogleBannerHolder) holder;
                NativeAd unifiedNativeAd=(NativeAd)items.get(position);

                bindGoogleBannerAd(unifiedNativeAd, googleBannerHolder.adView);
                break;
            case 4:
                FacebookBannerHolder facebookBannerHolder=(FacebookBannerHolder)holder;
                NativeBannerAd nativeBannerAd=(NativeBannerAd)items.get(position);
                bindFacebookBannerAd(nativeBannerAd,facebookBannerHolder.adLayout);
                break;
            case 5:
                GreedyBannerHolder greedyBannerHolder=(GreedyBannerHolder)holder;
                GGAdview ggAdview=(GGAdview) items.get(position);
                // A recycled holder may still hold an earlier ad view. Clearing it first keeps one
                // banner per row. Every slot holds the same ad view: it leaves the row that held it.
                greedyBannerHolder.bannerLayout.removeAllViews();
                if (ggAdview.getParent() != null) ((ViewGroup) ggAdview.getParent()).removeView(ggAdview);
                greedyBannerHolder.bannerLayout.addView(ggAdview);
                break;
            case 3:
            default:
                if (mode == 0) {
                    VideoListHolder videoListHolder = (VideoListHolder) holder;
                    VideoItem item = (VideoItem) items.get(position);
                    Glide.with(activity).load(item.getOriginalPath()).into(videoListHolder.thumbnail);
                    // The title is the file name taken from the path; for example,
                    // /sdcard/Movies/a.mp4 shows a.mp4.
                    videoListHolder.titleView.setText(new File(item.getOriginalPath()).getName());

                    videoListHolder.timeView.setText("" + item.getDurationText());
                    videoListHolder.folderView.setText(item.getBucketDisplayName());
                    // Produces text like "5.00 Mb | " followed by the resolution text.
                    videoListHolder.lengthView.setText(formatFileSize(item.getLength()) + " | " + item.getResolution());

                    // A helper is built and loaded on every bind; its getPosition() is shown
                    // against the duration, with both cast to int.
                    MediaInfoHelper mediaInfoHelper = new MediaInfoHelper(activity);
                    mediaInfoHelper.loadMedia(activity, Uri.fromFile(new File(item.getOriginalPath())), "mp4");
                    videoListHolder.progressBar.setMax((int) item.getDuration());
                    videoListHolder.progressBar.setProgress((int) mediaInfoHelper.getPosition());

                    // The position bound here is reported to the listener, after which every row
                    // is redrawn.
                    videoListHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onItemClick(position, view);
                            }
                            notifyDataSetChanged();
                        }
                    });
                    // The item is read again from the list at the bound position and shown in the
                    // details dialog.
                    videoListHolder.playDot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VideoItem item1 = (VideoItem) items.get(position);
                            showDetailsDialog(activity, item1);
                        }
                    });
                } else {
                    // Grid cells show only thumbnail, name, duration and progress, with the same
                    // click handling but no details dot.
                    VideoGridHolder videoGridHolder = (VideoGridHolder) holder;
                    VideoItem item = (VideoItem) items.get(position);

                    MediaInfoHelper mediaInfoHelper = new MediaInfoHelper(activity);
                    mediaInfoHelper.loadMedia(activity, Uri.fromFile(new File(item.getOriginalPath())), "mp4");
                    videoGridHolder.progressBar.setMax((int) item.getDuration());
                    videoGridHolder.progressBar.setProgress((int) mediaInfoHelper.getPosition());

                    Glide.with(activity).load(item.getOriginalPath()).into(videoGridHolder.thumbnail);
                    videoGridHolder.titleView.setText("" + ((new File(item.getOriginalPath())).getName()));
                    videoGridHolder.timeView.setText("" + item.getDurationText());
                    videoGridHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onItemClick(position, view);
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
                break;

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        Log.e("xxxxx", "onBindViewHolder:1111 "+viewType);
        switch (viewType) {
            case 1:
                // Integer entries use item_speach_ads with a holder that keeps no views.
                view = LayoutInflater.from(activity).inflate(R.layout.item_speach_ads, parent, false);
                return new SpeechAdHolder(view);
            case 2:
                view = LayoutInflater.from(activity).inflate(R.layout.google_native_banner, parent, false);
               return   new GoogleBannerHolder(view);
            case 4:
                view = LayoutInflater.from(activity).inflate(R.layout.fb_native_banner, parent, false);
                return new FacebookBannerHolder(view);
            case 5:
                view = LayoutInflater.from(activity).inflate(R.layout.gready_native_banner, parent, false);
                return new GreedyBannerHolder(view);
            case 3:

                default:

                if (mode == 0) {
                    view = LayoutInflater.from(activity).inflate(R.layout.item_all_view, parent, false);
                    return new VideoListHolder(view);
                }else{
                    view = LayoutInflater.from(activity).inflate(R.layout.item_all_view2, parent, false);
                    return new VideoGridHolder(view);
                }


        }
    }

    /**
     * Treats date as seconds since the epoch and multiplies by 1000 to get Date's milliseconds,
     * then formats in the default locale and time zone. For example, 86400 gives 02/01/1970
     * 00:00:00 in UTC.
     */
    public String formatDate(long date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return simpleDateFormat.format(new Date(1000 * date));
    }

    /**
     * Uses binary steps: below 1048576 bytes gives Kb, below 1073741824 gives Mb, below
     * 1099511627776 gives Gb, each with two decimals. For example, 512 gives 0.50 Kb and 5242880
     * gives 5.00 Mb; sizes of 1099511627776 bytes or more return an empty string.
     */
    public String formatFileSize(long filesize) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // A float keeps the comparisons and divisions in floating point, so results keep their
        // fractions instead of dividing as integers.
        float size = ((float) filesize);
        if (size < 1048576f) {
            return decimalFormat.format(size / 1024) + " Kb";
        }
        if (size < 1073741824f) {
            return decimalFormat.format(size / 1048576f) + " Mb";
        }
        if (size < 1099511627776f) {
            return decimalFormat.format(size / 1073741824f) + " Gb";
        }
        return "";
    }

    /**
     * Fills a recycled fb_native_banner layout with this ad's assets and registers its clickable
     * views.
     */
    public void bindFacebookBannerAd(NativeBannerAd nativeBannerAd,NativeAdLayout adLayout) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        // The options view is rebuilt on each bind; clearing the container first leaves only one,
        // at index 0, in a recycled row.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // between ads.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action are clickable; the icon view is passed as the ad's
        // icon target.
        nativeBannerAd.registerViewForInteraction(adLayout,nativeAdIconView,clickableViews);
    }

    /**
     * Converts bytes to MB, or to KB when under 1 MB, then rounds to at most two decimals. Because
     * the rounded text is parsed back to a double before printing, 1572864 gives 1.5 MB, 2097152
     * gives 2.0 MB and 512000 gives 500.0 KB.
     */
    public String formatSizeCompact(long filesize){
        double size = filesize/1024.0;
        size=size/1024;
        String s="MB";
        if(size<1){
            size=size*1024;
            s="KB";
        }


        // US symbols force a dot as the decimal separator, which Double.parseDouble needs; a comma
        // from another locale would make parsing fail.
        DecimalFormat decimalFormat = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        double formatedsize=Double.parseDouble(decimalFormat.format(size));
        String ss=formatedsize+" "+s;
        Log.e("tester...........", " : "+formatedsize+s);
        return ss;

    }

    /**
     * Binds a NativeAd to a recycled NativeAdView: the media, headline, body and call-to-action
     * views are registered and filled, then the ad is attached.
     */
    public void bindGoogleBannerAd(NativeAd unifiedNativeAd,NativeAdView adView) {
        // Set the media view.
        com.google.android.gms.ads.nativead.MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

            if (adView.getMediaView() != null) {
                adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());
            }
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
       

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        adView.setBodyView(adView.findViewById(R.id.appinstall_body));

        // The layout must make these a TextView, a TextView and a Button, as the casts below
        // assume.
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        // setNativeAd comes last, after every asset view is registered and filled, so the ad view
        // uses those views for this ad.
        adView.setNativeAd(unifiedNativeAd);

    }

    /**
     * Holds the NativeAdView found in the row layout, reused for each NativeAd bound to it.
     */
    public class GoogleBannerHolder extends RecyclerView.ViewHolder {
        NativeAdView adView;
        public GoogleBannerHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.google_native_banner);
        }
    }
    /**
     * Holds the NativeAdLayout that bindFacebookBannerAd fills.
     */
    public class FacebookBannerHolder extends RecyclerView.ViewHolder {
        NativeAdLayout adLayout;
        public FacebookBannerHolder(View itemView) {
            super(itemView);
            adLayout = itemView.findViewById(R.id.fb_native_banner);
        }
    }
    /**
     * Holds the container that receives the shared GGAdview on bind.
     */
    public class GreedyBannerHolder extends RecyclerView.ViewHolder {
        RelativeLayout bannerLayout;
        public GreedyBannerHolder(View itemView) {
            super(itemView);
            bannerLayout = itemView.findViewById(R.id.gready_native_banner);
        }
    }

    /**
     * List-mode video row; each field maps to a view in item_all_view.
     */
    public class VideoListHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView lengthView;
        TextView titleView;
        TextView timeView;
        TextView folderView;
        ImageView playDot;
        MaterialProgressBar progressBar;

        public VideoListHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_video);
            titleView = itemView.findViewById(R.id.text_videoName);
            lengthView = itemView.findViewById(R.id.txt_lenth);
            timeView = itemView.findViewById(R.id.txt_views_time);
            folderView = itemView.findViewById(R.id.txt_folder);
            playDot = itemView.findViewById(R.id.img_play_dot);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    /**
     * Grid-mode video cell, inflated from item_all_view2, with fewer views than the list row.
     */
    public class VideoGridHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView titleView;
        TextView timeView;
        MaterialProgressBar progressBar;

        public VideoGridHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_video);
            titleView = itemView.findViewById(R.id.text_videoName);
            timeView = itemView.findViewById(R.id.txt_views_time);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
    public class SpeechAdHolder extends RecyclerView.ViewHolder {

        public SpeechAdHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Receives the bound position and the tapped row view from video rows in both modes.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }


    /**
     * Builds and shows a dialog from dialog_details with the video's path, size in pixels,
     * duration, date, compact file size and folder.
     */
    private void showDetailsDialog(Context context,final VideoItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, since setView hands the layout to the dialog's window.
        View alertLayout = inflater.inflate(R.layout.dialog_details, null);

        final LinearLayout card_views = alertLayout.findViewById(R.id.card_views);
        final TextView path = alertLayout.findViewById(R.id.txt_path);
        final TextView folder =  alertLayout.findViewById(R.id.txt_folder);
        final TextView height =  alertLayout.findViewById(R.id.txt_height);
        final TextView width = alertLayout.findViewById(R.id.txt_width);
        final TextView date =  alertLayout.findViewById(R.id.txt_date);
        final TextView duration =  alertLayout.findViewById(R.id.txt_duration);
        final TextView size =  alertLayout.findViewById(R.id.txt_size);
        final TextView tx_1 = alertLayout.findViewById(R.id.tx_1);
        final TextView tx_2 = alertLayout.findViewById(R.id.tx_2);
        final TextView tx_3 = alertLayout.findViewById(R.id.tx_3);
        final TextView tx_4 =  alertLayout.findViewById(R.id.tx_4);
        final TextView tx_5 =  alertLayout.findViewById(R.id.tx_5);
        final TextView tx_6 =  alertLayout.findViewById(R.id.tx_6);
        final TextView tx_7 =  alertLayout.findViewById(R.id.tx_7);
        final TextView short_video_format =  alertLayout.findViewById(R.id.txt_shorts);
        final TextView txt_ok = alertLayout.findViewById(R.id.txt_ok);
        builder.setView(alertLayout);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before its texts are set; the text views belong to the same inflated
        // layout, so they still update on screen.
        dialog.show();
        path.setText(item.getOriginalPath());
        height.setText(item.getHeight()+"px");
        width.setText(item.getWidth()+"px");
        duration.setText(item.getDurationText()+"");
        date.setText(formatDate(item.getCreateDate())+"");
        // Uses the compact form, such as 1.5 MB, not the two-decimal form of the list row.
        size.setText(formatSizeCompact(item.getLength()));
        // A null or "0" bucket name shows as Root.
        if ((item.getBucketDisplayName() != null) && (!item.getBucketDisplayName().equals("0"))) {
            folder.setText(item.getBucketDisplayName()+"");
        }else {
            folder.setText("Root");
        }
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
