/*
 * Inflates or wraps the album detail layout and checks, in a fixed order, that each required child
 * view is present before handing the views out as final fields. Callers either call inflate, which
 * builds the view tree from the layout and passes it to bind, or call bind directly on a tree they
 * already hold. bind looks up each id in turn and keeps the id being tried in a local. The first
 * lookup that returns null ends the search, and that id's resource name goes into a
 * NullPointerException. The private constructor runs only when all eighteen lookups succeed, so an
 * instance never holds a null view.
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

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.syrivex.videoplayer.R;

/**
 * Instances come only from bind, since the constructor is private, and the fields are final, so
 * they are never reassigned after construction.
 */
public final class AlbumDetailBinding {
    /**
     * The tree passed to bind, cast to LinearLayout, so the root of the bound tree must itself be
     * a LinearLayout or bind throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView albumYearIcon;

    @NonNull
    public final TextView albumYearText;

    @NonNull
    public final ImageView artistIcon;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final ImageView durationIcon;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final LinearLayout header;

    /**
     * Typed as a plain View, so whatever view class the layout declares under header_overlay is
     * accepted.
     */
    @NonNull
    public final View headerOverlay;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView image1;

    /**
     * The layout must declare an ObservableRecyclerView under the list id; a different class there
     * makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final ObservableRecyclerView list;

    @NonNull
    public final RelativeLayout relativeBanner;

    @NonNull
    public final RelativeLayout relativeMiniFragment;

    @NonNull
    public final RelativeLayout relativeBanner1;

    @NonNull
    public final ImageView songCountIcon;

    @NonNull
    public final TextView songCountText;

    @NonNull
    public final Toolbar toolbar;

    private AlbumDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumYearIcon,
            @NonNull TextView albumYearText, @NonNull ImageView artistIcon,
            @NonNull TextView artistText, @NonNull ViewStub cabStub,
            @NonNull ImageView durationIcon, @NonNull TextView durationText,
            @NonNull LinearLayout header, @NonNull View headerOverlay, @NonNull ImageView image,
            @NonNull ImageView image1, @NonNull ObservableRecyclerView list,
            @NonNull RelativeLayout relativeBanner, @NonNull RelativeLayout relativeBanner1,
            @NonNull RelativeLayout relativeMiniFragment, @NonNull ImageView songCountIcon,
            @NonNull TextView songCountText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.albumYearIcon = albumYearIcon;
        this.albumYearText = albumYearText;
        this.artistIcon = artistIcon;
        this.artistText = artistText;
        this.durationIcon = durationIcon;
        this.durationText = durationText;
        this.header = header;
        this.headerOverlay = headerOverlay;
        this.image = image;
        this.image1 = image1;
        this.list = list;
        this.relativeBanner = relativeBanner;
        this.relativeMiniFragment = relativeMiniFragment;
        this.relativeBanner1 = relativeBanner1;
        this.songCountIcon = songCountIcon;
        this.songCountText = songCountText;
        this.toolbar = toolbar;
    }

    /**
     * Returns the exact object bind received, so this is the view to hand to setContentView or to
     * add to another parent.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes from the XML have nothing to build layout
     * params against, and nothing is attached.
     */
    @NonNull
    public static AlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent still
        // supplies layout params while inflate returns the layout's own root rather than the
        // parent; attaching is then done by hand below, and bind always sees the real root.
        View root = inflater.inflate(R.layout.activity_album_detail, parent, false);
        // Passing true requires a non-null parent; with a null parent, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumDetailBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; after a break it still names the view that was
        // not found, which the error path after the block reports.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path; the block ends
        // normally only by returning a binding.
        missingId: {
            id = R.id.album_year_icon;
            ImageView albumYearIcon = rootView.findViewById(id);
            if (albumYearIcon == null) {
                break missingId;
            }

            id = R.id.album_year_text;
            TextView albumYearText = rootView.findViewById(id);
            if (albumYearText == null) {
                break missingId;
            }

            id = R.id.artist_icon;
            ImageView artistIcon = rootView.findViewById(id);
            if (artistIcon == null) {
                break missingId;
            }

            id = R.id.artist_text;
            TextView artistText = rootView.findViewById(id);
            if (artistText == null) {
                break missingId;
            }

            // The stub must still be in the tree for bind to succeed; a ViewStub removes itself
            // from the hierarchy once inflated, so binding a tree after the stub was inflated
            // fails at this lookup.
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

            id = R.id.image1;
            ImageView image1 = rootView.findViewById(id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.list;
            ObservableRecyclerView list = rootView.findViewById(id);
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

            // Arguments follow the constructor's parameter order, which puts relativeBanner1
            // before relativeMiniFragment, unlike the field order, so keep the two aligned when
            // adding or removing a view.
            return new AlbumDetailBinding((LinearLayout) rootView, albumYearIcon, albumYearText,
                    artistIcon, artistText, cabStub, durationIcon, durationText, header,
                    headerOverlay, image, image1, list, relativeBanner, relativeBanner1,
                    relativeMiniFragment, songCountIcon, songCountText, toolbar);
        }
        // Example: if the layout lacks song_count_text, the lookups through song_count_icon
        // succeed, id is left at R.id.song_count_text, and getResourceName turns it into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block, and a missing view fails at
        // inflate or bind time rather than at a later access to a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
