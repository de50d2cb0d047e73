/*
 * Inflates or wraps the genre detail layout, whose root is a FrameLayout, and checks its seven
 * required views before exposing them. inflate builds the tree and delegates to bind. bind stops
 * at the first id whose lookup returns null and throws a NullPointerException carrying that id's
 * resource name; otherwise it hands all the views to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.syrivex.videoplayer.R;

public final class GenreDetailBinding {
    /**
     * bind casts its root to FrameLayout, so the layout's root must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView empty;

    /**
     * The view under recycler_view must be a FastScrollRecyclerView, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final FastScrollRecyclerView recyclerView;

    @NonNull
    public final RelativeLayout relativeBanner;

    @NonNull
    public final RelativeLayout relativeMiniFragment;

    @NonNull
    public final RelativeLayout relativeBanner1;

    @NonNull
    public final Toolbar toolbar;

    private GenreDetailBinding(@NonNull FrameLayout rootView, @NonNull ViewStub cabStub,
            @NonNull TextView empty, @NonNull FastScrollRecyclerView recyclerView,
            @NonNull RelativeLayout relativeBanner, @NonNull RelativeLayout relativeBanner1,
            @NonNull RelativeLayout relativeMiniFragment, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.empty = empty;
        this.recyclerView = recyclerView;
        this.relativeBanner = relativeBanner;
        this.relativeMiniFragment = relativeMiniFragment;
        this.relativeBanner1 = relativeBanner1;
        this.toolbar = toolbar;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenreDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenreDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; a given parent only
        // supplies layout params, and attaching is done below.
        View root = inflater.inflate(R.layout.activity_genre_detail, parent, false);
        // Requires a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenreDetailBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks to the error path, with id still naming the view that was
        // missing.
        missingId: {
            id = R.id.cab_stub;
            ViewStub cabStub = rootView.findViewById(id);
            if (cabStub == null) {
                break missingId;
            }

            // The only lookup here that uses a framework id, so the layout must declare it as
            // @android:id/empty, and a failure message names an android: resource.
            id = android.R.id.empty;
            TextView empty = rootView.findViewById(id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            FastScrollRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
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

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast fails with ClassCastException for any root other than a FrameLayout; the
            // arguments follow the constructor's parameter order.
            return new GenreDetailBinding((FrameLayout) rootView, cabStub, empty, recyclerView,
                    relativeBanner, relativeBanner1, relativeMiniFragment, toolbar);
        }
        // Example: with relative_mini_fragment missing, the five lookups before it succeed, id is
        // left at R.id.relative_mini_fragment, and its resource name is built into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
