// Stand-in for the closed audio SDK's voice-message recorder (the SDK wrote Opus files).
// This one records the microphone with Android's MediaRecorder into the given path (AAC).
package lib.media.audio.recorder;

import android.media.MediaRecorder;

import java.io.File;

public class IAudioRecorder {

    public interface PlayerListener {
        void onStart(File handleFile);

        void onFakeStop(File handleFile, String fileName, long duration);

        void onRealData(File handleFile, String fileName, byte[] buffer);

        void onRealStop(File handleFile, String fileName);

        void onError(File handleFile, int errCode);

        void onCancel(File handleFile);
    }

    private MediaRecorder recorder;
    private File file;
    private PlayerListener listener;

    public static IAudioRecorder create() {
        return new IAudioRecorder();
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /** Starts recording into path (the SDK's name). */
    public void play(String path) {
        release();
        file = new File(path);
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            if (listener != null) listener.onError(file, -1);
            return;
        }
        if (listener != null) listener.onStart(file);
    }

    public void stop() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            release();
            if (listener != null) listener.onError(file, -1);
            return;
        }
        release();
        if (listener != null) listener.onRealStop(file, file.getName());
    }

    public void cancel() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        release();
        file.delete();
        if (listener != null) listener.onCancel(file);
    }

    private void release() {
        if (recorder == null) return;
        recorder.release();
        recorder = null;
    }
}
