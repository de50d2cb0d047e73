/*
 * Inflates or wraps the artist detail layout and confirms that each of its required views exists
 * before exposing them through final fields. inflate builds the tree and delegates to bind, and
 * bind can also be called on a tree inflated elsewhere. Fifteen lookups run in a fixed order, with
 * the current id kept in a local. The first null result breaks out to a NullPointerException that
 * names that id, so only a fully successful pass reaches the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.syrivex.videoplayer.R;

public final class ArtistDetailBinding {
    /**
     * The root passed to bind is cast to LinearLayout, so the bound tree's root must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView albumCountIcon;

    @NonNull
    public final TextView albumCountText;

    @NonNull
    public final ImageView durationIcon;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final View headerOverlay;

    @NonNull
    public final ImageView image;

    /**
     * The view under the list id must be an ObservableListView, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ObservableListView list;

    @NonNull
    public final RelativeLayout relativeBanner;

    @NonNull
    public final RelativeLayout relativeMiniFragment;

    @NonNull
    public final ImageView songCountIcon;

    @NonNull
    public final TextView songCountText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order here is the order bind passes the views in, with cabStub third and
     * relativeBanner1 ahead of relativeMiniFragment; reordering one side without the other would
     * swap views of the same type silently.
     */
    private ArtistDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumCountIcon,
            @NonNull TextView albumCountText, @NonNull ViewStub cabStub,
            @NonNull ImageView durationIcon, @NonNull TextView durationText,
            @NonNull LinearLayout header, @NonNull View headerOverlay, @NonNull ImageView image,
            @NonNull ObservableListView list, @NonNull RelativeLayout relativeBanner,
            @NonNull RelativeLayout relativeBanner1, @NonNull RelativeLayout relativeMiniFragment,
            @NonNull ImageView songCountIcon, @NonNull TextView songCountText,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.albumCountIcon = albumCountIcon;
        this.albumCountText = albumCountText;
        this.durationIcon = durationIcon;
        this.durationText = durationText;
        this.header = header;
        this.headerOverlay = headerOverlay;
        this.image = image;
        this.list = list;
        this.relativeBanner = relativeBanner;
        this.relativeMiniFragment = relativeMiniFragment;
        this.songCountIcon = songCountIcon;
        this.songCountText = songCountText;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same root bind received, for setContentView or for adding to a parent.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than the parent,
        // while a non-null parent still provides layout params; attaching happens by hand below.
        View root = inflater.inflate(R.layout.activity_artist_detail, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtistDetailBinding bind(@NonNull View rootView) {
        // Tracks the id being tried, so that after a break the error path knows which view was
        // absent.
        int id;
        // A failed lookup breaks out of this block; falling off its end cannot happen, because the
        // last statement returns.
        missingId: {
            id = R.id.album_count_icon;
            ImageView albumCountIcon = rootView.findViewById(id);
            if (albumCountIcon == null) {
                break missingId;
            }

            id = R.id.album_count_text;
            TextView albumCountText = rootView.findViewById(id);
            if (albumCountText == null) {
                break missingId;
            }

            // A ViewStub leaves the hierarchy once inflated, so this lookup only succeeds on a
            // tree whose stub has not been inflated yet.
            id = R.id.cab_stub;
            ViewStub cabStub = rootView.findViewById(id);
            if (cabStub == null) {
                break missingId;
            }

            id = R.id.duration_icon;
            ImageView durationIcon = rootView.findViewById(id);
            if (durationIcon == null) {
                break missingId;
            }

            id = R.id.duration_text;
            TextView durationText = rootView.findViewById(id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_overlay;
            View headerOverlay = rootView.findViewById(id);
            if (headerOverlay == null) {
                break missingId;
            }

            id = com.karumi.dexter.R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.list;
            ObservableListView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.relative_banner;
            RelativeLayout relativeBanner = rootView.findViewById(id);
            if (relativeBanner == null) {
                break missingId;
            }

            id = R.id.relative_banner1;
            RelativeLayout relativeBanner1 = rootView.findViewById(id);
            if (relativeBanner1 == null) {
                break missingId;
            }

            id = R.id.relative_mini_fragment;
            RelativeLayout relativeMiniFragment = rootView.findViewById(id);
            if (relativeMiniFragment == null) {
                break missingId;
            }

            id = R.id.song_count_icon;
            ImageView songCountIcon = rootView.findViewById(id);
            if (songCountIcon == null) {
                break missingId;
            }

            id = R.id.song_count_text;
            TextView songCountText = rootView.findViewById(id);
            if (songCountText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast holds only for a LinearLayout root, and the arguments must stay in the
            // constructor's order.
            return new ArtistDetailBinding((LinearLayout) rootView, albumCountIcon, albumCountText,
                    cabStub, durationIcon, durationText, header, headerOverlay, image, list,
                    relativeBanner, relativeBanner1, relativeMiniFragment, songCountIcon,
                    songCountText, toolbar);
        }
        // Example: if header_overlay is absent, the six lookups before it pass, id stays at
        // R.id.header_overlay, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so the failure appears at bind time instead of as a later null field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
