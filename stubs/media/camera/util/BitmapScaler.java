package media.camera.util;

import android.graphics.Bitmap;

/** Stands for the closed MediaSDK's bitmap scaler. */
public class BitmapScaler {
    public static Bitmap scale(Bitmap source, int width, int height) {
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
