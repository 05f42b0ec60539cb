/*
 * Grabs the pixels of the current GL framebuffer into a Bitmap and writes them as a PNG file.
 * captureBitmap must run on a thread where a GL context is current, because it reads with
 * glReadPixels. saveBitmap flips the rows and writes the file. captureToFile runs both steps on
 * the calling thread, and captureAsync moves the save onto a new thread.
 */
package com.dorviria.renderrecorder.capture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import com.dorviria.test.Logger;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ScreenCapture {

    /**
     * Reads a width-by-height block from the framebuffer's lower-left corner at four bytes per
     * pixel, so 720x1280 needs 3,686,400 bytes. The bytes are copied into the bitmap without
     * conversion and still start with the bottom row.
     */
    public static Bitmap captureBitmap(int width, int height) {
        ByteBuffer rbgaBuffer = ByteBuffer.allocateDirect(width * height * 4);
        rbgaBuffer.position(0);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rbgaBuffer);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(rbgaBuffer);
        return bitmap;
    }

    private static void saveBitmap(Bitmap bitmap, String path, int width, int height) {
        // GL rows start at the bottom, so flip vertically before saving
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1);
        matrix.postRotate(0.f);
        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(path));
            // The flip is applied while copying, so the saved PNG is upright, and the input bitmap
            // is left unchanged.
            Bitmap output = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            output.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            output.recycle();
        } catch (IOException e) {
            Logger.printStakeTrace(e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Logger.printStakeTrace(e);
            }
        }
    }

    public static void captureToFile(final String path, int width, int height) {
        Bitmap bitmap = captureBitmap(width, height);
        saveBitmap(bitmap, path, width, height);
    }

    public interface Callback {

        void onCaptured(String path);
    }

    /**
     * Only the pixel read runs on the calling thread, which must own the GL context. Flipping,
     * encoding and writing happen on a new thread. The callback runs on that thread once
     * saveBitmap returns, even when the write failed and was only logged.
     */
    public static void captureAsync(final String path, final int width, final int height, final Callback callback) {
        final Bitmap bitmap = captureBitmap(width, height);
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveBitmap(bitmap, path, width, height);
                if (callback != null) {
                    callback.onCaptured(path);
                }
            }
        }).start();
    }
}
