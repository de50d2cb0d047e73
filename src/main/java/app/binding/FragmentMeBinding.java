/*
 * Inflates the "me" page layout and binds the rows and version label the caller uses, under a
 * LinearLayout root. bind checks fourteen ids in order and throws for the first one absent. Only
 * after all fourteen are found does the constructor keep five of them: four LinearLayout rows and
 * the version TextView. Unlike the other bindings here, only the three-argument inflate exists, so
 * callers always pass a parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrivex.videoplayer.R;

public final class FragmentMeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linRate;

  @NonNull
  public final LinearLayout linearMp3Converter;

  @NonNull
  public final LinearLayout linearPrivacy;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final TextView versionApp;

  /**
   * imgAb, imgLike, imgRate, imgTheme, linA, rateApp, txT, txtLike and txtTheme arrive here only
   * after bind has found them; no field keeps them.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAb,
      @NonNull ImageView imgLike, @NonNull ImageView imgRate, @NonNull ImageView imgTheme,
      @NonNull LinearLayout linA, @NonNull LinearLayout linRate,
      @NonNull LinearLayout linearMp3Converter, @NonNull LinearLayout linearPrivacy,
      @NonNull LinearLayout linearShare, @NonNull TextView rateApp, @NonNull TextView txT,
      @NonNull TextView txtLike, @NonNull TextView txtTheme, @NonNull TextView versionApp) {
    this.rootView = rootView;
    this.linRate = linRate;
    this.linearMp3Converter = linearMp3Converter;
    this.linearPrivacy = linearPrivacy;
    this.linearShare = linearShare;
    this.versionApp = versionApp;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout params during inflation; attaching happens in the addView below,
   * and only when attachToParent is true.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // If any of the fourteen lookups fails, control breaks here, leaving id at that lookup's value
    // for the message.
    missingId: {
      id = R.id.img_ab;
      ImageView imgAb = rootView.findViewById(id);
      if (imgAb == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView imgLike = rootView.findViewById(id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_rate;
      ImageView imgRate = rootView.findViewById(id);
      if (imgRate == null) {
        break missingId;
      }

      id = R.id.img_theme;
      ImageView imgTheme = rootView.findViewById(id);
      if (imgTheme == null) {
        break missingId;
      }

      id = R.id.lin_a;
      LinearLayout linA = rootView.findViewById(id);
      if (linA == null) {
        break missingId;
      }

      id = R.id.lin_rate;
      LinearLayout linRate = rootView.findViewById(id);
      if (linRate == null) {
        break missingId;
      }

      // The field names differ from the ids here: linearMp3Converter comes from
      // linear_mp3_convotor, and versionApp below comes from verstion_app. Changing either id in
      // the layout means changing the constant here too.
      id = R.id.linear_mp3_convotor;
      LinearLayout linearMp3Converter = rootView.findViewById(id);
      if (linearMp3Converter == null) {
        break missingId;
      }

      id = R.id.linearPrivacy;
      LinearLayout linearPrivacy = rootView.findViewById(id);
      if (linearPrivacy == null) {
        break missingId;
      }

      id = R.id.linear_share;
      LinearLayout linearShare = rootView.findViewById(id);
      if (linearShare == null) {
        break missingId;
      }

      id = R.id.rate_app;
      TextView rateApp = rootView.findViewById(id);
      if (rateApp == null) {
        break missingId;
      }

      id = R.id.tx_t;
      TextView txT = rootView.findViewById(id);
      if (txT == null) {
        break missingId;
      }

      id = R.id.txt_like;
      TextView txtLike = rootView.findViewById(id);
      if (txtLike == null) {
        break missingId;
      }

      id = R.id.txt_theme;
      TextView txtTheme = rootView.findViewById(id);
      if (txtTheme == null) {
        break missingId;
      }

      id = R.id.verstion_app;
      TextView versionApp = rootView.findViewById(id);
      if (versionApp == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentMeBinding((LinearLayout) rootView, imgAb, imgLike, imgRate, imgTheme,
          linA, linRate, linearMp3Converter, linearPrivacy, linearShare, rateApp, txT, txtLike,
          txtTheme, versionApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
