package com.mm.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.mm.player.log.PlayerEventReporter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerLogTest {

    @Test
    public void openingAStreamWritesThePullLogFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        PlayerEventReporter.sdkEnabled = true;
        VideoPlayer player = PlayerManager.createPlayer();
        player.open("http://media.service.example/v/clip.mp4", null, false, null);
        shadowOf(Looper.getMainLooper()).idle();

        File[] logs = new File(app.getFilesDir(), "mmfile_playersdk_statistic").listFiles();
        assertTrue(logs != null && logs.length == 1);
        String text = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("|mmvideo_sdk|") && text.contains("\"player_log_type\":\"vodPullInit\""));
        assertTrue(text, text.contains("\"cdn_domain\":\"media.service.example\""));
    }

    // A sandbox of its own (the extra package names no class): the preloader reads the app key as its class loads.
    @Test
    @Config(instrumentedPackages = "sandbox.player.appkey")
    public void cacheHitStoreOfAnAppKeyLiesOnTheSdCard() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        PlayerManager.setAppKey("vchat");
        MediaPreloader preloader = (MediaPreloader) PlayerManager.getUriCacheResolver();
        assertTrue(preloader.markFeedCached("/v/clip.mp4"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "vchat/diskcache").isDirectory());
    }
}
