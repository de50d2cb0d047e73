package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Util;
import com.syrivex.videoplayer.Utils.display.UiUtils;

import java.util.List;

/**
 * Defines an abstract general view.
 *
 * Lays down basic drawer logic on top of {@link DrawerLayout}.
 */
abstract class AbstractVideoView extends DrawerLayout {

    /**
     * Label of the application.
     */
    final String appLabel;
    final String userAgent;

    // Caching variables propagated to all.
    protected final Context context;
    protected final Resources resources;

    public AbstractVideoView(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute.
        this(context, attrs, 0);
    }

    public AbstractVideoView(Context context, AttributeSet attr, int i) {
        super(context, attr, i);
        this.context = context;
        this.resources = getResources();
        appLabel = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        // Must follow the appLabel assignment, which this call reads.
        userAgent = Util.getUserAgent(context, appLabel);
    }

    /**
     * @param cues to be displayed
     */
    public abstract void setCues(List<Cue> cues);

    abstract void setMediaUri(Uri fileUri);

    abstract void showControls();

    abstract void hideControls();

    abstract void setDimensions(int width, int height);

    abstract Surface getSurface();

    abstract void showPrepared();

    boolean isWindowVisible() {
        return getWindowVisibility() == View.VISIBLE;
    }

    abstract boolean stopsAtEnd();

    public abstract boolean isDrawerOpen();

    public abstract boolean isPreviousEnabled();

    abstract void showEnded();

    public abstract void setDrawerInteractionEnabled(boolean enabled);

    public abstract void showText(CharSequence text, Rect bounds);

    abstract void showDuration(int duration);

    @Override
    public int getDrawerLockMode(View drawerView) {
        final int gravity = UiUtils.getHorizontalGravity(this,
                ((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity);
        // The resolved gravity is used only for this check; a view without a left or right drawer
        // gravity throws here instead of returning a value.
        assertDrawerGravity(drawerView, gravity);
        return getDrawerViewLockMode(drawerView);
    }

    final int getDrawerViewLockMode(View drawerView) {
        // RELATIVE_HORIZONTAL_GRAVITY_MASK keeps the layout-direction flag, so START and END
        // values pass through unchanged.
        return getDrawerLockMode(((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    /**
     * Applies the given value to the drawer edge matching the view's horizontal gravity.
     */
    final void setDrawerViewLockMode(int lockMode, View drawerView) {
        final DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) drawerView.getLayoutParams();
        // Same masking as getDrawerViewLockMode, so both methods key on one value.
        setDrawerLockMode(lockMode, lp.gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

    }


    /**
     * Ensures the given view is laid out as a left or right drawer.
     *
     * @param drawerView
     * @param gravity
     */
    @SuppressLint("RtlHardcoded")
    private void assertDrawerGravity(View drawerView, int gravity) {
        // Both masks must match in full: Gravity.LEFT and Gravity.RIGHT share the axis-specified
        // bit, so a bare partial match is not accepted.
        if ((gravity & Gravity.LEFT) != Gravity.LEFT &&
                (gravity & Gravity.RIGHT) != Gravity.RIGHT) {
            throw new IllegalArgumentException("View " + drawerView + " is not a drawer with appropriate layout_gravity");
        }
    }

    abstract void showMuted(boolean muted);

    abstract void showPlaybackSpeed(float speed);

    abstract void showLooping(boolean looping);

    abstract void showLoading(boolean loading);

    /** Whether there is a next item to skip to. */
    abstract boolean isNextEnabled();

}
