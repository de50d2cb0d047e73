/*
 * Inflates the playlist detail layout and looks up its child views by id, giving the caller one
 * object that holds the views it uses. Both inflate overloads end in bind. bind checks every
 * required id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. The root must be a LinearLayout, because bind casts it without checking.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.syrivex.videoplayer.R;

public final class ActivityPlaylistDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeBanner;

  @NonNull
  public final RelativeLayout relativeMiniFragment;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This constructor also receives cab_stub and relative_banner1 but stores neither, so those
   * views only have to exist and are not exposed.
   */
  private ActivityPlaylistDetailBinding(@NonNull LinearLayout rootView, @NonNull ViewStub cabStub,
      @NonNull TextView emptyView, @NonNull FastScrollRecyclerView recyclerView,
      @NonNull RelativeLayout relativeBanner, @NonNull RelativeLayout relativeBanner1,
      @NonNull RelativeLayout relativeMiniFragment, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.relativeBanner = relativeBanner;
    this.relativeMiniFragment = relativeMiniFragment;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets it supply layout params while attaching stays
   * under this method's control; a true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistDetailBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each lookup either continues or breaks out of this block. Only a complete set reaches the
    // return, and any break falls through to the throw below with id holding the lookup that
    // failed.
    missingId: {
      id = R.id.cab_stub;
      ViewStub cabStub = rootView.findViewById(id);
      if (cabStub == null) {
        break missingId;
      }

      // android.R.id.empty is a framework id, so a failure here is reported as android:id/empty
      // rather than under the app's package.
      id = android.R.id.empty;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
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

      return new ActivityPlaylistDetailBinding((LinearLayout) rootView, cabStub, emptyView,
          recyclerView, relativeBanner, relativeBanner1, relativeMiniFragment, toolbar);
    }
    // Lookups run in the order above, so if both recycler_view and toolbar are missing, the
    // message names only recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
