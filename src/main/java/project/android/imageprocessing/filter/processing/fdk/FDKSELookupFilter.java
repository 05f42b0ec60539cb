/*
 * Wraps LookupFilter so that its colour mapping can be switched on for selected time intervals
 * instead of every frame. Callers register intervals, set the current timestamp, and choose global
 * or local mode. onDrawFrame then either draws through LookupFilter or sends the untouched input
 * texture to each target. The three constructors pass their arguments straight to LookupFilter, so
 * the lookup source works as it does there.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.EffectTimeBean;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.colour.LookupFilter;
import project.android.imageprocessing.inter.IEffectFilterDataController;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * The type Lookup filter.
 */
public class FDKSELookupFilter extends LookupFilter implements IEffectFilterDataController{

    /**
     * Holds the frame time from setTimeStamp; onDrawFrame reads it but never changes it.
     */
    protected long mCurrentTime=0;
    protected List<EffectTimeBean> mEffectTimeList=new ArrayList<>();
    protected boolean isFirstTime=true;
    /**
     * True by default, so a freshly built filter applies the lookup on every frame.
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
        // Matching uses equals on the bean, and only the first match is removed.
        if(mEffectTimeList!=null&&mEffectTimeList.size()>0){
            mEffectTimeList.remove(mEffectTimeBean);
        }
    }

    @Override
    public void clearEffectTimeInfos() {
        if(mEffectTimeList!=null&&mEffectTimeList.size()>0){
            // The size check only skips clear() on an empty list; the result is the same either
            // way.
            mEffectTimeList.clear();
        }
    }

    @Override
    public List<EffectTimeBean> getEffectTimeList() {
        // The caller receives a new ArrayList, so editing it has no effect on which intervals are
        // checked.
        ArrayList<EffectTimeBean> effectTimeBeen=new ArrayList<>(mEffectTimeList);
        return effectTimeBeen;
    }

    @Override
    public void setGlobalEffect(boolean isGlobalEffect) {
        this.mGlobalEffect=isGlobalEffect;
    }

    @Override
    public BasicFilter getBasicFilter() {
        // Returns itself so the controller can reach the underlying filter.
        return this;
    }

    @Override
    public Object getFilterTag() {
        return FDKSELookupFilter.class;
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
                    // Every interval is checked even after a match, so overlapping intervals that
                    // all contain the time each cause a LookupFilter draw on the same frame.
                    if(mCurrentTime>=mEffectTimeList.get(i).mStartTime&&mCurrentTime<=mEffectTimeList.get(i).mEndTime){
                        super.onDrawFrame();
                        isFirstTime=false;
                        isInnerEffect=true;
                    }
                }
                // No interval contains the time, so the raw input is forwarded with dirty set to
                // true.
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
                // Local mode with an empty interval list: the lookup is never applied.
                for (GLTextureInputRenderer target : targets) {
                    if (target != null) {
                        target.newTextureReady(texture_in, this, true);
                    }
                }
            }
        }
    }

    /**
     * Instantiates a new Lookup filter.
     *
     * @param context    the context
     * @param assetImage the asset image
     */
    public FDKSELookupFilter(Context context, String assetImage) {
        // The asset name is passed to LookupFilter unchanged.
        super(context,assetImage);
    }

    /**
     * Instantiates a new Lookup filter.
     *
     * @param context the context
     * @param resId   the res id
     */
    public FDKSELookupFilter(Context context, int resId) {
        // The resource id is passed to LookupFilter unchanged.
        super(context,resId);
    }

    /**
     * Instantiates a new Lookup filter.
     */
    public FDKSELookupFilter() {
        // No lookup source is given here; LookupFilter's no-argument setup applies.
        super();
    }
}
