/*
 * Base class holding the flip flag, restore degree and rotate degree. They default to no flip and
 * 0 degrees, and subclasses read them directly. HandGestureProcessor copies them into its params
 * on every processFrame call.
 */
package com.core.glcore.cv;

/**
 * 屏幕绘制方向状态类
 */
public abstract class OrientationState {
    protected boolean flipedShow = false;
    protected int restoreDegree = 0;
    protected int rotateDegree = 0;

    public void setFlipedShow(boolean flipedShow) {
        this.flipedShow = flipedShow;
    }

    public void setRestoreDegree(int restoreDegree) {
        this.restoreDegree = restoreDegree;
    }

    public void setRotateDegree(int rotateDegree) {
        this.rotateDegree = rotateDegree;
    }
}
