/*
 * Crops a bitmap around a focus point to the preview's aspect ratio and scales the crop to the
 * preview size. transform fills in a missing preview size from Glide's requested size and then
 * calls cutBitmap. When the focus point is not strictly inside the source, cutBitmap falls back to
 * Glide's TransformationUtils fitting chosen by scaleType. Otherwise it cuts a band along the axis
 * where the source is relatively longer and draws that band scaled into a pooled bitmap.
 */
package com.zenmerex.vchat.base.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideFeedCutTransform extends BitmapTransformation {

    private static final String ID = "com.talvetra.wwutil.image.feedcut.1";
    private static final int VERSION = 1;
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    private static final Paint DEFAULT_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private String url;
    private float centerX;
    private float centerY;
    private int previewWidth;
    private int previewHeight;
    private ImageView.ScaleType scaleType;
    private String TAG = GlideFeedCutTransform.class.getSimpleName();

    public GlideFeedCutTransform(String url, float centerX, float centerY, int previewWidth, int previewHeight, ImageView.ScaleType scaleType) {
        this.url = url;
        this.centerX = centerX;
        this.centerY = centerY;
        this.scaleType = scaleType;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    /**
     * Every instance equals every other and shares one hash code and one disk cache key, so url,
     * focus point, preview size and scale type do not tell cached results apart.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideFeedCutTransform;
    }

    @Override
    public int hashCode() {
        return -1333433375;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Zero or negative preview sizes are replaced by the requested output size and stored in
        // the fields, so later calls on the same instance keep the first call's values.
        if (this.previewWidth <= 0) {
            this.previewWidth = outWidth;
        }

        if (this.previewHeight <= 0) {
            this.previewHeight = outHeight;
        }
        return cutBitmap(pool, toTransform);
    }

    private static Bitmap.Config getNonNullConfig(Bitmap bitmap) {
        // Bitmap.getConfig can return null, and ARGB_8888 is substituted so pool.get receives a
        // config.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    private Bitmap cutBitmap(@NonNull BitmapPool pool, @NonNull Bitmap toTransform) {
        // The focus point is in source pixels and must lie strictly inside the bitmap; a point on
        // an edge, such as centerX 0, counts as missing. FIT_XY is served by centerInside here
        // rather than stretched, and scale types not listed return the source unchanged.
        if (centerX <= 0 || centerY <= 0 || centerX >= toTransform.getWidth() || centerY >= toTransform.getHeight()) {
            switch (scaleType) {
                case FIT_XY:
                    return TransformationUtils.centerInside(pool, toTransform, previewWidth, previewHeight);
                case FIT_CENTER:
                case FIT_END:
                case FIT_START:
                    return TransformationUtils.fitCenter(pool, toTransform, previewWidth, previewHeight);
                case CENTER_INSIDE:
                    return TransformationUtils.centerInside(pool, toTransform, previewWidth, previewHeight);
                case CENTER_CROP:
                    return TransformationUtils.centerCrop(pool, toTransform, previewWidth, previewHeight);
                default:
                    return toTransform;
            }
        }

        // A source already at the preview size needs neither a crop nor scaling.
        if (toTransform.getWidth() == previewWidth && toTransform.getHeight() == previewHeight) {
            return toTransform;
        }

        //图片比预览窗口宽高比相同
        final Bitmap original = toTransform;
        float scale = 1.0f;
        // Equal aspect ratios only scale: 400x200 into 200x100 gives a scale of 0.5.
        if (previewWidth * 1.0f / previewHeight == toTransform.getWidth() * 1.0f / toTransform.getHeight()) {
            scale = previewWidth * 1.0f / toTransform.getWidth();
        } else if (previewWidth * 1.0f / previewHeight < toTransform.getWidth() * 1.0f / toTransform.getHeight()) {
            // The source is wider than the preview ratio, so a full-height band cutWidth wide is
            // cut around centerX and clamped to the bitmap. For a 400x200 source, a 100x100
            // preview and centerX 350: cutWidth is 200, scale is 0.5, and left starts at 250 but
            // moves to 200 because 350 + 100 exceeds 400, so columns 200 to 400 are kept.
            float cutWidth = toTransform.getHeight() * previewWidth * 1.0f / previewHeight;
            scale = previewWidth / cutWidth;
            float left = centerX - cutWidth / 2;
            if (left <= 0) {
                left = 0;
            } else if (centerX + cutWidth / 2 > toTransform.getWidth()) {
                left = toTransform.getWidth() - cutWidth;
            }

            // The int casts truncate, so a fractional offset or cutWidth loses up to a pixel.
            toTransform = Bitmap.createBitmap(toTransform, (int) left, 0, (int) cutWidth, toTransform.getHeight());
        } else {
            // The source is taller than the preview ratio, so a full-width band cutHeight tall is
            // cut around centerY with the same clamping.
            float cutHeight = toTransform.getWidth() * 1.0f * previewHeight / previewWidth;
            scale = previewHeight / cutHeight;
            float top = centerY - cutHeight / 2;
            if (top <= 0) {
                top = 0;
            } else if (centerY + cutHeight / 2 > toTransform.getHeight()) {
                top = toTransform.getHeight() - cutHeight;
            }
            toTransform = Bitmap.createBitmap(toTransform, 0, (int) top, toTransform.getWidth(), (int) cutHeight);
        }
        // A scale of exactly 1 means the crop already has the preview size, as with 400x200 into
        // 200x200, so the crop is returned without drawing.
        if (scale == 1.0f) {
            return toTransform;
        }
        Bitmap.Config destinationConfig = getNonNullConfig(toTransform);
        // The pooled target has the preview size, and the matrix scales the crop uniformly into it
        // from the origin.
        Bitmap result = pool.get(previewWidth, previewHeight, destinationConfig);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, matrix, DEFAULT_PAINT);
        // Detaches the canvas from the result before the result is returned.
        canvas.setBitmap(null);

        // Only a cropped copy is recycled here; the incoming bitmap belongs to the caller.
        if (toTransform != original && !toTransform.isRecycled()) {
            toTransform.recycle();
        }
        return result;

    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the fixed ID bytes are written, independent of any field.
        messageDigest.update(ID_BYTES);
    }
}
