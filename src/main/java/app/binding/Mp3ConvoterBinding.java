/*
 * Inflates or wraps the activity_mp3_convoter layout, a RelativeLayout root holding a mini player
 * frame, image views, a progress bar, a RecyclerView and several container and text views, and
 * checks that each of its twelve required views is present. inflate builds the tree and delegates
 * to bind. bind looks the ids up in order and throws a NullPointerException naming the first one
 * that is absent; otherwise it passes all the views to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syrivex.videoplayer.R;

public final class Mp3ConvoterBinding {
    /**
     * bind casts the root it is given to RelativeLayout, so the layout root must be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found under frame_layout_Mini_player, the one id here with mixed case; resource ids are
     * case-sensitive, so the layout must match it exactly.
     */
    @NonNull
    public final FrameLayout miniPlayer;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView openVideos;

    @NonNull
    public final ProgressBar progress;

    /**
     * Typed as the androidx RecyclerView, so any RecyclerView subclass declared under
     * recycler_view is accepted.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RelativeLayout relativeBanner;

    private Mp3ConvoterBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout miniPlayer, @NonNull ImageView back, @NonNull ImageView openVideos,
            @NonNull ImageView imgViews, @NonNull LinearLayout lineNoData,
            @NonNull ProgressBar progress, @NonNull RecyclerView recycler,
            @NonNull RelativeLayout relativeBanner, @NonNull RelativeLayout relativeBottom1,
            @NonNull RelativeLayout relativeHeader, @NonNull TextView txtHeader,
            @NonNull TextView txtNoMore) {
        this.rootView = rootView;
        this.miniPlayer = miniPlayer;
        this.back = back;
        this.openVideos = openVideos;
        this.progress = progress;
        this.recycler = recycler;
        this.relativeBanner = relativeBanner;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Mp3ConvoterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Mp3ConvoterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root, not the parent, comes back for bind; a given
        // parent still supplies layout params, and attaching is done below.
        View root = inflater.inflate(R.layout.activity_mp3_convoter, parent, false);
        // Needs a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Mp3ConvoterBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so that after a break it names the view that was not
        // found.
        int id;
        // Any lookup that returns null breaks out of this block straight to the error path.
        missingId: {
            id = R.id.frame_layout_Mini_player;
            FrameLayout miniPlayer = rootView.findViewById(id);
            if (miniPlayer == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.img_open_videos;
            ImageView openVideos = rootView.findViewById(id);
            if (openVideos == null) {
                break missingId;
            }

            id = R.id.img_views;
            ImageView imgViews = rootView.findViewById(id);
            if (imgViews == null) {
                break missingId;
            }

            id = R.id.line_no_data;
            LinearLayout lineNoData = rootView.findViewById(id);
            if (lineNoData == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            // GenreDetailBinding looks up the same recycler_view id, but each bind searches only
            // its own tree, so the two do not clash.
            id = R.id.recycler_view;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.relative_banner;
            RelativeLayout relativeBanner = rootView.findViewById(id);
            if (relativeBanner == null) {
                break missingId;
            }

            id = R.id.relative_bottom1;
            RelativeLayout relativeBottom1 = rootView.findViewById(id);
            if (relativeBottom1 == null) {
                break missingId;
            }

            id = R.id.relative_header;
            RelativeLayout relativeHeader = rootView.findViewById(id);
            if (relativeHeader == null) {
                break missingId;
            }

            id = R.id.txt_header;
            TextView txtHeader = rootView.findViewById(id);
            if (txtHeader == null) {
                break missingId;
            }

            id = R.id.txt_no_more;
            TextView txtNoMore = rootView.findViewById(id);
            if (txtNoMore == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, and the arguments follow the constructor's
            // parameter order.
            return new Mp3ConvoterBinding((RelativeLayout) rootView, miniPlayer, back, openVideos,
                    imgViews, lineNoData, progress, recycler, relativeBanner, relativeBottom1,
                    relativeHeader, txtHeader, txtNoMore);
        }
        // Example: if txt_header is missing, the ten lookups before it succeed, id stays at
        // R.id.txt_header, and its resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so the failure appears when bind runs rather than later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
