/*
 * Inflates the mini player layout and binds by id its close, next, prev and play/pause image
 * views, its title and duration labels and its progress bar. bind checks eight ids in a fixed
 * order and throws, naming the first one missing. The container field is not looked up; it is the
 * root itself. The root must be a RelativeLayout, since both container and rootView come from
 * casting it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrivex.videoplayer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FragmentMiniPlayerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView miniPlayerDuration;

  @NonNull
  public final TextView miniPlayerTitle;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView playAndPause;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final MaterialProgressBar progressBar;

  /**
   * Refers to the same object as rootView, so anything done through either one acts on the root
   * view.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * bind requires the CircleImageView argument to exist, but no field keeps it.
   */
  private FragmentMiniPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull CircleImageView image, @NonNull TextView miniPlayerDuration,
      @NonNull TextView miniPlayerTitle, @NonNull ImageView next, @NonNull ImageView playAndPause,
      @NonNull ImageView prev, @NonNull MaterialProgressBar progressBar,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.close = close;
    this.miniPlayerDuration = miniPlayerDuration;
    this.miniPlayerTitle = miniPlayerTitle;
    this.next = next;
    this.playAndPause = playAndPause;
    this.prev = prev;
    this.progressBar = progressBar;
    this.container = container;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation borrows parent's layout params without attaching; addView then attaches only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniPlayerBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // This id constant is read from com.karumi.dexter.R rather than the app's R class; the
      // lookup still runs against rootView like the others.
      id = com.karumi.dexter.R.id.image;
      CircleImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mini_player_duration;
      TextView miniPlayerDuration = rootView.findViewById(id);
      if (miniPlayerDuration == null) {
        break missingId;
      }

      id = R.id.mini_player_title;
      TextView miniPlayerTitle = rootView.findViewById(id);
      if (miniPlayerTitle == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play_and_pause;
      ImageView playAndPause = rootView.findViewById(id);
      if (playAndPause == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = rootView.findViewById(id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MaterialProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from rootView directly rather than through findViewById, so this step can never be
      // the reason for the missing-view exception.
      RelativeLayout container = (RelativeLayout) rootView;

      return new FragmentMiniPlayerBinding((RelativeLayout) rootView, close, image,
          miniPlayerDuration, miniPlayerTitle, next, playAndPause, prev, progressBar, container);
    }
    // For example, if prev is absent after close through play_and_pause were found, id still holds
    // R.id.prev and the message ends in id/prev.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
