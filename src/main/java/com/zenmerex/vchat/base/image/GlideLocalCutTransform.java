/*
 * Crops a region out of a downsampled local image as a Glide bitmap transformation. transform
 * passes the decoded bitmap to cutBitmap, which first turns it upright by the stored angle. It
 * then reads the file's full-size width to map the caller's rect onto the decoded pixels, and
 * grows that rect into a 3:4 window centred on it and held inside the bitmap. Finally it crops and
 * turns the result back.
 */
package com.zenmerex.vchat.base.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 本地图片裁剪：计算压缩后原图和切割的图片尺寸比例
 */
public class GlideLocalCutTransform extends BitmapTransformation {
    private Rect rect;
    private String url;
    private int inSampleSize = 1;//采样率
    private int rotation;//图片旋转角度

    public GlideLocalCutTransform(Rect rect, String url, int inSampleSize, int rotation) {
        this.rect = rect;
        this.url = url;
        this.rotation = rotation;
        // A zero sample size keeps the default of 1, so the scale division in cutBitmap does not
        // divide by zero.
        if (inSampleSize != 0)
            this.inSampleSize = inSampleSize;
    }

    private Bitmap cutBitmap(BitmapPool pool, Bitmap resource, Rect rect) {
        if (resource == null || resource.isRecycled())
            return null;
        Bitmap source = resource;
        //将原图旋转
        if (rotation != 0) {
            source = rotateBitmap(resource, rotation);
        }
        // Only the file header is read, so outWidth is the full-size width without decoding
        // pixels. For example, a full width of 4000, sample size 2 and decoded width 1000 give a
        // scale of 2.0, so rect.left 800 maps to 400.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        //原图width
        int sampleWidth = options.outWidth;
        //原图width/采样率/当前图片width为压缩比率
        float scale = sampleWidth * 1.0f / inSampleSize / source.getWidth();
        //根据压缩比例将目标rect映射到压缩后的原图设定切割的范围
        int left = (int) (rect.left / scale);
        int top = (int) (rect.top / scale);
        int right = (int) (rect.right / scale);
        int bottom = (int) (rect.bottom / scale);
        Rect cutRect = new Rect(left, top, right, bottom);
        // The window is 2.5 and 3.333 times the mapped rect's longer side, a 3:4 shape capped by
        // the bitmap. rectSize 200 on a 1000x1500 bitmap gives 500 by 666.
        int rectSize = Math.max(cutRect.width(), cutRect.height());
        int w, h;
        if (rotation == 0 || rotation == 180 || rotation == -180) {
            //设定裁剪的宽高
            w = Math.min((int) (rectSize * 2.5f), source.getWidth());
            h = Math.min((int) (rectSize * 3.3333333f), source.getHeight());
            // With integer division the quotient is positive only when w is at least h; w is then
            // cut to h*3/4.
            int whF = w / h;
            if (whF < 0)
                h = w * 4 / 3;
            else if (whF > 0)
                w = h * 3 / 4;

        } else {

            w = Math.min((int) (rectSize * 3.3333333f), source.getHeight());
            h = Math.min((int) (rectSize * 2.5f), source.getWidth());

            int hwF = h / w;
            if (hwF < 0)
                w = h * 4 / 3;
            else if (hwF > 0)
                h = w * 3 / 4;

        }


        int finalLeft = 0;
        int finalTop = 0;
        //以切割区域中心为中心计算裁剪起点，超出边界时贴边
        if (w != source.getWidth()) {
            int middleW = cutRect.left + cutRect.width() / 2;
            if (middleW + w / 2 > source.getWidth()) {
                finalLeft = source.getWidth() - w;
            } else if (middleW - w / 2 >= 0) {
                finalLeft = Math.max(0, middleW - w / 2);
            }
        }

        if (h != source.getHeight()) {
            int middleTop = cutRect.top + cutRect.height() / 2;
            if (middleTop + h / 2 > source.getHeight()) {
                finalTop = source.getHeight() - h;
            } else if (middleTop - h / 2 >= 0) {
                finalTop = Math.max(0, middleTop - h / 2);
            }
        }
        // The negative angle undoes the earlier rotation of the source.
        Matrix matrix = new Matrix();
        matrix.setRotate(-rotation);
        return Bitmap.createBitmap(source, finalLeft, finalTop, w, h, matrix, false);
    }

    private Bitmap rotateBitmap(Bitmap pic, float rotationAngleDegree) {
        if (pic == null || pic.isRecycled())
            return null;
        int w = pic.getWidth();
        int h = pic.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(rotationAngleDegree);
        return Bitmap.createBitmap(pic, 0, 0, w, h, matrix, false);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return cutBitmap(pool, toTransform, rect);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("GlideLocalCutTransformcut" + (rect != null ? rect.left : "")).getBytes());
    }
}
