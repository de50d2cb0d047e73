package com.syrivex.videoplayer.Utils.display;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.media.session.MediaSession;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import com.syrivex.videoplayer.R;

/**
 * Below API 24 this style builds its own content views from one layout and, from API 21, tints
 * them. From API 24 on it returns no views and leaves drawing to the platform style.
 */
@SuppressLint("RestrictedApi")
public class MediaNotificationStyle extends androidx.core.app.j_2.f_2 {
    MediaSessionCompat.Token sessionToken;

    private void applyBackgroundColor(RemoteViews remoteViews) {
        // The default media background color is used when a_4.e() returns 0.
        remoteViews.setInt(R.id.notification_main_column_container, "setBackgroundColor", a_4.e() != 0 ? a_4.e() : a_4.a.getResources().getColor(R.color.notification_material_background_media_default_color));
    }

    @Override
    public void b(androidx.core.app.i_2 builder) {
        // A platform style is set only from API 21 on. Below 21 only the views returned by m, n
        // and o carry the media layout.
        if (Build.VERSION.SDK_INT >= 24) {
            Notification.Builder notificationBuilder = builder.a();
            notificationBuilder.setStyle(attachSession(new Notification.DecoratedMediaCustomViewStyle()));
        } else if (Build.VERSION.SDK_INT >= 21) {
            Notification.Builder notificationBuilder = builder.a();
            notificationBuilder.setStyle(attachSession(new Notification.MediaStyle()));
        }
    }

    // From API 24 on the platform decorated style draws the custom views itself.
    @Override
    public RemoteViews m(androidx.core.app.i_2 builder) {
        if (Build.VERSION.SDK_INT >= 24) {
            return null;
        }
        // Prefers a_4.d() and falls back to a_4.f(). With neither there is no custom view.
        RemoteViews innerView = a_4.d() != null ? a_4.d() : a_4.f();
        if (innerView == null) {
            return null;
        }
        RemoteViews createContentView = createContentView();
        d(createContentView, innerView);
        if (Build.VERSION.SDK_INT >= 21) {
            applyBackgroundColor(createContentView);
        }
        return createContentView;
    }

    @Override
    public RemoteViews n(androidx.core.app.i_2 builder) {
        if (Build.VERSION.SDK_INT >= 24) {
            return null;
        }
        RemoteViews contentView = a_4.f();
        // On API 21 to 23 the big view is built when either view exists, but only a_4.f() is
        // inserted into it. Below 21 it is returned only when a_4.f() exists.
        boolean hasContentView = contentView != null;
        if (Build.VERSION.SDK_INT >= 21) {
            if (hasContentView || a_4.d() != null) {
                RemoteViews createBigContentView = createBigContentView();
                if (hasContentView) {
                    d(createBigContentView, a_4.f());
                }
                applyBackgroundColor(createBigContentView);
                return createBigContentView;
            }
        } else {
            RemoteViews createBigContentView = createBigContentView();
            if (hasContentView) {
                d(createBigContentView, a_4.f());
                return createBigContentView;
            }
        }
        return null;
    }

    @Override
    public RemoteViews o(androidx.core.app.i_2 builder) {
        if (Build.VERSION.SDK_INT >= 24) {
            return null;
        }
        RemoteViews innerView = a_4.h() != null ? a_4.h() : a_4.f();
        if (innerView == null) {
            return null;
        }
        RemoteViews createContentView = createContentView();
        d(createContentView, innerView);
        if (Build.VERSION.SDK_INT >= 21) {
            applyBackgroundColor(createContentView);
        }
        return createContentView;
    }

    Notification.MediaStyle attachSession(Notification.MediaStyle mediaStyle) {
        MediaSessionCompat.Token token = this.sessionToken;
        // Without a token the platform style is not linked to a media session.
        if (token != null) {
            mediaStyle.setMediaSession((MediaSession.Token) token.c());
        }
        return mediaStyle;
    }

    RemoteViews createContentView() {
        return c(false, getContentLayoutId(), false);
    }

    RemoteViews createBigContentView() {
        return c(false, getBigLayoutId(), false);
    }

    int getContentLayoutId() {
        return R.layout.notification_template_media_simple_custom;
    }

    /**
     * Same layout as the content view, so the big view looks the same.
     */
    int getBigLayoutId() {
        return R.layout.notification_template_media_simple_custom;
    }
}
