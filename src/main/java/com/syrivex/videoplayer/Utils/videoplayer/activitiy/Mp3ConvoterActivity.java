/*
 * Lets the user pick a video from a dialog list that also carries ad rows, then copies that
 * video's first audio track into the Music folder on a background thread, with no re-encoding. The
 * result comes back on the main thread, where the new file is registered in the media store and
 * the list is rebuilt. The list is read again from the output folder on every create and after
 * each conversion, so it shows whatever files are in that folder, newest first. The static
 * extractAudio does the copying and depends on no activity state.
 */
package com.syrivex.videoplayer.Utils.videoplayer.activitiy;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.adapter.VideoSelectAdapter;
import com.syrivex.videoplayer.Utils.display.MediaSaver;
import com.syrivex.videoplayer.Utils.music.adapter.SongAdapter;
import com.syrivex.videoplayer.Utils.music.model.Song;
import com.syrivex.videoplayer.Utils.musicplayer.activity.BaseMusicActivity;
import com.syrivex.videoplayer.Utils.videoplayer.ads.AdLoader;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.Mp3ConvoterBinding;

/**
 * Writes the audio track of a chosen video to a file of its own in the Music folder, without
 * re-encoding, and lists the files written; a tap plays one in the music player.
 */
public class Mp3ConvoterActivity extends BaseMusicActivity {

    /**
     * Set in onCreate and cleared in onDestroy only when it still points to this activity, so a
     * newer instance that was created before the old one was destroyed keeps its reference.
     */
    public static Mp3ConvoterActivity instance;
    public Mp3ConvoterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Mp3ConvoterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        binding.back.setOnClickListener(v -> finish());
        binding.openVideos.setOnClickListener(v -> chooseVideo());
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        AdLoader.loadBanner(this, binding.relativeBanner);
        // Fills the list as soon as the activity opens, so files from earlier sessions show before
        // anything new is converted.
        showConversions();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }

    private void chooseVideo() {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.choose_video).setView(list)
                .setNegativeButton(android.R.string.cancel, null).create();
        // Copied into a List<Object> so the Integer placeholders and, later, the native ad object
        // can sit in the same list as the videos.
        List<Object> videos = new ArrayList<>(SubVideoActivity.loadVideos(this, SubVideoActivity.ALL_VIDEOS));
        // Ad slots at rows 2, 9, 16 ..., as in the video lists; a native ad fills them once it loads.
        for (int i = 2; i < videos.size(); i += 7) videos.add(i, 0);
        // The row callback closes the dialog before starting the conversion, so the progress view
        // in the activity is not hidden behind it.
        VideoSelectAdapter adapter = new VideoSelectAdapter(this, videos, path -> {
            dialog.dismiss();
            convert(path);
        });
        list.setAdapter(adapter);
        // When the native ad arrives, every Integer placeholder is replaced by that one ad object,
        // and the adapter is then redrawn as a whole; until then the slots keep their placeholder.
        new com.google.android.gms.ads.AdLoader.Builder(this, AdLoader.googleNativeId).forNativeAd(ad -> {
            for (int i = 0; i < videos.size(); i++) if (videos.get(i) instanceof Integer) videos.set(i, ad);
            adapter.notifyDataSetChanged();
        }).build().loadAd(new AdRequest.Builder().build());
        dialog.show();
    }

    private void convert(String videoPath) {
        binding.progress.setVisibility(View.VISIBLE);
        // Resolved on the main thread before the worker starts, so the thread only reads a File
        // and does not call into the activity.
        File outputDir = getOutputDir();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File audio = null;
            try {
                // Any IOException or RuntimeException from the extractor or the muxer leaves audio
                // null, so a failed copy shows the same no_audio_track toast as a video that has
                // no audio.
                audio = extractAudio(videoPath, outputDir);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            // Copied into a new local because the lambda posted below needs a variable that is
            // assigned only once.
            File result = audio;
            main.post(() -> {
                binding.progress.setVisibility(View.GONE);
                if (result == null) {
                    Toast.makeText(this, R.string.no_audio_track, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The file is registered under the audio collection before the list is rebuilt;
                // the list itself is read from the folder on disk.
                MediaSaver.insertMediaRecord(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, result, null);
                showConversions();
            });
        }).start();
    }

    private File getOutputDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), getString(R.string.app_name));
    }

    /** Lists the files written so far, newest first, or the "no data" view. */
    private void showConversions() {
        // listFiles returns null when the folder does not exist yet, for example before the first
        // conversion, and that case is turned into an empty array.
        File[] files = getOutputDir().listFiles(File::isFile);
        if (files == null) files = new File[0];
        // The comparator puts the larger lastModified first, so a file written at 2000 ms sorts
        // before one written at 1000 ms.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<Song> songs = new ArrayList<>();
        // Each file becomes a Song with -1 as its id, its name without the extension as the title,
        // its path, and its modification time in seconds (for example 1700000000123 ms becomes
        // 1700000000), labelled with the converted_audio string.
        for (File file : files)
            songs.add(new Song(-1, MediaSaver.stripExtension(file.getName()), 0, 0, file.getPath(),
                    file.lastModified() / 1000, -1, "", -1, getString(R.string.converted_audio)));
        binding.recycler.setAdapter(new SongAdapter(this, songs, R.layout.item_list1, false, null));
        // When there are no songs, the no-data view is shown and the list is hidden; the two
        // visibilities are always set as a pair.
        findViewById(R.id.line_no_data).setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recycler.setVisibility(songs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies the first audio track of the video into a new file in outputDir, in the container
     * that holds its format: M4A for AAC, 3GP for AMR, WebM for Vorbis and Opus.
     *
     * @return the file, or null when the video has no audio track that one of them holds
     */
    static File extractAudio(String videoPath, File outputDir) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(videoPath);
            int track = -1;
            MediaFormat format = null;
            // The loop condition checks track < 0, so it stops at the first audio track and format
            // still holds that track's format; when no track is audio, format is the last track's
            // format, and it is not used.
            for (int i = 0; i < extractor.getTrackCount() && track < 0; i++) {
                format = extractor.getTrackFormat(i);
                if (format.getString(MediaFormat.KEY_MIME).startsWith("audio/")) track = i;
            }
            if (track < 0) return null;
            String mime = format.getString(MediaFormat.KEY_MIME);
            int container;
            String extension;
            // The container is chosen from the MIME type alone, for example audio/mp4a-latm goes
            // into MPEG-4 as .m4a.
            if (mime.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                container = MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4;
                extension = ".m4a";
            } else if (mime.equals(MediaFormat.MIMETYPE_AUDIO_AMR_NB) || mime.equals(MediaFormat.MIMETYPE_AUDIO_AMR_WB)) {
                container = MediaMuxer.OutputFormat.MUXER_OUTPUT_3GPP;
                extension = ".3gp";
            } else if (mime.equals(MediaFormat.MIMETYPE_AUDIO_VORBIS) || mime.equals(MediaFormat.MIMETYPE_AUDIO_OPUS)) {
                container = MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM;
                extension = ".webm";
            } else {
                // Returns before mkdirs, so a video whose audio has no matching container never
                // creates the output folder.
                return null;
            }
            outputDir.mkdirs();
            File output = new File(outputDir, MediaSaver.stripExtension(new File(videoPath).getName()) + extension);
            // The file name is taken from the video name; on a clash a counter is added, so with
            // Concert.m4a present the next name is Concert (1).m4a, then Concert (2).m4a.
            for (int n = 1; output.exists(); n++)
                output = new File(outputDir, MediaSaver.stripExtension(new File(videoPath).getName()) + " (" + n + ")" + extension);
            // With only this track selected, readSampleData returns samples of the audio track
            // alone, and the other tracks are skipped.
            extractor.selectTrack(track);
            MediaMuxer muxer = new MediaMuxer(output.getPath(), container);
            try {
                // The track is added before start, because MediaMuxer accepts no new tracks once
                // it has started.
                int outTrack = muxer.addTrack(format);
                muxer.start();
                // The buffer is sized to the format's largest sample when the format gives one,
                // and to 1 << 20 = 1048576 bytes otherwise.
                ByteBuffer buffer = ByteBuffer.allocate(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                        ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1 << 20);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                // readSampleData returns -1 after the last sample, which ends the loop; a sample
                // of 0 bytes is still written.
                while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                    info.offset = 0;
                    info.presentationTimeUs = extractor.getSampleTime();
                    // The extractor's sync flag is turned into the muxer's key-frame flag, and
                    // every other sample flag is dropped.
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(outTrack, buffer, info);
                    extractor.advance();
                }
                // stop writes out the finished container; when writeSampleData throws, stop is
                // skipped, but release still runs in the finally block.
                muxer.stop();
            } finally {
                muxer.release();
            }
            return output;
        } finally {
            // The extractor is released on every path, including both early null returns and
            // exceptions.
            extractor.release();
        }
    }
}
