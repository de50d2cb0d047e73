/*
 * Launches MainActivity under Robolectric with native graphics, then walks the bottom bar. Before
 * the activity is built, it grants the media permissions and fills the host's media store with
 * three videos and two songs. It also binds the music service. It then clicks each of the three
 * tabs in turn. After each click it draws the whole decor view into a PNG under target and prints
 * the texts of the text views that are visible on screen, in tree order.
 */
package com.syrivex.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrivex.videoplayer.Utils.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host: Robolectric builds MainActivity over a few videos and songs, and each
 * page of the bottom bar is saved as target/start-N.png and its texts printed. Not part of the
 * test suite: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Granted before the activity is built, so that anything it checks while starting already
        // sees these permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Host.mediaStore();
        Host.insertVideo("Beach day.mp4", "Trips", 95_000);
        Host.insertVideo("Mountain trail.mp4", "Trips", 3_725_000);
        Host.insertVideo("Birthday.mp4", "Family", 61_000);
        Host.insertSong("Morning light", "The Walkers", "Daybreak", 201_000);
        Host.insertSong("Evening rain", "Nora Vale", "Weather", 187_000);
        Host.bindMusicService();

        // setup() takes the activity through create, start and resume. The settle after it comes
        // before any tab is clicked, so the first page is captured only after its work has run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        View[] tabs = {activity.binding.linVideo, activity.binding.linMusic, activity.binding.linSetting};
        // page is both the index into tabs and the N in start-N.png, so start-0 is the video tab,
        // start-1 music and start-2 settings.
        for (int page = 0; page < tabs.length; page++) {
            tabs[page].performClick();
            Host.settle();
            View root = activity.getWindow().getDecorView();
            File png = new File("target/start-" + page + ".png");
            save(root, png);
            System.out.println("Page " + page + " (" + png + "): " + texts(root));
        }
    }

    private static void save(View root, File file) throws IOException {
        // The bitmap takes the decor view's laid-out size, so the window must already be measured.
        // createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not shown, or has no visible rectangle on screen, is dropped together
        // with its whole subtree. This keeps texts of pages the click has hidden out of the
        // printout.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
