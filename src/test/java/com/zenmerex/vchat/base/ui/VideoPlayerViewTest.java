/*
 * Drives the player view through play, pause, resume and natural completion on a 1000 ms clip
 * whose length comes from Robolectric's media metadata shadow. Every state report is collected in
 * a list. The main looper's virtual clock is advanced by hand, so the position can be checked
 * frozen while paused and the clip can be run exactly to its end.
 */
package com.zenmerex.vchat.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
@Config(application = Application.class)
public class VideoPlayerViewTest {

    @Test
    public void playsPausesResumesAndCompletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "clip.mp4");
        file.createNewFile();
        // The clip's length is 1000 ms, which getDuration must report unchanged.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        List<Integer> states = new ArrayList<>();
        VideoPlayerView view = new VideoPlayerView(app);
        // Each state code is appended in the order it is reported.
        view.setOnStateChangedListener(states::add);
        // With looping off, playback stops at the clip's end instead of starting over, so
        // completion is reported.
        view.setLoopPlay(false);
        view.setMuteMode(true);

        view.playVideo(file.getAbsolutePath());
        // 300 ms lets preparation and the start of playback, posted to the main looper, finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(view.isPlaying());
        assertEquals(1000, view.getDuration());

        view.pause();
        long pausedAt = view.getCurrentPosition();
        // 2000 ms is twice the clip's length, so a paused clock that still moved would have run
        // past the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(view.isPlaying());
        assertEquals(pausedAt, view.getCurrentPosition());

        view.resume();
        assertTrue(view.isPlaying());
        // Only the unplayed rest is advanced. For example, if paused at 300 ms, 700 ms more
        // reaches the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 - pausedAt));
        // The whole run yields exactly three reports, with these codes in this order.
        assertEquals(Arrays.asList(2, 5, 6), states);
        assertFalse(view.isPlaying());
    }
}
