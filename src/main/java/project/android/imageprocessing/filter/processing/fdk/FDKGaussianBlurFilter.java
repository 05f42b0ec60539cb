/*
 * Gaussian blur that can be limited to time ranges. Callers feed the current frame time through
 * setTimeStamp and keep a list of start/end ranges. onDrawFrame then blurs every frame when the
 * effect is global, or only the frames whose time falls inside some range; otherwise it hands the
 * unblurred input texture straight to every non-null target. Global mode is the default, so the
 * ranges have no effect until setGlobalEffect(false) is called.
 */
package project.android.imageprocessing.filter.processing.fdk;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.EffectTimeBean;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.processing.GaussianBlurFilter;
import project.android.imageprocessing.inter.IEffectFilterDataController;
import project.android.imageprocessing.output.GLTextureInputRenderer;

public class FDKGaussianBlurFilter extends GaussianBlurFilter implements IEffectFilterDataController {
    /**
     * Ranges are inclusive at both ends, since onDrawFrame compares with >= and <=.
     */
    protected List<EffectTimeBean> mEffectTimeList = new ArrayList<>();
    protected long mCurrentTime = 0;
    protected boolean mGlobalEffect = true;
    /**
     * Set false after a frame is blurred and true after a frame that lies outside every range; the
     * empty-list path leaves it unchanged.
     */
    protected boolean isFirstTime = true;

    public FDKGaussianBlurFilter(float blurSize) {
        super(blurSize);
    }

    @Override
    public Object getFilterTag() {
        return FDKGaussianBlurFilter.class;
    }

    @Override
    public void setTimeStamp(long ts) {
        this.mCurrentTime = ts;
    }

    @Override
    public void setGlobalEffect(boolean globalEffect) {
        this.mGlobalEffect = globalEffect;
    }

    @Override
    public void addEffectTimeInfo(EffectTimeBean effectTimeBean) {
        if (mEffectTimeList != null) {
            mEffectTimeList.add(effectTimeBean);
        }
    }

    @Override
    public void removeLast(EffectTimeBean effectTimeBean) {
        if (mEffectTimeList != null && mEffectTimeList.size() > 0) {
            // List.remove(Object) drops only the first equal entry and does nothing if the bean is
            // absent.
            mEffectTimeList.remove(effectTimeBean);
        }
    }

    @Override
    public void clearEffectTimeInfos() {
        if (mEffectTimeList != null && mEffectTimeList.size() > 0) {
            mEffectTimeList.clear();
        }
    }

    @Override
    public List<EffectTimeBean> getEffectTimeList() {
        // Returns a new list so that callers can add or remove entries without changing this
        // filter's ranges; the beans themselves are shared.
        List<EffectTimeBean> copyList = new ArrayList<>(mEffectTimeList.size());
        copyList.addAll(mEffectTimeList);
        return copyList;
    }

    @Override
    public BasicFilter getBasicFilter() {
        return this;
    }

    public void setBlurSize(float size) {
        this.blurSize = size;
    }

    @Override
    public void onDrawFrame() {

        if (mGlobalEffect) {
            super.onDrawFrame();
        } else {
            if (mEffectTimeList != null && mEffectTimeList.size() > 0) {
                //  多段情况播放
                boolean inDrawTimeArea = false;
                for (int i = 0; i < mEffectTimeList.size(); i++) {
                    // Example: with ranges [1000,2000] and [5000,6000], time 1500 blurs the frame,
                    // while time 3000 matches neither range and falls through to the pass-through
                    // below.
                    if (mCurrentTime >= mEffectTimeList.get(i).mStartTime && mCurrentTime <= mEffectTimeList.get(i).mEndTime) {
                        super.onDrawFrame();
                        isFirstTime = false;
                        inDrawTimeArea = true;
                    }
                }
                if (!inDrawTimeArea) {
                    isFirstTime = true;
                    // Passing texture_in on means downstream filters still receive a frame when no
                    // blur is drawn.
                    for (final GLTextureInputRenderer target : targets) {
                        if (target != null) {
                            target.newTextureReady(texture_in, this, true);
                        }
                    }
                }
            } else {
                //  无时间段，直接透传输入纹理
                for (final GLTextureInputRenderer target : targets) {
                    if (target != null) {
                        target.newTextureReady(texture_in, this, true);
                    }
                }
            }
        }
    }
}
