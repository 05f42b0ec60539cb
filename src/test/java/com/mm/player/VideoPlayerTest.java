package com.mm.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoPlayerTest {

    private File video(long durationMs) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        file.createNewFile();
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        return file;
    }

    @Test
    public void playsPausesResumesAndCompletes() throws Exception {
        File file = video(1000);
        List<Integer> states = new ArrayList<>();
        VideoPlayer player = PlayerManager.createPlayer();
        player.setOnStateChangedListener(states::add);
        player.setLooping(false);
        player.open(file.getAbsolutePath(), null, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        // prepared, then the first frame rendered
        assertEquals(Arrays.asList(2, 5), states);
        assertTrue(player.isPlaying());
        assertEquals(1000, player.getDuration());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        player.pause();
        long pausedAt = player.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(player.isPlaying());
        assertEquals(pausedAt, player.getCurrentPosition());
        assertEquals(Arrays.asList(2, 5), states);

        player.resume();
        assertTrue(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 - pausedAt));
        assertEquals(Arrays.asList(2, 5, 6), states);
        assertFalse(player.isPlaying());
    }

    @Test
    public void loopingRestartsAfterCompletion() throws Exception {
        File file = video(500);
        List<Integer> states = new ArrayList<>();
        VideoView view = new VideoView(RuntimeEnvironment.getApplication());
        view.setOnStateChangedListener(states::add);
        view.play(file.getAbsolutePath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Arrays.asList(2, 5, 6), states);
        assertTrue(view.isPlaying());
        assertTrue(view.getCurrentPosition() < 500);

        view.stop();
        assertFalse(view.isPlaying());
    }

    @Test
    public void listenerSetDuringPlaybackHearsTheNextVideo() throws Exception {
        File file = video(500);
        VideoView view = new VideoView(RuntimeEnvironment.getApplication());
        view.play(file.getAbsolutePath());
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> states = new ArrayList<>();
        view.setOnStateChangedListener(states::add);
        view.play(file.getAbsolutePath());
        shadowOf(Looper.getMainLooper()).idle();
        // prepared, then the first frame of the second video
        assertEquals(Arrays.asList(2, 5), states);
        view.stop();
    }

    @Test
    public void missingSourceNeverPrepares() {
        List<Integer> states = new ArrayList<>();
        VideoPlayer player = PlayerManager.createPlayer();
        player.setOnStateChangedListener(states::add);
        player.open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.mp4").getAbsolutePath(), null, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(states.isEmpty());
        assertFalse(player.isPlaying());
    }
}
