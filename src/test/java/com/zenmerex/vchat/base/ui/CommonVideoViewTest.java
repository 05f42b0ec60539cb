/*
 * Checks that the video view's countdown label starts at the clip's length as mm:ss, counts down
 * once a second, and is blanked once about three seconds have passed. The clip's length comes from
 * Robolectric's media metadata shadow, keyed by the file's path. Time moves only when the test
 * advances the main looper's virtual clock, so each assertion reads the label at an exact elapsed
 * time.
 */
package com.zenmerex.vchat.base.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.TextView;

import app.util.AppContextHolder;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonVideoViewTest {

    @Test
    public void countdownLabelShowsLengthThenClearsAfterThreeSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        File file = new File(app.getCacheDir(), "long.mp4");
        // An empty file is enough: the length is read from the metadata registered next, under the
        // same absolute path.
        file.createNewFile();
        // 125000 ms is 125 s, or 2 min 5 s, which the label shows as "02:05".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        CommonVideoView view = new CommonVideoView(app);
        view.setVideoUrl(file.getAbsolutePath());
        view.playVideo();
        // 300 ms of virtual time lets the playback work posted to the main looper run before the
        // label is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TextView label = null;
        // The last TextView child is taken as the label; if the view had none, label would stay
        // null and the reads below would throw.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof TextView) label = (TextView) view.getChildAt(i);
        }

        view.startDurationCountDown();
        // Read at once, before any tick: the full 125 s.
        assertEquals("02:05", label.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // After 2000 ms, two ticks have passed: 125 - 2 = 123 s, shown as "02:03".
        assertEquals("02:03", label.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // At 4000 ms, past the three-second mark, the label is empty.
        assertEquals("", label.getText().toString());
    }
}
