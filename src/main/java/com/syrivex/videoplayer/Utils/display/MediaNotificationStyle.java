/*
 * Notification style that gives custom-view notifications a media look on every API level. From
 * API 24 apply installs the platform DecoratedMediaCustomViewStyle and the three make*View methods
 * return null, leaving layout to the platform. On 21 to 23 apply installs Notification.MediaStyle
 * and the make*View methods wrap the builder's custom views in the media template with the builder
 * color as background. Below 21 only the wrapped views are produced, without the background color.
 * attachSession links sessionToken to whichever platform style apply creates.
 */
package com.syrivex.videoplayer.Utils.display;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.media.session.MediaSession;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import com.syrivex.videoplayer.R;

/**
 * The class-level RestrictedApi suppression covers the inherited mBuilder, buildIntoRemoteViews
 * and applyStandardTemplate members used throughout.
 */
@SuppressLint("RestrictedApi")
public class MediaNotificationStyle extends androidx.core.app.NotificationCompat.Style {
    /**
     * When this is null, attachSession returns the platform style without a media session.
     */
    MediaSessionCompat.Token sessionToken;

    /**
     * Only the make*View methods call this, and only on API 21 and later.
     */
    private void applyBackgroundColor(RemoteViews remoteViews) {
        // The default media background color is used when mBuilder.getColor() returns 0.
        remoteViews.setInt(R.id.notification_main_column_container, "setBackgroundColor", mBuilder.getColor() != 0 ? mBuilder.getColor() : mBuilder.mContext.getResources().getColor(R.color.notification_material_background_media_default_color));
    }

    @Override
    public void apply(androidx.core.app.NotificationBuilderWithBuilderAccessor builder) {
        // A platform style is set only from API 21 on. Below 21 only the views returned by
        // makeContentView, makeBigContentView and makeHeadsUpContentView carry the media layout.
        if (Build.VERSION.SDK_INT >= 24) {
            // The style is set on the platform Notification.Builder that the compat builder wraps.
            Notification.Builder notificationBuilder = builder.getBuilder();
            notificationBuilder.setStyle(attachSession(new Notification.DecoratedMediaCustomViewStyle()));
        } else if (Build.VERSION.SDK_INT >= 21) {
            Notification.Builder notificationBuilder = builder.getBuilder();
            notificationBuilder.setStyle(attachSession(new Notification.MediaStyle()));
        }
    }

    // From API 24 on the platform decorated style draws the custom views itself.
    @Override
    public RemoteViews makeContentView(androidx.core.app.NotificationBuilderWithBuilderAccessor builder) {
        if (Build.VERSION.SDK_INT >= 24) {
            return null;
        }
        // Prefers mBuilder.getContentView() and falls back to mBuilder.getBigContentView(). With neither there is no custom view.
        RemoteViews innerView = mBuilder.getContentView() != null ? mBuilder.getContentView() : mBuilder.getBigContentView();
        if (innerView == null) {
            return null;
        }
        // The standard template is built first and the builder's custom view is then inserted into
        // it.
        RemoteViews createContentView = createContentView();
        buildIntoRemoteViews(createContentView, innerView);
        if (Build.VERSION.SDK_INT >= 21) {
            applyBackgroundColor(createContentView);
        }
        return createContentView;
    }

    @Override
    public RemoteViews makeBigContentView(androidx.core.app.NotificationBuilderWithBuilderAccessor builder) {
        if (Build.VERSION.SDK_INT >= 24) {
            return null;
        }
        RemoteViews contentView = mBuilder.getBigContentView();
        // On API 21 to 23 the big view is built when either view exists, but only mBuilder.getBigContentView() is
        // inserted into it. Below 21 it is returned only when mBuilder.getBigContentView() exists.
        boolean hasContentView = contentView != null;
        if (Build.VERSION.SDK_INT >= 21) {
            if (hasContentView || mBuilder.getContentView() != null) {
                RemoteViews createBigContentView = createBigContentView();
                if (hasContentView) {
                    buildIntoRemoteViews(createBigContentView, mBuilder.getBigContentView());
                }
                applyBackgroundColor(createBigContentView);
                return createBigContentView;
            }
        } else {
            RemoteViews createBigContentView = createBigContentView();
            if (hasContentView) {
                buildIntoRemoteViews(createBigContentView, mBuilder.getBigContentView());
                return createBigContentView;
            }
        }
        return null;
    }

    @Override
    public RemoteViews makeHeadsUpContentView(androidx.core.app.NotificationBuilderWithBuilderAccessor builder) {
        if (Build.VERSION.SDK_INT >= 24) {
            return null;
        }
        // The heads-up view falls back to the big content view, not to the plain content view.
        RemoteViews innerView = mBuilder.getHeadsUpContentView() != null ? mBuilder.getHeadsUpContentView() : mBuilder.getBigContentView();
        if (innerView == null) {
            return null;
        }
        RemoteViews createContentView = createContentView();
        buildIntoRemoteViews(createContentView, innerView);
        if (Build.VERSION.SDK_INT >= 21) {
            applyBackgroundColor(createContentView);
        }
        return createContentView;
    }

    /**
     * token.getToken() yields an Object that is cast to the platform MediaSession.Token; this runs
     * only from apply on API 21 and later.
     */
    Notification.MediaStyle attachSession(Notification.MediaStyle mediaStyle) {
        MediaSessionCompat.Token token = this.sessionToken;
        if (token != null) {
            mediaStyle.setMediaSession((MediaSession.Token) token.getToken());
        }
        return mediaStyle;
    }

    /**
     * The content and big views share one layout id, so they differ only in which inner view is
     * inserted.
     */
    RemoteViews createContentView() {
        return applyStandardTemplate(false, getContentLayoutId(), false);
    }

    RemoteViews createBigContentView() {
        return applyStandardTemplate(false, getBigLayoutId(), false);
    }

    int getContentLayoutId() {
        return R.layout.notification_template_media_simple_custom;
    }

    int getBigLayoutId() {
        return R.layout.notification_template_media_simple_custom;
    }
}
