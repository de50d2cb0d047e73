/*
 * Robolectric tests for the MP3 converter and the About page. setUp puts two videos in the media
 * store through Host and registers extractor tracks for them: one has a video track followed by an
 * AAC track, the other has only a video track. choose clicks through the converter's chooser
 * dialog the way a user would. The converter test goes from a video with no audio, through a
 * successful copy, to playing the result in the music service. The About test checks the version
 * text and the intents that the About links start.
 */
package com.syrivex.videoplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.syrivex.videoplayer.Utils.activity.MainActivity;
import com.syrivex.videoplayer.Utils.musicplayer.service.MusicService;
import com.syrivex.videoplayer.Utils.videoplayer.activitiy.Mp3ConvoterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** The About page and the MP3 converter. */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    /**
     * 4096 bytes counting up and wrapping every 256, so a copy that loses or reorders bytes fails
     * the byte-for-byte comparison.
     */
    private final byte[] samples = new byte[4096];
    private String withAudio, silent;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        Host.mediaStore();
        withAudio = Host.pathOf(Host.insertVideo("Concert.mp4", "Trips", 60_000));
        silent = Host.pathOf(Host.insertVideo("Timelapse.mp4", "Trips", 30_000));
        for (int i = 0; i < samples.length; i++) samples[i] = (byte) i;
        // The audio track is registered second, so extractAudio has to skip the video track at
        // index 0 to find it.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(withAudio), MediaFormat.createVideoFormat("video/avc", 1280, 720), new byte[512]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(withAudio), MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44_100, 2), samples);
        // The silent video has only a video track, so extractAudio returns null for it.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(silent), MediaFormat.createVideoFormat("video/avc", 1280, 720), new byte[512]);
    }

    /**
     * Finds the RecyclerView inside the dialog's custom panel by following first children, then
     * binds every row, ad slots included, with the view type of that row, and clicks each row
     * whose name starts with the given text.
     */
    private static void choose(Mp3ConvoterActivity converter, String name) throws InterruptedException {
        converter.binding.openVideos.performClick();
        Host.settle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView videos = null;
        for (View view = chooser.findViewById(androidx.appcompat.R.id.custom); videos == null; view = ((android.view.ViewGroup) view).getChildAt(0))
            if (view instanceof RecyclerView) videos = (RecyclerView) view;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) videos.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(videos, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (((TextView) row.itemView.findViewById(R.id.text_videoName)).getText().toString().startsWith(name)) row.itemView.performClick();
        }
        Host.settle();
    }

    @Test
    public void convertsTheAudioTrackListsAndPlaysIt() throws Exception {
        // The service is bound before the activity starts, so the music screen can connect to it
        // and the mini player can show later.
        MusicService service = Host.bindMusicService();
        Mp3ConvoterActivity converter = Robolectric.buildActivity(Mp3ConvoterActivity.class).setup().get();
        Host.settle();
        assertEquals(View.VISIBLE, converter.findViewById(R.id.line_no_data).getVisibility());

        choose(converter, "Timelapse");
        assertEquals(converter.getString(R.string.no_audio_track), ShadowToast.getTextOfLatestToast());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Video Player");
        // The silent video fails before mkdirs, so the folder may not exist at all, and a missing
        // folder counts as no files.
        assertEquals(0, folder.exists() ? folder.listFiles().length : 0);

        choose(converter, "Concert");
        File[] written = folder.listFiles();
        assertEquals(1, written.length);
        assertTrue(written[0].getName(), written[0].getName().startsWith("Concert") && written[0].getName().endsWith(".m4a"));
        // The test expects the written file to hold exactly the bytes handed to the extractor as
        // samples.
        assertArrayEquals(samples, Files.readAllBytes(written[0].toPath()));
        try (Cursor audio = converter.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            // The only audio row is the one insertMediaRecord added for the converted file.
            assertEquals(1, audio.getCount());
        }
        assertEquals(View.GONE, converter.findViewById(R.id.line_no_data).getVisibility());
        assertEquals(1, converter.binding.recycler.getAdapter().getItemCount());

        // Registers media info for the new file's path, so the shadow MediaPlayer can prepare it
        // when the row is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(written[0].getPath()), new ShadowMediaPlayer.MediaInfo(60_000, 50));
        // The holder at position 0 exists only because the earlier settle let the list lay out its
        // rows.
        converter.binding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.settle();
        assertTrue(service.isPlaying());
        assertEquals(written[0].getPath(), service.getCurrentSong().data);
        assertEquals(View.VISIBLE, converter.binding.miniPlayer.getVisibility());
    }

    @Test
    public void aboutPageOpensTheConverterAndItsLinks() throws Exception {
        Host.bindMusicService();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.binding.linSetting.performClick();
        Host.settle();
        assertEquals("Version 11.0", ((TextView) home.findViewById(R.id.verstion_app)).getText().toString());

        home.findViewById(R.id.linear_mp3_convotor).performClick();
        // Each tap is followed by getNextStartedActivity, which takes the intents off the queue in
        // order, so every check sees the intent of its own tap.
        assertEquals(Mp3ConvoterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.linear_share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Let me recommend you this application"));
        home.findViewById(R.id.lin_rate).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.syrivex.videoplayer"), shadowOf(home).getNextStartedActivity().getData());
        home.findViewById(R.id.linearPrivacy).performClick();
        assertEquals(Uri.parse("https://mediaapp.example/home"), shadowOf(home).getNextStartedActivity().getData());
    }
}
