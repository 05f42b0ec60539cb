/*
 * Holds the drawing settings for one side divider line: whether it is drawn, its color, its width
 * in dp, and its start and end padding in dp. The fields are public and mutable and are also
 * exposed through getters and setters, so either route changes the same values.
 */
package com.zenmerex.vchat.base.ui.decoration;

/**
 * 边隔线属性
 */

public class WSideLine {

    //是否需要绘制
    public boolean isHave = false;

    //颜色值
    public int color;

    //线宽
    public float widthDp;

    //绘制线的间距
    public float startPaddingDp;

    //绘制线的间距
    public float endPaddingDp;

    /**
     * Sets every field at once; no value is checked or converted from dp.
     */
    public WSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.isHave = isHave;
        this.color = color;
        this.widthDp = widthDp;
        this.startPaddingDp = startPaddingDp;
        this.endPaddingDp = endPaddingDp;
    }

    public boolean isHave() {
        return isHave;
    }

    public int getColor() {
        return color;
    }

    public float getWidthDp() {
        return widthDp;
    }

    public float getStartPaddingDp() {
        return startPaddingDp;
    }

    public float getEndPaddingDp() {
        return endPaddingDp;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setEndPaddingDp(float endPaddingDp) {
        this.endPaddingDp = endPaddingDp;
    }

    public void setHave(boolean have) {
        isHave = have;
    }

    public void setStartPaddingDp(float startPaddingDp) {
        this.startPaddingDp = startPaddingDp;
    }

    public void setWidthDp(float widthDp) {
        this.widthDp = widthDp;
    }
}
