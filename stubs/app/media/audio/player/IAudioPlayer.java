package app.media.audio.player;

import android.media.MediaPlayer;
import java.io.File;

/**
 * Stands for the media SDK's voice-message player (its opus decoder is not to be had): plays the
 * file through android.media.MediaPlayer and reports to one listener.
 */
public interface IAudioPlayer {

    interface RecorderListener {
        void onStart();

        void onError(int errCode);

        void onComplete();

        void onFinish();
    }

    static IAudioPlayer create() {
        return new Impl();
    }

    void setListener(RecorderListener listener);

    void setOutputFile(File file);

    void start();

    void stop();

    boolean isRecording();

    void load(File file);

    void play();

    void pause();

    boolean isPlaying();

    long getCurrentPosition();

    class Impl implements IAudioPlayer {
        private RecorderListener listener;
        private File file;
        private MediaPlayer player;

        @Override
        public void setListener(RecorderListener listener) {
            this.listener = listener;
        }

        @Override
        public void setOutputFile(File file) {
            this.file = file;
        }

        @Override
        public void start() {
            stop();
            player = new MediaPlayer();
            try {
                player.setDataSource(file.getAbsolutePath());
                player.setOnCompletionListener(mp -> {
                    release();
                    if (listener != null) {
                        listener.onComplete();
                    }
                });
                player.prepare();
                player.start();
                if (listener != null) {
                    listener.onStart();
                }
            } catch (Exception e) {
                release();
                if (listener != null) {
                    listener.onError(-1);
                }
            }
        }

        @Override
        public void stop() {
            if (player != null) {
                release();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }

        @Override
        public boolean isRecording() {
            return isPlaying();
        }

        @Override
        public void load(File file) {
            setOutputFile(file);
        }

        @Override
        public void play() {
            start();
        }

        @Override
        public void pause() {
            stop();
        }

        @Override
        public boolean isPlaying() {
            return player != null && player.isPlaying();
        }

        @Override
        public long getCurrentPosition() {
            return player != null ? player.getCurrentPosition() : 0;
        }

        private void release() {
            MediaPlayer p = player;
            player = null;
            if (p != null) {
                p.release();
            }
        }
    }
}
