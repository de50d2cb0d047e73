/*
 * Blank view whose height is set to the window's top system inset each time insets are dispatched,
 * so it fills exactly the status bar area.
 */
package com.syrivex.videoplayer.Utils.musicplayer.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 21) {
          // Layout params must already exist, meaning the view has been added to a parent; a 72px
          // top inset yields a height of 72px.
          ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
          layoutParams.height = insets.getSystemWindowInsetTop();
          this.setLayoutParams(layoutParams);
        }

        return super.onApplyWindowInsets(insets);
    }
}
