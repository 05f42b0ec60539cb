// Stand-in for the closed audio SDK's voice-message player (the SDK played Opus files).
// This one plays the file with Android's MediaPlayer.
package app.media.audio.player;

import android.media.MediaPlayer;

import java.io.File;

public class IAudioPlayer {

    public interface RecorderListener {
        void onStart();

        void onFinish();

        void onComplete();

        void onError(int errCode);
    }

    private MediaPlayer player;
    private File file;
    private RecorderListener listener;

    public static IAudioPlayer create() {
        return new IAudioPlayer();
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    public void setOutputFile(File file) {
        this.file = file;
    }

    public void start() {
        stop();
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            release();
            if (listener != null) listener.onComplete();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            if (listener != null) listener.onError(what);
            return true;
        });
        try {
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            player.start();
        } catch (Exception e) {
            release();
            if (listener != null) listener.onError(-1);
            return;
        }
        if (listener != null) listener.onStart();
    }

    public void pause() {
        if (isRecording()) player.pause();
    }

    public void stop() {
        if (player == null) return;
        release();
        if (listener != null) listener.onFinish();
    }

    /** True while a file is playing (the SDK's name). */
    public boolean isRecording() {
        return player != null && player.isPlaying();
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    private void release() {
        if (player == null) return;
        player.release();
        player = null;
    }
}
