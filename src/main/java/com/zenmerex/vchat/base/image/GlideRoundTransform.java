package com.zenmerex.vchat.base.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Crops the bitmap to a centered square and draws it as an anti-aliased circle.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Centers the square on the longer side. For a 200x100 source, size is 100, x is 50 and y
        // is 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // TODO this could be acquired from the pool too
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // The pool may return null, so a new bitmap is created in that case. The output is a
        // size-by-size square, and the circle fills it.
        Bitmap result = pool.get(size, size, source.getConfig());
        if (result == null) {
            result = Bitmap.createBitmap(size, size, source.getConfig());
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // size / 2 uses integer division before the float conversion. A size of 101 gives r =
        // 50.0.
        float r = size / 2;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key does not vary by instance, so every GlideRoundTransform shares the
        // same cached output for a given source.
        messageDigest.update("GlideRoundTransform".getBytes());
    }
}
