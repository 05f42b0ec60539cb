/*
 * Builds Android scale matrices for video display, choosing the pivot from a type code and the
 * current view size.
 */
package com.mm.player.scale;

import android.graphics.Matrix;

public final class ScaleHelper {

    /**
     * 控件尺寸
     */
    public ViewSize viewSize;
    /**
     * 视频尺寸
     */
    public ViewSize videoSize;

    public ScaleHelper(ViewSize viewSize, ViewSize videoSize) {
        this.viewSize = viewSize;
        this.videoSize = videoSize;
    }

    private static Matrix createScaleMatrix(float sx, float sy, float px, float py) {
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, px, py);
        return matrix;
    }

    /**
     * Type 2 scales about the top-left corner, and types 4 and 25 scale about the view centre, so
     * a 1080x1920 view gives pivot (540, 960). Any other type throws IllegalArgumentException.
     */
    public Matrix getScaleMatrix(float sx, float sy, int type) {
        switch (type) {
            case 2:
                return createScaleMatrix(sx, sy, 0, 0);
            case 4:
                return createScaleMatrix(sx, sy, viewSize.width / 2.0f, viewSize.height / 2.0f);
            case 25:
                return createScaleMatrix(sx, sy, viewSize.width / 2.0f, viewSize.height / 2.0f);
            default:
                throw new IllegalArgumentException("Illegal ScalableType");
        }
    }

}
