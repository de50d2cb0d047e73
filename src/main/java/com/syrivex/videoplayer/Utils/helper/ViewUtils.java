/*
 * Small view helpers: screen size in pixels, hiding the soft keyboard, an orientation check, and
 * showing or hiding the mini player on every open screen that has one. setMiniPlayerVisibility
 * reaches each screen through its activity's static instance field and data binding, so any screen
 * whose instance, binding or container is null is simply skipped. The media path held by
 * PlaybackController gates only the show case. Because it changes views directly, it belongs on
 * the UI thread.
 */
package com.syrivex.videoplayer.Utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.syrivex.videoplayer.Utils.activity.MainActivity;
import com.syrivex.videoplayer.Utils.music.helper.PlaybackController;
import com.syrivex.videoplayer.Utils.musicplayer.activity.AlbumDetailActivity;
import com.syrivex.videoplayer.Utils.musicplayer.activity.ArtistDetailActivity;
import com.syrivex.videoplayer.Utils.musicplayer.activity.GenreDetailActivity;
import com.syrivex.videoplayer.Utils.musicplayer.activity.PlaylistDetailActivity;
import com.syrivex.videoplayer.Utils.videoplayer.activitiy.Mp3ConvoterActivity;

import app.binding.AlbumDetailBinding;
import app.binding.ArtistDetailBinding;
import app.binding.GenreDetailBinding;
import app.binding.ActivityPlaylistDetailBinding;
import app.binding.HomeBinding;
import app.binding.Mp3ConvoterBinding;

public class ViewUtils {
    /**
     * Fills a Point with the size that Display.getSize reports for the default display, in pixels,
     * with x as width and y as height.
     */
    @NonNull
    public static Point getScreenSize(@NonNull Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }
    /**
     * Does nothing when the activity is null or no view has focus, because hideSoftInputFromWindow
     * needs the focused view's window token.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Only ORIENTATION_LANDSCAPE counts; portrait and undefined orientations return false.
     */
    public static boolean isLandscape(@NonNull final Resources res) {
        return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
    /**
     * true sets each mini player to VISIBLE; false sets GONE, which also frees its layout space.
     * Each screen is checked on its own, so a screen that is not open does not stop the others
     * from updating.
     */
    public static void setMiniPlayerVisibility(boolean visible) {
        if (visible){
            // nothing to show until something has been loaded for playback
            if (PlaybackController.getInstance().currentMediaPath == null || PlaybackController.getInstance().currentMediaPath.equals("")){
                return;
            }
            // The main, artist and playlist screens name the container relativeMiniFragment, the
            // album and genre screens call it relativeBanner1, and the converter screen uses a
            // FrameLayout named miniPlayer. A new screen must be added to both branches, with its
            // own field name.
            if (MainActivity.instance != null){
                HomeBinding binding = MainActivity.instance.binding;
                if (binding != null){
                    RelativeLayout miniPlayer= binding.relativeMiniFragment;
                    if (miniPlayer != null)
                        miniPlayer.setVisibility(View.VISIBLE);
                }
            }
            if(AlbumDetailActivity.instance !=null){
                AlbumDetailBinding binding = AlbumDetailActivity.instance.binding;
                if (binding != null){
                    RelativeLayout miniPlayer= binding.relativeBanner1;
                    if (miniPlayer != null)
                    miniPlayer.setVisibility(View.VISIBLE);
                }
            }
            if(ArtistDetailActivity.instance !=null){
                ArtistDetailBinding binding = ArtistDetailActivity.instance.binding;
                if (binding != null){
                    RelativeLayout miniPlayer= binding.relativeMiniFragment;
                    if (miniPlayer != null)
                        miniPlayer.setVisibility(View.VISIBLE);
                }
            }
            if(GenreDetailActivity.instance !=null){
                GenreDetailBinding binding = GenreDetailActivity.instance.binding;
                if (binding != null){
                    RelativeLayout miniPlayer= binding.relativeBanner1;
                    if (miniPlayer != null)
                        miniPlayer.setVisibility(View.VISIBLE);
                }
            }
            // The playlist screen exposes its instance as currentInstance rather than instance.
            if(PlaylistDetailActivity.currentInstance !=null){
                ActivityPlaylistDetailBinding binding = PlaylistDetailActivity.currentInstance.binding;
                if (binding != null){
                    RelativeLayout miniPlayer= binding.relativeMiniFragment;
                    if (miniPlayer != null)
                        miniPlayer.setVisibility(View.VISIBLE);
                }
            }
            if(Mp3ConvoterActivity.instance !=null){
                Mp3ConvoterBinding binding = Mp3ConvoterActivity.instance.binding;
                if (binding != null){
                    FrameLayout miniPlayer= binding.miniPlayer;
                    if (miniPlayer != null)
                        miniPlayer.setVisibility(View.VISIBLE);
                }
            }
        }else{
            // Hiding has no media-path check, so it runs for every open screen even when nothing
            // has been loaded.
            if (MainActivity.instance != null){
                HomeBinding binding = MainActivity.instance.binding;
                if (binding != null){
                    RelativeLayout miniPlayer= binding.relativeMiniFragment;
                    if (miniPlayer != null)
                        miniPlayer.setVisibility(View.GONE);
                }
            }
            if(AlbumDetailActivity.instance !=null){
                AlbumDetailBinding binding = AlbumDetailActivity.instance.binding;
                if (binding != null){
                    RelativeLayout miniPlayer= binding.relativeBanner1;
                    if (miniPlayer != null)
                        miniPlayer.setVisibility(View.GONE);
                }
            }
            if(ArtistDetailActivity.instance !=null){
                ArtistDetailBinding binding = ArtistDetailActivity.instance.binding;
                if (binding != null){
                    RelativeLayout miniPlayer= binding.relativeMiniFragment;
                    if (miniPlayer != null)
                        miniPlayer.setVisibility(View.GONE);
                }
            }
            if(GenreDetailActivity.instance !=null){
                GenreDetailBinding binding = GenreDetailActivity.instance.binding;
                if (binding != null){
                    RelativeLayout miniPlayer= binding.relativeBanner1;
                    if (miniPlayer != null)
                        miniPlayer.setVisibility(View.GONE);
                }
            }
            if(PlaylistDetailActivity.currentInstance !=null){
                ActivityPlaylistDetailBinding binding = PlaylistDetailActivity.currentInstance.binding;
                if (binding != null){
                    RelativeLayout miniPlayer= binding.relativeMiniFragment;
                    if (miniPlayer != null)
                        miniPlayer.setVisibility(View.GONE);
                }
            }
            if(Mp3ConvoterActivity.instance !=null){
                Mp3ConvoterBinding binding = Mp3ConvoterActivity.instance.binding;
                if (binding != null){
                    FrameLayout miniPlayer= binding.miniPlayer;
                    if (miniPlayer != null)
                        miniPlayer.setVisibility(View.GONE);
                }
            }
        }
    }
}
