/*
 * Rounds the corners of a Glide-loaded bitmap by painting it through a BitmapShader onto a pooled
 * ARGB_8888 bitmap. The constructor turns a dp size and a BitmapStyle into four per-corner radii
 * plus a uniform roundRadius. transform hands off to roundCrop, which sizes the output and then
 * either draws one rounded rectangle or defers to drawRoundRect. drawRoundRect picks a helper from
 * which corners are positive and stores radius and diameter in fields that the helper reads, so
 * those fields must be set before a helper runs. The disk cache key is built from the four radii.
 */
package com.zenmerex.vchat.base.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zenmerex.vchat.base.util.UIUtils;

import java.security.MessageDigest;

public class GlideCornerTransform extends BitmapTransformation {
    /**
     * Scratch values written by drawRoundRect just before it calls a helper; helpers size their
     * shapes from these fields rather than from parameters, and after drawRoundRect runs diameter
     * is twice radius.
     */
    private int diameter;
    private int radius;
    private int leftTopRadius = 0;//左上角圆角半径
    private int leftBottomRadius = 0;//左下角圆角半径
    private int rightTopRadius = 0;//右上角圆角半径
    private int rightBottomRadius = 0;//右下角圆角半径
    /**
     * Non-zero only for styles other than TOP_CORNER and BOTTOM_CORNER; when positive, roundCrop
     * draws one uniform rounded rectangle and the per-corner fields are not consulted.
     */
    private int roundRadius;

    public GlideCornerTransform(int dp, BitmapStyle bitmapStyle) {
        // dp is converted to pixels once; all four corners start at that size and the style then
        // zeroes the unwanted pair. For example, TOP_CORNER with a size of 8 px leaves the top
        // corners at 8, the bottom ones at 0 and roundRadius at 0, so drawing goes through
        // drawTopRoundRect. A size of 0 gives all-zero radii and a plain rectangle.
        int px = UIUtils.dipToPx(dp);
        radius = px;
        leftTopRadius = leftBottomRadius = rightTopRadius = rightBottomRadius = px;
        if (bitmapStyle == BitmapStyle.TOP_CORNER) {
            leftBottomRadius = rightBottomRadius = 0;
        } else if (bitmapStyle == BitmapStyle.BOTTOM_CORNER) {
            leftTopRadius = rightTopRadius = 0;
        } else {
            // ROUND, CORNER and a null style all land here and take the uniform path.
            roundRadius = px;
        }
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        Bitmap bitmap = roundCrop(pool, toTransform, outWidth, outHeight);
        return bitmap;
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) return null;
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap;
        Bitmap drawSource;
        // No scaling happens when both requested dimensions fit inside the source, and the output
        // keeps the source size: a 200x100 source with a 100x100 request yields a 200x100 result.
        // Otherwise the source is scaled to exactly outWidth by outHeight, which can change its
        // aspect ratio, as with a 100x100 source requested at 150x80.
        if (outWidth <= width && outHeight <= height) {
            bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
            drawSource = source;
        } else {
            drawSource = Bitmap.createScaledBitmap(source, outWidth, outHeight, true);
            bitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        // If the scaled copy or the pooled bitmap is missing, the untouched source is returned
        // instead of a blank canvas.
        if (drawSource == null || bitmap == null) {
            return source;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader is not offset, so each shape drawn with this paint shows the image region
        // lying under it; the shapes stay within the bitmap's bounds, so the CLAMP edge repetition
        // is never visible.
        BitmapShader bitmapShader = new BitmapShader(drawSource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        // Both the uniform path and the per-corner path use the size of drawSource, which matches
        // the size of the pooled bitmap.
        if (roundRadius > 0) {
            RectF rect = new RectF(0, 0, drawSource.getWidth(), drawSource.getHeight());
            canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);

        } else {
            drawRoundRect(canvas, paint, drawSource.getWidth(), drawSource.getHeight());
        }
        return bitmap;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // Tests run from most specific to least: single corners first, then sides and diagonals,
        // then three corners. This keeps a case such as only top-left from being caught by the
        // broader top-only test that it also satisfies. Where several corners are positive, one of
        // their radii, chosen per branch, is applied to every rounded corner; the constructor
        // always gives equal values.
        if (leftTopRadius <= 0 && leftBottomRadius <= 0 && rightTopRadius <= 0 && rightBottomRadius <= 0) {
            radius = diameter = 0;
            // With no positive corner, a square-cornered rectangle covers the whole bitmap.
            canvas.drawRoundRect(new RectF(0, 0, width, height), 0, 0, paint);
        } else if (leftBottomRadius <= 0 && rightTopRadius <= 0 && rightBottomRadius <= 0) {//只设置左上角
            diameter = (radius = leftTopRadius) * 2;
            drawTopLeftRoundRect(canvas, paint, width, height);
        } else if (leftTopRadius <= 0 && leftBottomRadius <= 0 && rightBottomRadius <= 0) {//只设置右上角
            diameter = (radius = rightTopRadius) * 2;
            drawTopRightRoundRect(canvas, paint, width, height);
        } else if (leftTopRadius <= 0 && rightTopRadius <= 0 && rightBottomRadius <= 0) {//只设置左下角
            diameter = (radius = leftBottomRadius) * 2;
            drawBottomLeftRoundRect(canvas, paint, width, height);
        } else if (leftTopRadius <= 0 && leftBottomRadius <= 0 && rightTopRadius <= 0) {//只设置右下角
            diameter = (radius = rightBottomRadius) * 2;
            drawBottomRightRoundRect(canvas, paint, width, height);
        } else if (leftBottomRadius <= 0 && rightBottomRadius <= 0) {//只设置上
            diameter = (radius = leftTopRadius) * 2;
            drawTopRoundRect(canvas, paint, width, height);
        } else if (leftTopRadius <= 0 && rightTopRadius <= 0) {//只设置下
            diameter = (radius = leftBottomRadius) * 2;
            drawBottomRoundRect(canvas, paint, width, height);
        } else if (rightTopRadius <= 0 && rightBottomRadius <= 0) {//只设置左
            diameter = (radius = leftTopRadius) * 2;
            drawLeftRoundRect(canvas, paint, width, height);
        } else if (leftTopRadius <= 0 && leftBottomRadius <= 0) {//只设置右
            diameter = (radius = rightTopRadius) * 2;
            drawRightRoundRect(canvas, paint, width, height);
        } else if (leftTopRadius <= 0 && rightBottomRadius <= 0) {//只设置右上角与左下角
            diameter = (radius = rightTopRadius) * 2;
            drawDiagonalFromTopRightRoundRect(canvas, paint, width, height);
        } else if (rightTopRadius <= 0 && leftBottomRadius <= 0) {//只设置左上角与右下角
            diameter = (radius = leftTopRadius) * 2;
            drawDiagonalFromTopLeftRoundRect(canvas, paint, width, height);
        } else if (leftTopRadius <= 0) {//其它排除左上角
            diameter = (radius = rightTopRadius) * 2;
            drawOtherTopLeftRoundRect(canvas, paint, width, height);
        } else if (rightTopRadius <= 0) {//其它排除右上角
            diameter = (radius = leftTopRadius) * 2;
            drawOtherTopRightRoundRect(canvas, paint, width, height);
        } else if (leftBottomRadius <= 0) {//其它排除左下角
            diameter = (radius = leftTopRadius) * 2;
            drawOtherBottomLeftRoundRect(canvas, paint, width, height);
        } else if (rightBottomRadius <= 0) {//其它排除右下角
            diameter = (radius = leftTopRadius) * 2;
            drawOtherBottomRightRoundRect(canvas, paint, width, height);
        } else {//四个角都设置了
            // All four corners positive: one uniform rounded rectangle using the top-left radius.
            diameter = (radius = leftTopRadius) * 2;
            RectF rect = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    /**
     * 只设置左上角
     */
    private void drawTopLeftRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // Each helper draws rounded rectangles of size diameter for the curved corners and plain
        // rectangles over everything else, which squares off the unwanted corners of those rounded
        // shapes. With radius 10 on a 100x50 bitmap, the 20x20 rounded square draws the top-left
        // curve, (0,10)-(10,50) fills the strip below it, and (10,0)-(100,50) fills the rest with
        // square corners.
        RectF rect = new RectF(0, 0, diameter, diameter);
        canvas.drawRoundRect(rect, radius, radius, paint);//画左上角
        canvas.drawRect(new RectF(0, radius, radius, height), paint);//画左边
        canvas.drawRect(new RectF(radius, 0, width, height), paint);//画中间
    }

    /**
     * 只设置右上角
     */
    private void drawTopRightRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // Mirror of the top-left case: the plain rectangles meet at x = width - radius, leaving
        // only the top-right corner curved.
        RectF rect = new RectF(width - diameter, 0, width, diameter);
        canvas.drawRoundRect(rect, radius, radius, paint);//画右上角
        canvas.drawRect(new RectF(0, 0, width - radius, height), paint);//画中间
        canvas.drawRect(new RectF(width - radius, radius, width, height), paint);//画右边
    }

    /**
     * 只设置左下角
     */
    private void drawBottomLeftRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // The left strip is diameter wide and stops radius above the bottom, so only the
        // bottom-left curve of the rounded square stays visible.
        RectF rect = new RectF(0, height - diameter, diameter, height);
        canvas.drawRoundRect(rect, radius, radius, paint);//画左下角
        canvas.drawRect(new RectF(0, 0, diameter, height - radius), paint);//画左边
        canvas.drawRect(new RectF(radius, 0, width, height), paint);//画中间
    }

    /**
     * 只设置右下角
     */
    private void drawBottomRightRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // The fills end radius short of the right and bottom edges respectively, exposing only the
        // bottom-right curve.
        RectF rect = new RectF(width - diameter, height - diameter, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);//画右下角
        canvas.drawRect(new RectF(0, 0, width - radius, height), paint);//画中间
        canvas.drawRect(new RectF(width - radius, 0, width, height - radius), paint);//画右边
    }

    /**
     * 只设置上
     */
    private void drawTopRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // A full-width strip diameter tall rounds both top corners, and the fill starting at y =
        // radius hides the strip's lower curves. With width 100, height 60 and radius 8, the strip
        // is (0,0)-(100,16) and the fill is (0,8)-(100,60).
        RectF rect = new RectF(0, 0, width, diameter);
        canvas.drawRoundRect(rect, radius, radius, paint);//画上
        canvas.drawRect(new RectF(0, radius, width, height), paint);//画下
    }

    /**
     * 只设置下
     */
    private void drawBottomRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // Vertical mirror of the top case: the fill ends at height - radius and covers the strip's
        // upper curves.
        RectF rect = new RectF(0, height - diameter, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);//画下
        canvas.drawRect(new RectF(0, 0, width, height - radius), paint);//画上
    }

    /**
     * 只设置左
     */
    private void drawLeftRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // A full-height strip diameter wide rounds both left corners, and the fill from x = radius
        // squares off the strip's right side.
        RectF rect = new RectF(0, 0, diameter, height);
        canvas.drawRoundRect(rect, radius, radius, paint);//画左
        canvas.drawRect(new RectF(radius, 0, width, height), paint);//画右
    }

    /**
     * 只设置右
     */
    private void drawRightRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // Horizontal mirror of the left case: the fill stops at width - radius.
        RectF rect = new RectF(width - diameter, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);//画右
        canvas.drawRect(new RectF(0, 0, width - radius, height), paint);//画左
    }

    /**
     * 只设置左上角和右下角
     */
    private void drawDiagonalFromTopLeftRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // Two rounded squares give the top-left and bottom-right curves. The two plain rectangles
        // overlap in the middle, the first reaching the bottom-left corner and the second the
        // top-right, which keeps those two square.
        RectF rect = new RectF(0, 0, diameter, diameter);
        canvas.drawRoundRect(rect, radius, radius, paint);//画左上角
        RectF rect2 = new RectF(width - diameter, height - diameter, width, height);
        canvas.drawRoundRect(rect2, radius, radius, paint);//画右下角
        canvas.drawRect(new RectF(0, radius, width - diameter, height), paint);//中间上
        canvas.drawRect(new RectF(diameter, 0, width, height - radius), paint);//中间下
    }

    /**
     * 只设置右上角和左下角
     */
    private void drawDiagonalFromTopRightRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // Same layout with the roles swapped: the first fill covers the top-left corner and the
        // second the bottom-right.
        RectF rect = new RectF(width - diameter, 0, width, diameter);
        canvas.drawRoundRect(rect, radius, radius, paint);//画右上角
        RectF rect2 = new RectF(0, height - diameter, diameter, height);
        canvas.drawRoundRect(rect2, radius, radius, paint);//画左下角
        canvas.drawRect(new RectF(0, 0, width - radius, height - radius), paint);//中间上
        canvas.drawRect(new RectF(radius, radius, width, height), paint);//中间下
    }

    /**
     * 排除左上角
     */
    private void drawOtherTopLeftRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // Three rounded corners come from two overlapping strips: the bottom strip rounds both
        // bottom corners and the right strip rounds top-right and bottom-right. The fill from the
        // origin to (width - radius, height - radius) keeps top-left square.
        RectF rect = new RectF(0, height - diameter, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);//画下边
        RectF rect1 = new RectF(width - diameter, 0, width, height);
        canvas.drawRoundRect(rect1, radius, radius, paint);//画右边
        canvas.drawRect(new RectF(0, 0, width - radius, height - radius), paint);//中间上
    }

    /**
     * 排除右上角
     */
    private void drawOtherTopRightRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // The left and bottom strips round every corner except top-right; the fill anchored at the
        // top-right keeps that corner square.
        RectF rect = new RectF(0, 0, diameter, height);
        canvas.drawRoundRect(rect, radius, radius, paint);//画左边
        RectF rect1 = new RectF(0, height - diameter, width, height);
        canvas.drawRoundRect(rect1, radius, radius, paint);//画下边
        canvas.drawRect(new RectF(radius, 0, width, height - radius), paint);//中间上
    }

    /**
     * 排除左下角
     */
    private void drawOtherBottomLeftRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // The top and right strips round three corners; the fill reaching the bottom-left corner
        // keeps it square.
        RectF rect = new RectF(0, 0, width, diameter);
        canvas.drawRoundRect(rect, radius, radius, paint);//画上边
        RectF rect1 = new RectF(width - diameter, 0, width, height);
        canvas.drawRoundRect(rect1, radius, radius, paint);//画右边
        canvas.drawRect(new RectF(0, radius, width - radius, height), paint);//中间下
    }

    /**
     * 排除右下角
     */
    private void drawOtherBottomRightRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // The top and left strips round three corners; the fill reaching the bottom-right corner
        // keeps it square.
        RectF rect = new RectF(0, 0, width, diameter);
        canvas.drawRoundRect(rect, radius, radius, paint);//画上边
        RectF rect1 = new RectF(0, 0, diameter, height);
        canvas.drawRoundRect(rect1, radius, radius, paint);//画左边
        canvas.drawRect(new RectF(radius, radius, width, height), paint);//中间下
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key depends only on the four radii, so two instances built with the same dp and
        // style write the same key, and neither roundRadius nor the output size is part of it.
        // ROUND and CORNER therefore share a key, since both set all four radii alike.
        messageDigest.update(getCacheKey().getBytes());
    }

    private String getCacheKey() {
        return "RoundedTransformation(leftTopRadius" + leftTopRadius
                + "leftBottomRadius" + leftBottomRadius
                + "rightTopRadius" + rightTopRadius
                + "rightBottomRadius" + rightBottomRadius + ")";
    }
}
