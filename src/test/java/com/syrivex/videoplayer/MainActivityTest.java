/*
 * Checks that the bottom bar drives the main pager: page 0 is video, 1 music and 2 settings, and
 * tapping music also marks that entry selected. The media store and the music service are set up
 * through Host before the activity is built, and Host.idle runs before the first check on the
 * starting page.
 */
package com.syrivex.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrivex.videoplayer.Utils.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomBarSwitchesPages() {
        Host.mediaStore();
        Host.bindMusicService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        assertEquals(0, activity.binding.drawerContent.getCurrentItem());
        // After each click, the pager's current item is read back at once, with no idling between
        // the click and the check.
        activity.binding.linMusic.performClick();
        assertEquals(1, activity.binding.drawerContent.getCurrentItem());
        assertTrue(activity.binding.linMusic.isSelected());
        activity.binding.linSetting.performClick();
        assertEquals(2, activity.binding.drawerContent.getCurrentItem());
        activity.binding.linVideo.performClick();
        assertEquals(0, activity.binding.drawerContent.getCurrentItem());
    }
}
