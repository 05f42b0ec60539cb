/*
 * Render pipeline that can grab one drawn frame as a Bitmap. Before each frame it calls
 * frameListener, then lets the base class draw. When captureRequested is set, it reads the whole
 * surface with glReadPixels, reorders the pixels into an upright ARGB bitmap and hands it to
 * photoCallback. The size stored by onSurfaceChanged decides how much is captured.
 */
package media.camera;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import project.android.imageprocessing.FastImageProcessingPipeline;

public final class PhotoPipeline extends FastImageProcessingPipeline {

    public interface PhotoCallback {
        void onPhotoCaptured(Bitmap bitmap);
    }

    public interface FrameListener{
        void onBeforeDraw();
    }

    private int width;
    private int height;

    /**
     * Set by the image processor and cleared on the next draw, so each request yields one capture.
     */
    public boolean captureRequested = false;
    public PhotoCallback photoCallback;
    public FrameListener frameListener;

    @Override
    public final void onDrawFrame(GL10 glUnused) {
        if (frameListener != null){
            frameListener.onBeforeDraw();
        }

        super.onDrawFrame(glUnused);

        if (captureRequested) {
            captureRequested = false;
            int bitmapWidth = width;
            int bitmapHeight = height;
            // Two arrays of width times height ints: buf receives the rows from GL, and bitmapData
            // receives the reordered rows. For example, a 1080x1920 surface needs 2,073,600 ints
            // in each.
            int[] buf = new int[bitmapWidth * bitmapHeight];
            int[] bitmapData = new int[bitmapWidth * bitmapHeight];
            IntBuffer ib = IntBuffer.wrap(buf);
            ib.position(0);
            // Reading starts at the lower-left corner, so row 0 of buf is the bottom row of the
            // picture.
            GLES20.glReadPixels(0, 0, bitmapWidth, bitmapHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);

            // 交换 R、B 通道并上下翻转
            for (int i = 0, k = 0; i < bitmapHeight; i++, k++) {
                for (int j = 0; j < bitmapWidth; j++) {
                    // Keeps bits 24-31 and 8-15 and swaps the low byte with bits 16-23. For
                    // example, 0xFF3366CC gives pb 0x33 and pr 0xCC0000, so pix1 is 0xFFCC6633.
                    int pix = buf[i * bitmapWidth + j];
                    int pb = (pix >> 16) & 0xff;
                    int pr = (pix << 16) & 0x00ff0000;
                    int pix1 = (pix & 0xff00ff00) | pr | pb;
                    // k always equals i, so source row i lands in row height-1-i. With height 4,
                    // row 0 ends up in row 3.
                    bitmapData[(bitmapHeight - k - 1) * bitmapWidth + j] = pix1;
                }
            }
            Bitmap captureBmp = Bitmap.createBitmap(bitmapData, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            if (photoCallback != null) {
                // Called from inside onDrawFrame, on the thread that draws.
                photoCallback.onPhotoCaptured(captureBmp);
            }
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 glUnused, int width, int height) {
        super.onSurfaceChanged(glUnused, width, height);
        // Width and height stay 0 until this runs, so a capture needs the surface to be sized
        // first.
        this.width = width;
        this.height = height;
    }
}
