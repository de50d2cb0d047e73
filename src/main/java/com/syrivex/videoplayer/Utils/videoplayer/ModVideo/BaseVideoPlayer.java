/*
 * Holds the engine-independent half of a video player and pushes each change to an optional
 * AbstractVideoView and to registered listeners: the playback state number, a bit set of flags,
 * the duration, the video size, the speed and the saved track selections. Subclasses supply the
 * engine through the abstract hooks hasPlayer, prepareInternal, applySurface and releasePlayer.
 * They report engine events back through onStarted, onPlaybackEnded, setDuration, setVideoSize and
 * setLoading. setDataSource resets the per-source state and then either re-prepares the existing
 * engine or only applies the view's surface. PlayerFactory builds a subclass, and PlayerHandler
 * turns queued messages into auto-play, next and previous requests.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import androidx.core.util.ObjectsCompat;

import com.syrivex.videoplayer.Utils.display.TimeFormatter;
import com.syrivex.videoplayer.Utils.display.UiUtils;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.controls.AudioEventReceiver;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.controls.MediaKeyReceiver;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.Util;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * A base for {@link VideoPlayer}, providing common functionality.
 * This class is not final.
 */
public abstract class BaseVideoPlayer implements VideoPlayer {

    /**
     * The default audio attributes.
     */
    protected static final AudioAttributes audioAttributes;
    /**
     * Shared by all instances and set only once, from the context of the first player constructed,
     * pointing at MediaKeyReceiver.
     */
    protected static ComponentName componentName;

    static {
        // Built once for the class with media usage and movie content, and shared by every
        // instance.
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        builder.setUsage(C.USAGE_MEDIA);
        builder.setContentType(C.CONTENT_TYPE_MOVIE);
        audioAttributes = builder.build();
    }

    /**
     * The application context is stored rather than the passed one, so the player holds no
     * reference to the caller's context.
     */
    protected final Context appContext;
    protected final AudioManager audioManager;

    ControlListener callbacks;
    protected AbstractVideoView view;
    protected Uri uri;
    protected int videoWidth, videoHeight;
    /**
     * Bit set: 1 is muted, 2 is looping and 4 is loading; bits 8 and 0x10 are cleared when a new
     * source is set.
     */
    protected int flags;
    /**
     * Stays -1 until a source reports a duration, and setDataSource puts it back to -1.
     */
    protected int duration = -1;
    /**
     * Formatted copy of duration, kept in step by setDuration.
     */
    String durationText = "00:00";
    protected float playbackSpeed = 1f;
    protected float requestedSpeed = 1f;
    /**
     * -1 means no seek is pending; setDataSource resets it when no engine exists.
     */
    protected int pendingSeekPosition = -1;
    /**
     * Both lists are created lazily on the first add, so null and empty both mean there are no
     * listeners.
     */
    List<PlayerListener> stateListeners;
    List<EventListener> eventListeners;
    protected AudioEventReceiver noisyReceiver;
    /**
     * Starts at 0, the same state setDataSource(null) returns to when no engine exists; change it
     * only through setState.
     */
    private int playbackState = 0;
    // Saved track selections: low byte, second byte and high 16 bits
    private int packedState;

    public BaseVideoPlayer(final Context context) {
        this.appContext = context.getApplicationContext();
        this.audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        if (componentName == null) {
            componentName = new ComponentName(context, MediaKeyReceiver.class);
        }
    }

    protected abstract void setSurfaceInternal(Surface surface);

    protected void setUriInternal(Uri uri) {
        this.uri = uri;
        if (view != null) view.setMediaUri(uri);
    }

    protected void flushStop() {
        stopInternal(false);
    }

    /**
     * Called with allowNext true when a source ends, and with false through flushStop. A started
     * player in state 3 is moved to 4 first, so that case never advances to the next item.
     */
    private void stopInternal(final boolean allowNext) {
        int state = playbackState;
        if (state == 3) {
            setState(4);
            state = 4;
        }

        if (view != null) {
            view.showControls();
        }
        if (hasEventListeners()) {
            // Listeners run from last to first, so one that removes itself from the list during
            // its callback does not make the loop skip another.
            for (int a = eventListeners.size() - 1; a >= 0; a--) eventListeners.get(a).onStopped();
        }
        // Advances only when the state was already 5, no onStopped listener changed it, and an
        // engine exists; for example, onPlaybackEnded sets 5 and then a player with an engine
        // moves to the next item.
        if (allowNext && state == 5 && state == playbackState && hasPlayer()) {
            tryNext();
        }
    }

    /**
     * Sets the state variable<br>
     * Always use this method!
     */
    protected final void setState(final int state) {
        // Does nothing when the state is unchanged, so listeners only see real transitions and
        // receive both the old and the new value.
        final int oldState = playbackState;
        if (state == oldState) return;
        playbackState = state;
        if (hasStateListeners()) {
            for (int a = stateListeners.size() - 1; a >= 0; a--) stateListeners.get(a).onStateChanged(oldState, state);
        }
    }

    public final boolean isMuted() {
        return (flags & 1) != 0;
    }

    public final boolean isLooping() {
        return (flags & 2) != 0;
    }

    @Override
    public void setLooping(final boolean looping) {
        if (looping != isLooping()) {
            // Clears bit 2 and then sets it if looping is true; for example, flags 0b101 with
            // looping true gives 0b111.
            flags = flags & ~2 | (looping ? 2 : 0);
            if (view != null) view.showLooping(looping);
        }
    }

    public void setMuted(final boolean muted) {
        if (muted != isMuted()) {
            flags = flags & ~1 | (muted ? 1 : 0);
            if (view != null) view.showMuted(muted);
        }
    }

    protected abstract boolean hasPlayer();

    /**
     * @return whether skipping to the next item was allowed
     */
    protected boolean tryNext() {
        // Allowed when there is no view or the view enables next; the callback is optional, and
        // the result is true even without one.
        if (view == null || view.isNextEnabled()) {
            if (callbacks != null) callbacks.onNext();
            return true;
        }
        return false;
    }

    /**
     * @return whether skipping to the previous item was allowed
     */
    protected boolean tryPrevious() {
        if (view == null || view.isPreviousEnabled()) {
            if (callbacks != null) callbacks.onPrevious();
            return true;
        }
        return false;
    }

    protected boolean onPlaybackEnded() {
        // State 5 is set before either branch, so stopInternal(true) below sees 5 and may move on
        // to the next item while a player exists.
        setState(5);
        // With a view that stops at the end, the engine is released and no advance happens;
        // otherwise stopInternal(true) decides. The return value tells the caller which branch
        // ran.
        if (view != null && view.stopsAtEnd()) {
            this.view.showEnded();
            releasePlayer(true);
            return true;
        } else {
            stopInternal(true);
            return false;
        }
    }

    /**
     * Sets whether loading is occurring and notifies the view and listeners
     *
     * @param loading if loading should be notified as occurring
     */
    protected void setLoading(final boolean loading) {
        // Parsed as ((flags & 4) != 0) != loading, so the body runs only when the loading bit
        // actually changes, and repeated calls notify nobody.
        if ((flags & 4) != 0 != loading) {
            flags = loading ? flags | 4 : flags & ~4;

            if (view != null) view.showLoading(loading);
            if (hasEventListeners()) {
                for (int a = eventListeners.size() - 1; a >= 0; a--) eventListeners.get(a).onLoadingChanged(loading);
            }
        }
    }

    final int getDuration() {
        // A duration of -1 means none is known yet and reads as 0.
        return Math.max(0, this.duration);
    }

    protected void setDuration(final int duration) {
        if (this.duration == duration) return;
        this.duration = duration;
        // -1 restores the 00:00 text; any other value, including 0, goes through TimeFormatter.
        durationText = duration == -1 ? "00:00" : TimeFormatter.formatTime(duration);

        if (view != null) view.showDuration(duration);
        if (hasEventListeners()) {
            for (int a = eventListeners.size() - 1; a >= 0; a--) eventListeners.get(a).onDurationChanged(duration);
        }
    }

    @Override
    public final int getState() {
        return playbackState;
    }

    /**
     * A new source was prepared; the subtitle shown is the given text.
     */
    protected void onSourcePrepared(CharSequence subtitle) {
        // The second argument to showText is always null here; onPrepared then notifies the view
        // and the listeners.
        if (view != null) view.showText(subtitle, null);
        onPrepared();
    }

    protected void onDurationChanged(int duration) {
        setDuration(duration);
    }

    /** A looping source started over. */
    protected void onPlaybackRestarted() {
        onStarted();
    }

    /**
     * Opens the source, if there is one, on the view's surface.
     */
    protected void requestPlayback(boolean surfaceAttached) {
        updateSurface(surfaceAttached);
    }

    @Override
    public void setPlayWhenReady(final boolean ready) {
        if (ready) startPlayback(false);
        else pause(false);
    }

    /**
     * Each player overrides this or setPlayWhenReady.
     */
    @Override
    public void startPlayback(final boolean manual) {
        // startPlayback and setPlayWhenReady(true) call each other, so a subclass that overrides
        // neither recurses until the stack overflows.
        setPlayWhenReady(true);
    }

    protected void onPrepared() {
        if (view != null) view.showPrepared();

        if (hasEventListeners()) {
            for (int a = eventListeners.size() - 1; a >= 0; a--) eventListeners.get(a).onPrepared();
        }
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    protected void setVideoSize(final int w, final int h) {
        // Unchanged sizes return early; setDataSource resets the size to 0x0, so a new source's
        // non-zero size notifies even if it equals the previous source's.
        if (videoWidth == w && videoHeight == h) return;
        videoWidth = w;
        videoHeight = h;

        if (view != null) view.setDimensions(w, h);
        if (hasEventListeners()) {
            for (int a = eventListeners.size() - 1; a >= 0; a--)
                eventListeners.get(a).onVideoSizeChanged(w, h);
        }
    }

    protected void onStarted() {
        // State 3 is the one stopInternal turns into 4.
        setState(3);

        if (view != null) view.hideControls();
        if (hasEventListeners()) {
            for (int a = eventListeners.size() - 1; a >= 0; a--) eventListeners.get(a).onStarted();
        }
    }

    protected abstract void releasePlayer(final boolean manual);

    protected abstract void applySurface(Surface surface);

    protected abstract void prepareInternal(boolean saveTracks);

    public void setController(final AbstractVideoView controller) {
        this.view = controller;
    }

    public void setControlListener(final ControlListener callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * @param surfaceAttached apply the surface even when playback has ended
     */
    public final void updateSurface(final boolean surfaceAttached) {
        // Skipped only when the state is 5 and surfaceAttached is false; without a view, null is
        // applied.
        if (surfaceAttached || playbackState != 5) {
            applySurface(view == null ? null : view.getSurface());
        }
    }

    @Override
    public void setAutoPlay(final boolean autoPlay) {
        PlayerHelpers.setAutoPlay(this, autoPlay);
    }

    @Override
    public boolean isPlaying() {
        return PlayerHelpers.isPlaying(this);
    }

    @Override
    public final void stop() {
        // Passes false, so after playback has ended (state 5) this does nothing; otherwise the
        // view's current surface is applied again.
        updateSurface(false);
    }

    @Override
    public final void play() {
        // Nothing starts while the muted bit is set; otherwise this is a manual start.
        if (!isMuted()) startPlayback(true);
    }

    @Override
    public void rewind(final boolean autoPlay) {
        // Steps by 15000 ms, e.g. 40000 becomes 25000; the value is passed to seekWhenReady as it is.
        seekWhenReady(getPositionMs() - 15000, autoPlay);
    }

    @Override
    public void fastForward(final boolean autoPlay) {
        // For example, 40000 becomes 55000; any upper limit is left to seekWhenReady.
        seekWhenReady(getPositionMs() + 15000, autoPlay);
    }

    @Override
    public void setDataSourceText(final String text) {
        PlayerHelpers.setDataSourceText(this, text);
    }

    @Override
    public void setDataSource(final Uri data) {
        // ObjectsCompat.equals treats two nulls as equal, so setting the same Uri again, or null
        // twice, does nothing at all, not even a reload.
        if (!ObjectsCompat.equals(data, uri)) {
            setUriInternal(data);
            setVideoSize(0, 0);
            setDuration(-1);
            flags &= ~8;
            // All three packed fields become -2, which is the value applyTrackSelections skips;
            // (-2, -2, -2) packs to 0xFFFEFEFE.
            setPackedAll(-2, -2, -2);
            if (hasPlayer()) {
                // An existing engine is re-prepared with saveTracks false.
                prepareInternal(false);
            } else {
                // Without an engine, the pending seek and bit 0x10 are dropped; null data goes
                // back to state 0, and any other data applies the view's surface even in state 5.
                flags &= ~0x10;
                pendingSeekPosition = -1;
                if (data == null) {
                    setState(0);
                } else {
                    updateSurface(true);
                }
            }
        }
    }

    public void addEventListener(final EventListener l) {
        if (l == null) return;
        if (eventListeners == null) eventListeners = new ArrayList<>(1);
        // Null listeners are dropped, and duplicates by equals are ignored.
        if (!eventListeners.contains(l)) eventListeners.add(l);
    }

    @Override
    public void addStateListener(final PlayerListener l) {
        if (l == null) return;
        if (stateListeners == null) stateListeners = new ArrayList<>(1);
        if (!stateListeners.contains(l)) stateListeners.add(l);
    }

    /**
     * Sets the playback speed and passes it to the view.
     */
    @Override
    public void setPlaybackSpeed(final float speed) {
        // Only the stored value and the view change; requestedSpeed is left as it is.
        if (speed != playbackSpeed) {
            playbackSpeed = speed;
            if (view != null) view.showPlaybackSpeed(speed);
        }
    }

    @Override
    public void removeStateListener(final PlayerListener l) {
        if (l == null || !hasStateListeners()) return;
        stateListeners.remove(l);
    }

    /**
     * Clamps the position between 0 and {@link #getDuration()}
     */
    protected final int clampPosition(final int position) {
        // With an unknown duration the upper bound is 0, so every position becomes 0; with a
        // duration of 60000, 75000 becomes 60000 and -500 becomes 0.
        return Util.constrainValue(position, 0, getDuration());
    }

    private boolean hasStateListeners() {
        return stateListeners != null && !stateListeners.isEmpty();
    }

    private boolean hasEventListeners() {
        return eventListeners != null && !eventListeners.isEmpty();
    }

    private void setPackedByteOne(final int b) {
        // Keeps only the low 8 bits of b, placed in bits 8 to 15, and leaves the other 24 bits
        // intact.
        packedState = ((b << 8) & 0xFF00) | (packedState & ~0xFF00);
    }

    private void setPackedHighShort(final int b16) {
        // Stores the low 16 bits of b16 in the top half and keeps the low half.
        packedState = ((b16 << 16) & 0xFFFF0000) | (packedState & 0xFFFF);
    }

    private void setPackedAll(final int low, final int one, final int high) {
        packedState = ((low << 0) & 0xFF) | ((one << 8) & 0xFF00) | ((high << 16) & 0xFFFF0000);
    }

    private void setPackedLowByte(final int b) {
        // For example, -1 is stored as 0xFF; values outside -128 to 127 lose their high bits.
        packedState = ((b << 0) & 0xFF) | (packedState & ~0xFF);
    }

    private byte getPackedByte() {
        // The cast to byte restores the sign, so 0xFE reads back as -2.
        return (byte) ((packedState & 0xFF) >> 0);
    }

    private short getPackedShort() {
        // The shift is arithmetic and the cast keeps 16 bits, so 0xFFFE0000 reads back as -2.
        return (short) ((packedState & 0xFFFF0000) >> 16);
    }

    /**
     * Applies the saved track selections; -2 leaves a track as it is, -1 deselects it
     */
    public void applyTrackSelections(int audioTrack) {
        // Each type follows the same rule: -2 skips it, -1 deselects whatever is selected for that
        // type, and any other index is selected only when it differs from the current selection.
        final byte videoTrack = getPackedByte();

        // The saved low byte is read as the type 1 selection, the audioTrack argument as type 2 and
        // the high short as type 3.
        switch (videoTrack) {
            case -2:
                break;
            case -1:
                deselectTrack(getSelectedTrack(1));
                break;
            default:
                if (getSelectedTrack(1) != videoTrack) {
                    selectTrack(videoTrack);
                }
        }

        switch (audioTrack) {
            case -2:
                break;
            case -1:
                deselectTrack(getSelectedTrack(2));
                break;
            default:
                if (getSelectedTrack(2) != audioTrack) {
                    selectTrack(audioTrack);
                }
        }

        final short textTrack = getPackedShort();
        switch (textTrack) {
            case -2:
                break;
            case -1:
                deselectTrack(getSelectedTrack(3));
                break;
            default:
                if (getSelectedTrack(3) != textTrack) {
                    selectTrack(textTrack);
                }
        }
    }

    /**
     * Saves the currently selected tracks
     */
    @SuppressLint("SwitchIntDef")
    protected void saveTrackSelections() {
        // Only states -1, 2, 3, 4 and 5 save; in any other state the packed fields keep what they
        // held, such as the -2 set by setDataSource.
        switch (getState()) {
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
                // Each type is saved only when the engine has a track of that type; absent types
                // keep their earlier value.
                if (hasTrack(1)) setPackedLowByte(getSelectedTrack(1));
                if (hasTrack(2)) setPackedByteOne(getSelectedTrack(2));
                if (hasTrack(3)) setPackedHighShort(getSelectedTrack(3));
        }
    }

    public interface ControlListener {
        void onNext();

        void onPrevious();
    }

    public static final class PlayerFactory {
        /**
         * Known classes are built directly; PlatformVideoPlayer needs Jelly Bean and
         * NoOpVideoPlayer needs Jelly Bean MR1, otherwise null is returned.
         */
        public static <VP extends BaseVideoPlayer> VP create(final Class<VP> clazz, final Context context) {
            if (clazz == SystemVideoPlayer.class) {
                return (VP) new SystemVideoPlayer(context);
            } else if (clazz == PlatformVideoPlayer.class) {
                if (UiUtils.isJellyBeanOrLater())
                    return (VP) new PlatformVideoPlayer(context);
                else return null;
            } else if (clazz == StandardVideoPlayer.class) {
                return (VP) new StandardVideoPlayer(context);
            } else if (clazz == NoOpVideoPlayer.class) {
                if (UiUtils.isJellyBeanMr1OrLater())
                    return (VP) new NoOpVideoPlayer(context);
                else return null;
            }

            // For any other class, the first public one-argument constructor whose parameter type
            // accepts the context's class is invoked. A failed call is printed and the search goes
            // on, and null is returned when nothing succeeds.
            for (final Constructor<?> ctor : clazz.getConstructors()) {
                final Class<?>[] types = ctor.getParameterTypes();
                if (types.length == 1 && types[0].isAssignableFrom(context.getClass())) {
                    try {
                        return (VP) ctor.newInstance(context);
                    } catch (final IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (final InstantiationException e) {
                        e.printStackTrace();
                    } catch (final InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
    }

    protected static class PlayerHandler extends Handler {
        /**
         * A weak reference, so messages still in the queue do not keep the player reachable; once
         * it is collected, they are dropped.
         */
        protected final WeakReference<BaseVideoPlayer> playerRef;

        protected PlayerHandler(final BaseVideoPlayer player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(final Message msg) {
            final BaseVideoPlayer player = this.playerRef.get();
            if (player == null) return;

            // Reads as view == null || (!visible && !muted): nothing runs without a view, and a
            // hidden window only lets messages through while the muted bit is set.
            if (player.view == null || !player.view.isWindowVisible() && !player.isMuted()) return;

            // Code 1 turns on auto-play, 2 and 5 go to the next item, 3 and 4 go to the previous
            // one, and any other code is ignored.
            switch (msg.what) {
                case 1:
                    player.setAutoPlay(true);
                    break;
                case 2:
                case 5:
                    player.tryNext();
                    break;
                case 3:
                case 4:
                    player.tryPrevious();
                    break;
            }
        }
    }

}
