/*
 * Runs the overlay blend either on every frame or only while the pushed timestamp lies inside a
 * stored interval, and otherwise forwards its input texture unchanged. The interval list is built
 * with the add, remove and clear calls, setTimeStamp supplies the frame time, and onDrawFrame
 * picks between the parent draw and the pass-through. setGlobalEffect selects between those two
 * modes.
 */
package project.android.imageprocessing.filter.processing.fdk;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.EffectTimeBean;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.blend.OverlayBlendFilter;
import project.android.imageprocessing.inter.IEffectFilterDataController;
import project.android.imageprocessing.output.GLTextureInputRenderer;

public class FDKOverlayBlendFilter extends OverlayBlendFilter implements IEffectFilterDataController{

    /**
     * Frame time used by onDrawFrame; it stays 0 until setTimeStamp is first called.
     */
    protected long mCurrentTime=0;
    protected List<EffectTimeBean> mEffectTimeList=new ArrayList<>();
    protected boolean isFirstTime=true;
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
            // Removes the first element equal to the argument, so if two identical beans were
            // added, one remains.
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
        // Shallow copy: changing the returned list leaves the filter's list alone.
        ArrayList<EffectTimeBean> effectTimeBeen=new ArrayList<>(mEffectTimeList);
        return effectTimeBeen;
    }

    @Override
    public void setGlobalEffect(boolean isGlobalEffect) {
        this.mGlobalEffect=isGlobalEffect;
    }

    @Override
    public BasicFilter getBasicFilter() {
        // The filter itself is the BasicFilter that the controller interface asks for.
        return this;
    }

    @Override
    public Object getFilterTag() {
        return FDKOverlayBlendFilter.class;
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
                    // For an interval of 500 to 900, a timestamp of 499 falls outside and 900
                    // falls inside, because both comparisons include equality.
                    if(mCurrentTime>=mEffectTimeList.get(i).mStartTime&&mCurrentTime<=mEffectTimeList.get(i).mEndTime){
                        super.onDrawFrame();
                        isFirstTime=false;
                        isInnerEffect=true;
                    }
                }
                // Pass-through marks the texture as new (dirty true) so downstream filters redraw
                // from the raw input.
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
                // An empty list in local mode never blends; the input goes straight to the
                // targets.
                for (GLTextureInputRenderer target : targets) {
                    if (target != null) {
                        target.newTextureReady(texture_in, this, true);
                    }
                }
            }
        }
    }
}
