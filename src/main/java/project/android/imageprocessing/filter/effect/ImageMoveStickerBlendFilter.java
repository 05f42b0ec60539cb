/*
 * Blends a filter's output over the unaltered input. A NormalFilter pass-through feeds slot 0 of a
 * BasicBlendFilter and the supplied filter feeds slot 1. Both are registered as initial filters,
 * so the same incoming frame reaches each. The blend result returns to this group. Alpha, blend
 * mode, start time and reset calls go to the blend filter, and track timestamps go to the wrapped
 * filter when it implements IVideoTrackTime.
 */
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

/**
 * ImageMoveSticker 的滤镜接口类
 */

public class ImageMoveStickerBlendFilter extends GroupFilter implements IVideoTrackTime {
    private BasicFilter mBasicFilter;
    private BasicBlendFilter mBasicBlendFilter;

    public ImageMoveStickerBlendFilter(BasicFilter filter) {
        // The filter is wired into the graph below in every case; it is kept in this field only so
        // that timestamps can be forwarded to it.
        if (filter instanceof IVideoTrackTime) {
            this.mBasicFilter = filter;
        }

        NormalFilter normalFilter = new NormalFilter();
        mBasicBlendFilter = new BasicBlendFilter();
        normalFilter.addTarget(mBasicBlendFilter);
        filter.addTarget(mBasicBlendFilter);

        this.mBasicBlendFilter.registerFilterLocation(normalFilter, 0);
        this.mBasicBlendFilter.registerFilterLocation(filter, 1);
        this.mBasicBlendFilter.addTarget(this);

        this.registerInitialFilter(normalFilter);
        this.registerInitialFilter(filter);
        this.registerTerminalFilter(mBasicBlendFilter);
    }

    /**
     * 传入基本的动画信息
     */
    public void setAlphaInfo(float animationScale, float alphaStep) {
        // animationScale is set as the blend alpha, and alphaStep is passed through to the blend
        // filter unchanged.
        this.mBasicBlendFilter.setAlpha(animationScale);
        this.mBasicBlendFilter.setAlphaStep(alphaStep);
    }

    public void setBlendMode(String blend) {
        if (null != this.mBasicBlendFilter) {
            this.mBasicBlendFilter.setBlendType(blend);
        }
    }

    public void setStartAnimation() {
        this.mBasicBlendFilter.reset();
    }


    public void setStartTime(float startFrameTime) {
        this.mBasicBlendFilter.setStartTime(startFrameTime);
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        // mBasicFilter stays null unless the wrapped filter implements IVideoTrackTime, so other
        // filters receive no timestamps.
        if (null != this.mBasicFilter
                && this.mBasicFilter instanceof IVideoTrackTime) {
            ((IVideoTrackTime) this.mBasicFilter).setTimeStamp(timeStamp);
        }
    }
}
