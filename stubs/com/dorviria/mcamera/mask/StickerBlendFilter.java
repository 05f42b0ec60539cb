package com.dorviria.mcamera.mask;

/** Stands for the closed beauty SDK's sticker filter; the app only uses its state listener. */
public class StickerBlendFilter {
    public interface StickerStateChangeListener {
        void faceDetected(boolean hasFace);

        void stickerGestureTypeChanged(String type, boolean show);

        void stickerStateChanged(int type, int state);

        void distortionStateChanged(boolean open, float a, float b, float c, float d);

        void playStateChanged(int type, boolean playing);
    }
}
