package project.android.imageprocessing.inter;

/** Vendor FastImageProcessing fork: sticker playback callbacks. */
public interface MStickerActions {
    interface onPlayStatusListener {
        void onPlayStatusChanged(int type, boolean playing);
    }
}
