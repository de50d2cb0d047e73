/*
 * Plays a video through Android's MediaPlayer for the shared player base class. applySurface
 * creates the MediaPlayer once a surface and uri are available, hooks up its listeners and starts
 * an asynchronous prepare. onPrepared then calls startPlayback, which requests audio focus, starts
 * the player and applies any pending seek and speed. One flags int holds bits for
 * duration-reported, user pause, buffering, seeking and ducking, and these bits decide the loading
 * indicator and whether a non-manual start is allowed. releasePlayer and error recovery keep the
 * position in pendingSeekPosition and save track selections, so the next preparation resumes where
 * playback stopped.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ModVideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.TimedText;
import android.net.Uri;
import android.os.Build;
import android.os.Messenger;
import android.util.Log;
import android.view.Surface;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.display.UiUtils;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.controls.AudioEventReceiver;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.controls.MediaKeyHandler;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.controls.MediaKeyReceiver;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks.AudioTrackInfo;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks.SubtitleTrackInfo;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks.TrackInfo;
import com.syrivex.videoplayer.Utils.videoplayer.ModVideo.tracks.VideoTrackInfo;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/*
 * Bits of flags used here:
 * 0x00000008 - duration already reported
 * 0x00000010 - paused by the user
 * 0x20000000 - player is buffering
 * 0x40000000 - seek in progress
 * 0x80000000 - volume ducked after a transient focus loss
 */
public class SystemVideoPlayer extends BaseVideoPlayer {
    /**
     * Null until applySurface creates the player, and set back to null by releasePlayer; most
     * methods check it first.
     */
    private MediaPlayer player;
    /**
     * Buffered position in milliseconds, derived from the buffering percent; it is reset to 0 on
     * prepare, release and error recovery.
     */
    private int bufferedPosition;

    public SystemVideoPlayer(Context context) {
        super(context);
    }

    /**
     * Reacts to audio focus changes; the user-pause bit 0x10 decides whether a regained focus may
     * restart playback.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                int flags = this.flags;
                if ((flags & 0x80000000) != 0) {
                    // The mask 0x7fffffff clears only the duck bit, and the volume goes back to
                    // full.
                    this.flags = flags & 0x7fffffff;
                    player.setVolume(1.0F, 1.0F);
                }

                // A non-manual start, so startPlayback refuses it while bit 0x10 shows the user
                // paused.
                startPlayback(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // On a permanent loss a visible view pauses as if by the user, so a later focus
                // gain does not resume; without a visible window the player is released and its
                // position is kept for later.
                AbstractVideoView view = SystemVideoPlayer.this.view;
                if (view != null && view.isWindowVisible())
                    pause(true);
                else
                    releasePlayer(true);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // A transient loss pauses non-manually, leaving bit 0x10 clear so AUDIOFOCUS_GAIN
                // resumes playback.
                pause(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // The duck bit lets a later focus gain or startPlayback restore full volume.
                this.flags |= 0x80000000;
                player.setVolume(0.5F, 0.5F);
                break;
        }
    };

    /**
     * Field initializers run in textual order, so audioFocusListener is already set when this
     * request is built on API 26 and above; below that the field is null and the listener-based
     * calls are used.
     */
    private final AudioFocusRequest audioFocusRequest = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(BaseVideoPlayer.audioAttributes.getAudioAttributesV21().audioAttributes)
            .setOnAudioFocusChangeListener(audioFocusListener)
            .setAcceptsDelayedFocusGain(true)
            .build() : null;

    private void onTimedTextChanged(MediaPlayer mp, TimedText text) {
        AbstractVideoView view = this.view;
        // A null sample clears the subtitle shown.
        if (view != null)
            view.showText(text == null ? null : text.getText(), text == null ? null : text.getBounds());
    }

    // Maps an index of the player's track list to the index among the supported tracks.
    @SuppressLint("SwitchIntDef")
    private int convertTrackIndex(int playerTrackIndex) {
        // Example with player tracks [video, subtitle, audio]: index 2 maps to 1 because the
        // subtitle type is not counted, and index 1 itself gives -1.
        final MediaPlayer.TrackInfo[] playerTracks;
        final int trackCount;
        // A negative index or a null or empty track list gives -1.
        if (playerTrackIndex < 0 || (playerTracks = player.getTrackInfo()) == null || (trackCount = playerTracks.length) == 0)
            return -1;
        int index = -1;
        for (int i = 0; i < trackCount; i++) {
            if (isSupportedTrackType(playerTracks[i].getTrackType())) {
                ++index;
                if (i == playerTrackIndex)
                    return index;
            }
        }
        return -1;
    }

    /**
     * Bit 0x10 is replaced, not just set, so a non-manual pause clears an earlier user pause.
     */
    private void pausePlayback(boolean manual) {
        player.pause();
        flags = (flags & ~0x10) | (manual ? 0x10 : 0);
        flushStop();
    }

    /**
     * Sets the seek bit, which onSeekComplete clears; the loading indicator is turned on here only
     * when buffering has not already turned it on.
     */
    private void seekInternal(int targetPosition) {
        // No seek happens while the duration is -1.
        if (duration == -1)
            return;
        flags |= 0x40000000;
        if ((flags & 0x20000000) == 0)
            setLoading(true);
        final int max = clampPosition(targetPosition);
        // API 26 and above seek to the closest frame; older releases use the single-argument
        // seekTo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            player.seekTo(max, MediaPlayer.SEEK_CLOSEST);
        else
            player.seekTo(max);
    }

    /**
     * Applies a speed through PlaybackParams, whose other fields allowDefaults fills in; on
     * success both the requested and the base-class speed take the new value.
     */
    private void applySpeed(float speed) {
        if (!isValidSpeed(speed))
            return;
        final PlaybackParams params = player.getPlaybackParams().allowDefaults();
        params.setSpeed(speed);
        try {
            player.setPlaybackParams(params);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // On rejection the requested speed falls back to the speed in effect, so startPlayback
            // does not retry the same value.
            requestedSpeed = playbackSpeed;
            return;
        }
        requestedSpeed = speed;
        super.setPlaybackSpeed(speed);
    }

    /**
     * Maps a MediaPlayer error code to a message string and shows it as a Snackbar on the view, or
     * as a Toast on the app context when no view is attached.
     */
    private void showError(int error) {
        final int resId;
        switch (error) {
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                resId = R.string.videoInThisFormatIsNotSupported;
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                resId = R.string.failedToLoadThisVideo;
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                resId = R.string.loadTimeout;
                break;
            default:
                resId = R.string.unknownErrorOccurredWhenVideoIsPlaying;
                break;
        }
        final AbstractVideoView view = this.view;
        if (view != null)
            UiUtils.showSnackbarResId(view, resId, Snackbar.LENGTH_SHORT);
        else
            Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Defines the public index space: only video, audio and timed-text tracks count, in the same
     * set that getTracks lists.
     */
    private static boolean isSupportedTrackType(int type) {
        return type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO
                || type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO
                || type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT;
    }

    /**
     * Sets the uri on the player and starts an asynchronous prepare; the result arrives later
     * through onPrepared or onError.
     */
    private void openSource() {
        final AbstractVideoView view = this.view;
        if (view != null)
            view.setDrawerInteractionEnabled(false);

        final Uri uri = this.uri;
        // Without a uri the state becomes 0 and nothing is loaded.
        if (uri == null) {
            setState(0);
            return;
        }

        try {
            player.setDataSource(appContext, uri);
            setLoading(true);
            // State 1 is set before prepareAsync so the preparing state is in place before any
            // callback can arrive.
            setState(1);
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            showError(MediaPlayer.MEDIA_ERROR_IO);
            setState(-1);
        }
    }

    /**
     * Brings the player back to idle so openSource can call setDataSource again, and clears any
     * shown cues.
     */
    private void resetPlayer() {
        // MediaPlayer stops only once prepared; in the error, idle or preparing state reset is
        // enough.
        if (getState() > 1)
            player.stop();
        player.reset();
        setLoading(false);
        final AbstractVideoView view = this.view;
        if (view != null)
            view.setCues(null);
    }

    // Maps an index among the supported tracks to the index of the player's track list.
    @SuppressLint("SwitchIntDef")
    private int convertToPlayerTrack(int publicIndex) {
        final MediaPlayer.TrackInfo[] playerTracks;
        final int trackCount;
        if (publicIndex < 0 || (playerTracks = player.getTrackInfo()) == null || (trackCount = playerTracks.length) == 0)
            return -1;
        int index = 0;
        for (int i = 0; i < trackCount; i++) {
            if (isSupportedTrackType(playerTracks[i].getTrackType()) && ++index > publicIndex)
                return i;
        }
        return -1;
    }

    /**
     * Returns 0 when no player exists.
     */
    private int getCurrentPosition() {
        // A pending seek target is reported as the position until it is applied; at state 5
        // the duration is returned instead of the player's value.
        if (pendingSeekPosition != -1)
            return pendingSeekPosition;
        if (getState() != 5)
            return player != null ? player.getCurrentPosition() : 0;
        return duration;
    }

    /**
     * Track calls need both UiUtils.isTrackSelectionSupported() and a created player.
     */
    private boolean isReady() {
        return UiUtils.isTrackSelectionSupported() && player != null;
    }

    /**
     * Releases focus with the same variant that startPlayback used to request it.
     */
    private void abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        else
            audioManager.abandonAudioFocus(audioFocusListener);
    }

    /**
     * Speed changes need API 23 for PlaybackParams, and a speed equal to the current one is
     * skipped.
     */
    private boolean isValidSpeed(float speed) {
        return UiUtils.isMarshmallowOrLater() && speed != playbackSpeed;
    }

    /**
     * Nothing in this class clears bit 8, so once it is set onDurationChanged is skipped on later
     * preparations.
     */
    private void onPrepared(MediaPlayer mp) {
        if ((flags & 8) == 0) {
            onDurationChanged(mp.getDuration());
            flags |= 8;
        }
        setLoading(false);
        onSourcePrepared(UiUtils.EMPTY);
        setState(2);
        // A non-manual start, which bit 0x10 can block.
        startPlayback(false);
    }

    private void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        setVideoSize(width, height);
    }

    /**
     * Seek and buffering share the loading indicator: each end hides it only when the other bit is
     * clear, so a seek that finishes mid-buffering keeps it shown until BUFFERING_END.
     */
    private void onSeekComplete(MediaPlayer mp) {
        flags &= ~0x40000000;
        if ((flags & 0x20000000) == 0)
            setLoading(false);
    }

    /**
     * Sets or clears the buffering bit and changes the loading indicator only when no seek owns
     * it.
     */
    private boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            flags |= 0x20000000;
            if ((flags & 0x40000000) == 0)
                setLoading(true);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            flags &= ~0x20000000;
            if ((flags & 0x40000000) == 0)
                setLoading(false);
        }
        return false;
    }

    private void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The duration is scaled by the percent and rounded to nearest: 60000 at 25 percent gives
        // 15000.
        bufferedPosition = (int) (duration * percent / 100.0F + 0.5F);
    }

    /**
     * Puts the player into state -1, which startPlayback treats as a request to reopen the source;
     * returning true keeps MediaPlayer from calling the completion listener.
     */
    private boolean onError(MediaPlayer mp, int what, int extra) {
        showError(extra);
        setLoading(false);
        // Playing is sampled before setState(-1), and a non-manual pause follows so recovery may
        // start playback again.
        final boolean playing = isPlaying();
        setState(-1);
        if (playing)
            pausePlayback(false);
        return true;
    }

    /**
     * When looping the player restarts itself; otherwise end handling goes to onPlaybackEnded.
     */
    private void onCompletion(MediaPlayer mp) {
        if (isLooping()) {
            mp.start();
            onPlaybackRestarted();
        } else {
            onPlaybackEnded();
        }
    }

    @Override
    protected boolean hasPlayer() {
        return player != null;
    }

    @Override
    protected boolean onPlaybackEnded() {
        final boolean result = super.onPlaybackEnded();
        if (result) {
            // After a handled end, bit 0x10 keeps focus gains and applySurface from starting the
            // player again.
            flags |= 0x10;
            flushStop();
        }
        return result;
    }

    @Override
    protected void setSurfaceInternal(Surface surface) {
        if (player != null)
            player.setSurface(surface);
    }

    @Override
    protected void applySurface(Surface surface) {
        // Skips creation when a player exists, no uri is set, an attached view has no surface, or
        // the user paused; with no view a null surface is accepted.
        if (player != null || uri == null || (view != null && surface == null) || (flags & 0x10) != 0)
            return;
        (player = new MediaPlayer()).setSurface(surface);
        // Audio attributes need API 21; older releases fall back to the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            player.setAudioAttributes(BaseVideoPlayer.audioAttributes.getAudioAttributesV21().audioAttributes);
        else
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this::onPrepared);
        player.setOnVideoSizeChangedListener(this::onVideoSizeChanged);
        player.setOnSeekCompleteListener(this::onSeekComplete);
        player.setOnInfoListener(this::onInfo);
        player.setOnBufferingUpdateListener(this::onBufferingUpdate);
        player.setOnErrorListener(this::onError);
        player.setOnCompletionListener(this::onCompletion);
        // The timed-text listener is registered only when track selection is supported.
        if (isReady())
            player.setOnTimedTextListener(this::onTimedTextChanged);
        // Listeners are set before openSource so the prepare callbacks cannot be missed.
        openSource();
        // Media keys reach this player through a Messenger wrapping a PlayerHandler for this
        // instance.
        MediaKeyReceiver.setMediaKeyHandler(new MediaKeyHandler(new Messenger(new PlayerHandler(this))));
        // Unplugging the audio output pauses as if by the user, so no automatic resume follows.
        noisyReceiver = new AudioEventReceiver(appContext) {
            @Override
            public void onAudioBecomingNoisy() {
                SystemVideoPlayer.this.pause(true);
            }
        };
        noisyReceiver.registerForActions(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    }

    /**
     * Reloads the current uri into the existing player from the beginning, because any pending
     * seek is dropped; without a player only that pending seek is cleared.
     */
    @Override
    protected void prepareInternal(boolean saveTracks) {
        pendingSeekPosition = -1;
        if (player != null) {
            if (saveTracks)
                saveTrackSelections();
            flags &= ~(0x10 | 0x20000000 | 0x40000000);
            playbackSpeed = 1.0F;
            bufferedPosition = 0;
            pause(false);
            resetPlayer();
            openSource();
        }
    }

    @Override
    public void startPlayback(boolean manual) {
        final int state = getState();

        // Without a player only a manual start proceeds: at state 5, and not looping, tryNext is
        // tried first, and otherwise the user pause is cleared and playback is requested.
        if (player == null) {
            if (manual) {
                if (state == 5 && !isLooping() && tryNext() && player != null)
                    return;
                flags &= ~0x10;
                requestPlayback(true);
            } else {
                Log.e("SystemVideoPlayer", "Cannot start playback programmatically before the video is opened.");
            }

            return;
        }

        if (!manual && ((flags & 0x10) != 0)) {
            Log.e("SystemVideoPlayer", "Cannot start playback programmatically after it was paused by user.");
            return;
        }

        // Error recovery keeps the position and track selections, then resets and reopens, and
        // onPrepared starts playback again.
        if (state == -1) {
            flags &= ~(0x20000000 | 0x40000000);
            playbackSpeed = 1.0F;
            bufferedPosition = 0;
            // The position before the error is kept in pendingSeekPosition; startPlayback seeks back to it
            // after the source is reopened and prepared.
            if (pendingSeekPosition == -1)
                pendingSeekPosition = getPositionMs();
            saveTrackSelections();
            resetPlayer();
            openSource();
            return;
        }

        // Continues only at states 2 or 4, or at 5 when looping, when tryNext fails, or when the
        // state is still 5 after it; tryNext runs only when not looping.
        if (!(state == 2 || state == 4 || state == 5 && (isLooping() || !tryNext() || getState() == 5)))
            return;

        int focus;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            focus = audioManager.requestAudioFocus(audioFocusRequest);
        else
            focus = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // The one other result, AUDIOFOCUS_REQUEST_DELAYED, stops here; the later grant arrives as
        // AUDIOFOCUS_GAIN and the listener calls startPlayback again.
        if (focus != AudioManager.AUDIOFOCUS_REQUEST_FAILED && focus != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            return;

        player.start();

        // The pending seek is applied after start and then cleared.
        final int seekTo = pendingSeekPosition;
        if (seekTo != -1) {
            seekInternal(seekTo);
            pendingSeekPosition = -1;
        }

        // Resets set playbackSpeed back to 1.0, so the requested speed is reapplied here.
        final float speed = requestedSpeed;
        if (speed != playbackSpeed)
            applySpeed(speed);
        // Restores full volume when a duck was still in effect.
        if ((flags & 0x80000000) != 0) {
            flags &= 0x7fffffff;
            player.setVolume(1.0F, 1.0F);
        }
        flags &= ~0x10;
        onStarted();
        audioManager.registerMediaButtonEventReceiver(BaseVideoPlayer.componentName);
    }

    @Override
    public int getPositionMs() {
        return clampPosition(getCurrentPosition());
    }

    @Override
    public int getBufferedPosition() {
        return clampPosition(bufferedPosition);
    }

    /**
     * Converts the public index to the player's index; runtime exceptions from the player are
     * ignored.
     */
    @Override
    public void selectTrack(int publicIndex) {
        if (!isReady())
            return;
        try {
            final int playerIndex = convertToPlayerTrack(publicIndex);
            if (playerIndex < 0)
                return;
            player.selectTrack(playerIndex);
        } catch (RuntimeException ignored) {}
    }

    @Override
    public boolean hasTrack(int type) {
        // The type is normalized first; 0 means no matching player type, so the answer is false.
        if (!isReady() || (type = UiUtils.normalizeTrackType(type)) == 0)
            return false;
        try {
            final MediaPlayer.TrackInfo[] trackList = player.getTrackInfo();
            if (trackList != null && trackList.length != 0) {
                for (MediaPlayer.TrackInfo info : trackList) {
                    if (info.getTrackType() == type)
                        return true;
                }
            }
        } catch (RuntimeException ignored) {}
        return false;
    }

    /**
     * Returns the public index of the selected track of a type, or -1 when unsupported, below API
     * 21, none is selected, or the player throws.
     */
    @Override
    public int getSelectedTrack(int type) {
        if (!isReady())
            return -1;
        int index = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // getSelectedTrack needs API 21; type is mapped through normalizeTrackType and 0
                // means no match.
                if ((type = UiUtils.normalizeTrackType(type)) != 0 && (index = player.getSelectedTrack(type)) >= 0)
                    index = convertTrackIndex(index);
            }
        } catch (RuntimeException ignored) {
            index = -1;
        }
        return index >= 0 ? index : -1;
    }

    @Override
    public void pause(boolean manual) {
        if (isPlaying())
            pausePlayback(manual);
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public TrackInfo[] getTracks() {
        // Lists supported tracks in player order, so an array position equals the public index
        // used by the conversion methods.
        if (!isReady())
            return VideoPlayer.EMPTY_TRACKS;
        final TrackInfo[] publicTracks;
        try {
            final MediaPlayer.TrackInfo[] playerTracks = player.getTrackInfo();
            if (playerTracks == null || playerTracks.length == 0)
                return VideoPlayer.EMPTY_TRACKS;
            final List<TrackInfo> tracks = new LinkedList<>();
            for (final MediaPlayer.TrackInfo track : playerTracks) {
                final TrackInfo publicTrack;
                switch (track.getTrackType()) {
                    case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO:
                        // Track formats need API 19; below that a default-constructed track info
                        // is used.
                        final MediaFormat video = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? track.getFormat() : null;
                        if (video == null)
                            publicTrack = new VideoTrackInfo();
                        else
                            publicTrack = new VideoTrackInfo(null, video.getInteger(MediaFormat.KEY_WIDTH),
                                    video.getInteger(MediaFormat.KEY_HEIGHT), video.getFloat(MediaFormat.KEY_FRAME_RATE),
                                    video.getInteger(MediaFormat.KEY_BIT_RATE));
                        break;
                    case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO:
                        final MediaFormat audio = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? track.getFormat() : null;
                        if (audio == null) {
                            final AudioTrackInfo info = new AudioTrackInfo();
                            info.language = track.getLanguage();
                            publicTrack = info;
                        } else
                            publicTrack = new AudioTrackInfo(null, track.getLanguage(), audio.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
                                    audio.getInteger(MediaFormat.KEY_SAMPLE_RATE), audio.getInteger(MediaFormat.KEY_BIT_RATE));
                        break;
                    case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT:
                        publicTrack = new SubtitleTrackInfo(track.getLanguage());
                        break;
                    default:
                        continue;
                }
                tracks.add(publicTrack);
            }
            publicTracks = tracks.toArray(new TrackInfo[tracks.size()]);
        } catch (RuntimeException ignored) {
            return VideoPlayer.EMPTY_TRACKS;
        }
        return publicTracks;
    }

    @Override
    public void seekWhenReady(int position, boolean manual) {
        if (isPlaying())
            seekInternal(position);
        else {
            pendingSeekPosition = position;
            startPlayback(manual);
        }
    }

    @Override
    public void deselectTrack(int publicIndex) {
        if (!isReady())
            return;
        try {
            final int playerIndex = convertToPlayerTrack(publicIndex);
            if (playerIndex < 0)
                return;
            player.deselectTrack(playerIndex);
        } catch (RuntimeException ignored) {}
    }

    @Override
    protected void releasePlayer(boolean manual) {
        // Drawer interaction is enabled only when a player existed to release.
        final boolean active = player != null;
        final AbstractVideoView view = this.view;

        if (view != null)
            view.setDrawerInteractionEnabled(active);

        if (!active)
            return;

        final boolean playing = isPlaying();
        // Keeps the position for the next player unless a seek is already pending or the state is
        // 5.
        if (pendingSeekPosition == -1 && getState() != 5)
            pendingSeekPosition = getPositionMs();
        saveTrackSelections();
        if (playing) {
            player.pause();
            flags = (flags & ~0x10) | (manual ? 0x10 : 0);
        }
        // Only a prepared player is stopped before release, as in resetPlayer.
        if (getState() > 1)
            player.stop();
        player.release();
        player = null;
        flags &= ~(0x20000000 | 0x40000000 | 0x80000000);
        setLoading(false);
        playbackSpeed = 1.0F;
        bufferedPosition = 0;
        abandonAudioFocus();
        // noisyReceiver is created together with the player in applySurface, so it is set whenever
        // this point is reached.
        noisyReceiver.unregister();
        noisyReceiver = null;

        if (playing)
            flushStop();
        final AbstractVideoView target = this.view;
        if (target != null)
            target.setCues(null);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void setPlaybackSpeed(float speed) {
        // Stores the requested speed and applies it at once only while preparing or playing;
        // otherwise startPlayback applies it after the next start.
        if (!isValidSpeed(speed))
            return;
        requestedSpeed = speed;
        if (getState() == 1 || isPlaying())
            applySpeed(speed);
    }
}
