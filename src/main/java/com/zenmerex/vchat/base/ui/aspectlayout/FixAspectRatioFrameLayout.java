/*
 * Sizes a FrameLayout to a fixed width-to-height ratio taken from the aspectRatio attribute or
 * from setAspectRatio. In onMeasure a ViewAspectRatioMeasurer turns the incoming specs into a
 * size. The height is then clamped to the optional minCalHeight and maxCalHeight bounds, and the
 * result goes to FrameLayout as exact specs. With no positive ratio the layout measures as a plain
 * FrameLayout.
 */
package com.zenmerex.vchat.base.ui.aspectlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenmerex.vchat.R;

public class FixAspectRatioFrameLayout extends FrameLayout {

    private double aspectRatio;
    private ViewAspectRatioMeasurer measurer;

    /**
     * Pixel bounds on the computed height; init leaves them at -1 when the attribute is absent.
     */
    private int minCalHeight;
    private int maxCalHeight;

    /**
     * Skips init, so measuring stays plain until setAspectRatio is called.
     */
    public FixAspectRatioFrameLayout(Context context) {
        super(context);
    }

    private void init(Context context, AttributeSet attr) {
        final TypedArray a = context.obtainStyledAttributes(attr, R.styleable.FixAspectRatioLayout);
        aspectRatio = a.getFloat(R.styleable.FixAspectRatioLayout_aspectRatio, 0);
        minCalHeight = a.getDimensionPixelSize(R.styleable.FixAspectRatioLayout_minCalHeight, -1);
        maxCalHeight = a.getDimensionPixelSize(R.styleable.FixAspectRatioLayout_maxCalHeight, -1);
        a.recycle();
        // A non-positive bound means the bound is not set
        if (maxCalHeight > 0 && minCalHeight > maxCalHeight) {
            throw new IllegalArgumentException("minCalHeight cannot be larger than maxCalHeight");
        }
        if(aspectRatio > 0){
            measurer = new ViewAspectRatioMeasurer(aspectRatio);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(measurer != null) {
            measurer.measure(widthMeasureSpec, heightMeasureSpec);
            int calWidth = measurer.getMeasuredWidth();
            int calHeight = measurer.getMeasuredHeight();

            // Only the height is clamped: ratio 2 at width 400 gives height 200, and a
            // minCalHeight of 250 yields 400 by 250.
            if (minCalHeight > 0 && calHeight < minCalHeight) {
                calHeight = minCalHeight;
            }
            if (maxCalHeight > 0 && calHeight > maxCalHeight) {
                calHeight = maxCalHeight;
            }

            // Children are measured against exactly the computed size.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(calWidth, View.MeasureSpec.getMode(View.MeasureSpec.EXACTLY)), View.MeasureSpec.makeMeasureSpec(calHeight, View.MeasureSpec.getMode(View.MeasureSpec.EXACTLY)));
        } else {
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
    }

    public void setAspectRatio(double ratio){
        // Ignores NaN, infinite, non-positive or unchanged ratios; otherwise swaps in a new
        // measurer and requests a fresh measure pass.
        if (!Double.isInfinite(ratio) && !Double.isNaN(ratio) && this.aspectRatio != ratio && ratio > 0){
            this.aspectRatio = ratio;
            measurer = new ViewAspectRatioMeasurer(ratio);
            requestLayout();
        }
    }

    public FixAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public FixAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }
}
