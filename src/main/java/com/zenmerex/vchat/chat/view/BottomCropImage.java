/*
 * Image view that places its drawable with a matrix rebuilt on every frame change, so the lower
 * part of the drawable fills the padded content area.
 */
package com.zenmerex.vchat.chat.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BottomCropImage extends AppCompatImageView {
    public BottomCropImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public BottomCropImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BottomCropImage(Context context) {
        super(context);
        setup();
    }

    /**
     * Only the MATRIX scale type makes the view draw with the matrix built in setFrame; other
     * scale types compute their own.
     */
    private void setup() {
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Scale the drawable to fill the view, keeping its bottom edge visible.
        final Drawable d = getDrawable();
        if (d != null) {
            final Matrix m = getImageMatrix();
            final int width =
                    (r - l) - getPaddingLeft() - getPaddingRight();
            final int height =
                    (b - t) - getPaddingTop() - getPaddingBottom();
            final float widthScale;
            final int dwidth = d.getIntrinsicWidth();
            final int dheight = d.getIntrinsicHeight();
            // Cross-multiplying compares the aspect ratios without dividing. For a 100x200 view
            // and a 100x400 drawable, 100*200=20000 is not greater than 400*100=40000, so the
            // scale is 100/100 = 1.
            if (dwidth * height > dheight * width) {
                widthScale = height / (float) dheight;
            } else {
                widthScale = width / (float) dwidth;
            }

            // The source rectangle spans the drawable's full width and its bottom height/scale
            // rows. In that example it runs from y=400-200=200 to y=400, so the bottom half is
            // shown.
            m.setRectToRect(new RectF(0f, dheight - (height / widthScale), dwidth, dheight),
                    new RectF(0f, 0f, width, height), Matrix.ScaleToFit.FILL);
            setImageMatrix(m);
        }
        return super.setFrame(l, t, r, b);
    }
}
