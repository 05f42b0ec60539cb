package media.camera.track;

/** Stands for the closed MediaSDK's usage-source tag (1 recorder, 2 encoder, 3 image processor). */
public final class SourceTracker {
    private static volatile int source;

    public static void setSource(int s) {
        source = s;
    }

    public static void reset() {
        source = 0;
    }
}
