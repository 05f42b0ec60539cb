/*
 * Makes the soft-light blend time-dependent: it blends on every frame in global mode, or in local
 * mode only while the pushed timestamp sits inside one of its stored intervals. Frames outside
 * every interval get the input texture passed on as is. The interval list, the timestamp and the
 * mode flag are the only state added to SoftLightBlendFilter.
 */
package project.android.imageprocessing.filter.processing.fdk;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.EffectTimeBean;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.blend.SoftLightBlendFilter;
import project.android.imageprocessing.inter.IEffectFilterDataController;
import project.android.imageprocessing.output.GLTextureInputRenderer;

public class FDKSoftLightBlendFilter extends SoftLightBlendFilter implements IEffectFilterDataController {

    /**
     * Compared on each draw with each interval's mStartTime and mEndTime, both inclusive.
     */
    protected long mCurrentTime=0;
    protected List<EffectTimeBean> mEffectTimeList=new ArrayList<>();
    protected boolean isFirstTime=true;
    /**
     * Global mode is the default, so intervals added before setGlobalEffect(false) have no effect
     * on output.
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
            // Only the first bean equal to the argument is dropped.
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
        // The copy isolates the internal list from changes made by the caller.
        ArrayList<EffectTimeBean> effectTimeBeen=new ArrayList<>(mEffectTimeList);
        return effectTimeBeen;
    }

    @Override
    public void setGlobalEffect(boolean isGlobalEffect) {
        this.mGlobalEffect=isGlobalEffect;
    }

    @Override
    public BasicFilter getBasicFilter() {
        // Returns itself, so the controller's BasicFilter is this blend filter.
        return this;
    }

    @Override
    public Object getFilterTag() {
        return FDKSoftLightBlendFilter.class;
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        mCurrentTime=timeStamp;
    }

    @Override
    public void onDrawFrame() {
        if(mGlobalEffect){
            super.onDrawFrame();
        }else{
            if(mEffectTimeList!=null&&mEffectTimeList.size()>0){
                boolean isInnerEffect=false;
                for(int i=0;i<mEffectTimeList.size();i++){
                    // An interval of 0 to 0 matches only a timestamp of exactly 0; an interval
                    // whose start is after its end never matches.
                    if(mCurrentTime>=mEffectTimeList.get(i).mStartTime&&mCurrentTime<=mEffectTimeList.get(i).mEndTime){
                        super.onDrawFrame();
                        isFirstTime=false;
                        isInnerEffect=true;
                    }
                }
                // Outside all intervals, the input texture is sent on with dirty true and no blend
                // is drawn.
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
                // With local mode and no intervals, the blend is skipped on every frame.
                for (GLTextureInputRenderer target : targets) {
                    if (target != null) {
                        target.newTextureReady(texture_in, this, true);
                    }
                }
            }
        }
    }
}
