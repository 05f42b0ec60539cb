/*
 * Computes a width and height that keep a given width-to-height ratio within the limits of two
 * measure specs. measure stores the result in nullable fields that the getters read. It must run
 * before either getter, which otherwise throws IllegalStateException.
 */
package com.zenmerex.vchat.base.ui.aspectlayout;

import android.view.View;

public class ViewAspectRatioMeasurer {

    /**
     * Null until the first measure call; each call overwrites both.
     */
    private Integer measuredWidth = null;
    private Integer measuredHeight = null;
    private double aspectRatio;

    public ViewAspectRatioMeasurer(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getMeasuredHeight() {
        if (measuredHeight == null)
            throw new IllegalStateException("You need to run measure() before trying to get measured dimensions");
        return measuredHeight;
    }

    public int getMeasuredWidth() {
        if (measuredWidth == null)
            throw new IllegalStateException("You need to run measure() before trying to get measured dimensions");
        return measuredWidth;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec){
        measure(widthMeasureSpec, heightMeasureSpec, aspectRatio);
    }

    /**
     * An UNSPECIFIED spec imposes no limit, so its size becomes Integer.MAX_VALUE; the ratio
     * argument applies to this call only and is not stored.
     */
    public void measure(int widthMeasureSpec, int heightMeasureSpec, double aspectRatio) {
        int maxWidth = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : View.MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : View.MeasureSpec.getSize(heightMeasureSpec);

        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY
                && View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            measuredWidth = maxWidth;
            measuredHeight = maxHeight;
        } else if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            measuredWidth = (int) Math.min(maxWidth, maxHeight * aspectRatio);
            measuredHeight = (int) (measuredWidth / aspectRatio);
        } else if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            measuredHeight = (int) Math.min(maxHeight, (maxWidth / aspectRatio));
            measuredWidth = (int) (measuredHeight * aspectRatio);
        } else {
            // Neither side is exact, so the side that runs out first wins: AT_MOST 1000 by 500 at
            // ratio 1.5 gives 1000 > 750, so height 500 and width 750.
            if (maxWidth > maxHeight * aspectRatio) {
                measuredHeight = maxHeight;
                measuredWidth = (int) (measuredHeight * aspectRatio);
            } else {
                measuredWidth = maxWidth;
                measuredHeight = (int) (measuredWidth / aspectRatio);
            }
        }
    }
}
