/*
 * Applies a bitmap-blend pass only while the current timestamp falls inside one of its stored
 * effect intervals, or on every frame in global mode, and otherwise forwards its input texture
 * untouched. Callers fill the interval list, push each frame's time through setTimeStamp, and the
 * pipeline then calls onDrawFrame, which either runs the parent draw or hands texture_in straight
 * to the targets.
 */
package project.android.imageprocessing.filter.processing.fdk;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.EffectTimeBean;
import project.android.imageprocessing.ext.BitmapBlendFilter;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IEffectFilterDataController;
import project.android.imageprocessing.output.GLTextureInputRenderer;

public class FDKImagePictureFilter extends BitmapBlendFilter implements IEffectFilterDataController{

    /**
     * Latest value from setTimeStamp, compared against every interval's inclusive start and end on
     * each draw.
     */
    protected long mCurrentTime=0;
    protected List<EffectTimeBean> mEffectTimeList=new ArrayList<>();
    protected boolean isFirstTime=true;
    /**
     * Starts true, so the interval list is ignored until setGlobalEffect(false) is called.
     */
    protected boolean mGlobalEffect=true;

    @Override
    public void addEffectTimeInfo(EffectTimeBean mEffectTimeBean) {
        if(mEffectTimeList!=null){
            mEffectTimeList.add(mEffectTimeBean);
        }
    }

    @Override
    public void removeLast(EffectTimeBean mEffectTimeBean) {
        if(mEffectTimeList!=null&&mEffectTimeList.size()>0){
            mEffectTimeList.remove(mEffectTimeBean);
        }
    }

    @Override
    public void clearEffectTimeInfos() {
        if(mEffectTimeList!=null&&mEffectTimeList.size()>0){
            mEffectTimeList.clear();
        }
    }

    @Override
    public List<EffectTimeBean> getEffectTimeList() {
        // Callers get a separate list they can change without touching the filter's own list,
        // though the beans inside are shared.
        ArrayList<EffectTimeBean> effectTimeBeen=new ArrayList<>(mEffectTimeList);
        return effectTimeBeen;
    }

    @Override
    public void setGlobalEffect(boolean isGlobalEffect) {
        this.mGlobalEffect=isGlobalEffect;
    }

    @Override
    public BasicFilter getBasicFilter() {
        // Returns null, unlike the other timed filters here, which return themselves.
        return null;
    }

    @Override
    public Object getFilterTag() {
        return FDKImagePictureFilter.class;
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        mCurrentTime=timeStamp;
    }

    @Override
    protected void drawFrame() {
        if (dirty) {
            drawSub();
        }
        synchronized (listLock) {
            for (GLTextureInputRenderer target : targets) {
                if (target != null && glFrameBuffer!=null) {
                    target.newTextureReady(glFrameBuffer.getTexture_out()[0], this, dirty);
                }
            }
        }
    }
    @Override
    public void onDrawFrame() {
        if(mGlobalEffect){
            super.onDrawFrame();
        }else{
            if(mEffectTimeList!=null&&mEffectTimeList.size()>0){
                boolean isInnerEffect=false;
                for(int i=0;i<mEffectTimeList.size();i++){
                    // Both bounds are inclusive: with an interval from 1000 to 2000, timestamps
                    // 1000 and 2000 get the effect and 2001 does not. Every interval that matches
                    // triggers its own parent draw.
                    if(mCurrentTime>=mEffectTimeList.get(i).mStartTime&&mCurrentTime<=mEffectTimeList.get(i).mEndTime){
                        super.onDrawFrame();
                        isFirstTime=false;
                        isInnerEffect=true;
                    }
                }
                if(!isInnerEffect){
                    // outside every effect interval: pass the input texture through unchanged
                    isFirstTime=true;
                    for (GLTextureInputRenderer target : targets) {
                        if (target != null) {
                            target.newTextureReady(texture_in, this, true);
                        }
                    }
                }
            }else{
                // Local mode with no intervals means nothing is ever in effect, so every frame
                // passes through.
                for (GLTextureInputRenderer target : targets) {
                    if (target != null) {
                        target.newTextureReady(texture_in, this, true);
                    }
                }
            }
        }
    }
}
