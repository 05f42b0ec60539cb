/*
 * Builds a beauty filter chain and switches between preset filters inside a split filter. The full
 * constructor lines up a head group of face and skin filters, a group holding the split filter, a
 * sticker group and a final pass-through. All of these are wrapped in a listener group that
 * callers reach through getFilterGroup or getDokiGroup. applyFilterIndex creates presets through
 * PresetFilterFactory and hands a current and an adjacent filter to the split filter, whose mix
 * sets the divide between them. Filters the split filter gives back are queued for destruction on
 * whichever pipeline is attached.
 */
package app.beauty.render;

import android.content.Context;

import com.galravan.mdlog.MDLog;
import com.talvetra.moment.render.MomentPipeline;
import com.talvetra.moment.render.MomentRecorder;
import com.dorviria.mcamera.dokibeauty.DokiSingleLineGroupFilter;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.filtermanager.SplitChangeFilter;
import com.dorviria.mcamera.mask.AISkinWhiteningFilter;
import com.dorviria.mcamera.mask.BaseSkinComposeFilter;
import com.dorviria.mcamera.mask.BeautyFace;
import com.dorviria.mcamera.mask.BigEyeFilter;
import com.dorviria.mcamera.mask.BodyWarpFilter;
import com.dorviria.mcamera.mask.CXSkinBeautyManger;
import com.dorviria.mcamera.mask.FaceBlushFilter;
import com.dorviria.mcamera.mask.FaceWarpFilter;
import com.dorviria.mcamera.mask.NormalFilter;
import com.dorviria.mcamera.mask.StickerAdjustFilter;
import com.dorviria.mcamera.mask.VersionType;
import com.mm.mediasdk.bean.MediaParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.filter.gradient.dispatch.InfoDistributor;
import app.filter.gradient.payload.Payload;
import app.media.beauty.util.PresetFilterFactory;
import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.SingleLineGroupFilter;
import project.android.imageprocessing.filter.SingleLineGroupFilterPlus;

public class BeautyFilterManager implements Payload {

    private StickerAdjustFilter stickerFilter;
    public MomentPipeline momentPipeline;
    public MomentRecorder momentRecorder;
    public FastImageProcessingPipeline pipeline;
    /**
     * Top-level chain in order; every chain built here uses copy-on-write lists.
     */
    private List<BasicFilter> chainList;
    private BigEyeFilter bigEyeFilter;
    private FaceWarpFilter faceWarpFilter;

    private AISkinWhiteningFilter skinWhiteningFilter;
    private FaceBlushFilter faceBlushFilter;
    private BodyWarpFilter bodyWarpFilter;
    private CXSkinBeautyManger skinBeautyManager;
    private BaseSkinComposeFilter skinBeautyFilter;
    /**
     * The full constructor sets this to true, so a skin whitening stage is always added there.
     */
    private boolean skinWhiteningEnabled = false;
    private boolean faceBlushEnabled = true;
    /**
     * primaryIntensity holds the last value given to setCurrentIntensity; secondaryIntensity is
     * what a newly entered preset receives.
     */
    private float primaryIntensity = 1, secondaryIntensity = 1;

    private List<MMPresetFilter> presetFilters;
    public StateListener callback;
    public SplitChangeFilter splitFilter;
    /**
     * Preset index of the last accepted applyFilterIndex call; updateFilterPair builds the pair
     * around it.
     */
    private int currentIndex;
    /**
     * currentFilter and adjacentFilter are the two presets last handed to the split filter.
     */
    private BasicFilter currentFilter;
    private BasicFilter adjacentFilter;
    /**
     * Index of the last settled preset, -1 before any; settling again on the same index keeps
     * primaryIntensity.
     */
    private int lastIndex = -1;
    /**
     * True after a call settles on one filter, so that the next in-between ratio builds a fresh
     * pair.
     */
    private boolean shouldCreateNew = true;
    private ListenerFilterGroup rootGroup;
    private SingleLineGroupFilterPlus splitGroup;
    private SingleLineGroupFilterPlus headGroup;
    private SingleLineGroupFilterPlus stickerGroup;
    /**
     * Direction of the previous call; a change of direction rebuilds the pair.
     */
    private boolean lastDirection = false;
    private boolean verticalSplit = false;

    /**
     * Minimal chain: a split filter between two pass-through filters, starting at mix 0.
     */
    public BeautyFilterManager(List<MMPresetFilter> presetFilters) {
        this.presetFilters = presetFilters;
        currentIndex = 0;
        chainList = new CopyOnWriteArrayList<>();
        NormalFilter filter1 = new NormalFilter();
        NormalFilter filter2 = new NormalFilter();
        splitFilter = new SplitChangeFilter(filter1, filter2);
        splitFilter.changeMix(0f);
        chainList.add(splitFilter);
        rootGroup = new ListenerFilterGroup(chainList);
    }

    public BeautyFilterManager(Context context, StickerAdjustFilter stickerFilter, List<MMPresetFilter> presetFilters) {
        this(context, stickerFilter, presetFilters, new MediaParams.Builder(null).build());
    }

    public BeautyFilterManager(Context context, StickerAdjustFilter stickerFilter, List<MMPresetFilter> presetFilters, MediaParams params) {
        this.stickerFilter = stickerFilter;
        this.skinWhiteningEnabled = true;

        this.presetFilters = presetFilters;
        currentIndex = 0;
        chainList = new CopyOnWriteArrayList<>();
        // Without a sticker filter the chain stays empty, and the face, skin, split and sticker
        // fields stay null, so the null-guarded setters below have no effect.
        if (this.stickerFilter == null) {
            rootGroup = new ListenerFilterGroup(chainList);
            return;
        }
        List<BasicFilter> headChainList = new CopyOnWriteArrayList<>();
        faceWarpFilter = new FaceWarpFilter();
        headChainList.add(faceWarpFilter);

        bigEyeFilter = new BigEyeFilter();
        headChainList.add(bigEyeFilter);

        VersionType.CXSkinVersion skinVersion = VersionType.CXSkinVersion.VersionType3;
        // The params width value picks the skin smoothing version: 0 gives VersionType1, 1 gives
        // VersionType2, any other value VersionType3.
        if (params.getWidth() == 0){
            skinVersion = VersionType.CXSkinVersion.VersionType1;
        }else if (params.getWidth() == 1){
            skinVersion = VersionType.CXSkinVersion.VersionType2;
        }else {
            skinVersion = VersionType.CXSkinVersion.VersionType3;
        }
        skinBeautyManager = new CXSkinBeautyManger(context, skinVersion);
        skinBeautyFilter = skinBeautyManager.getSkinBeautyFilter();
        // Smoothing starts at 0.25 until setSkinLevel changes it.
        skinBeautyManager.setSkinLevel(0.25f);
        headChainList.add(skinBeautyFilter);

        if (skinWhiteningEnabled) {
            skinWhiteningFilter = new AISkinWhiteningFilter();
            // Whitening picks its own version from the params height: 1 gives VersionType2, any
            // other value VersionType1.
            skinVersion = VersionType.CXSkinVersion.VersionType1;
            if (params.getHeight() == 1){
                skinVersion = VersionType.CXSkinVersion.VersionType2;
            }
            headChainList.add(skinWhiteningFilter.getSkinWhiteningFilter(context, skinVersion));
        }

        if (faceBlushEnabled) {
            faceBlushFilter = new FaceBlushFilter();
            // Blush is in the chain but starts at zero intensity.
            faceBlushFilter.setIntensity(0f);
            headChainList.add(faceBlushFilter);
        }

        bodyWarpFilter = new BodyWarpFilter();
        headChainList.add(bodyWarpFilter);
        // Head chain order is face warp, big eye, skin smoothing, whitening, blush, body warp.
        headGroup = new FaceGradientFilterGroup(headChainList);
        chainList.add(headGroup);

        NormalFilter filter1 = new NormalFilter();
        NormalFilter filter2 = new NormalFilter();
        splitFilter = new SplitChangeFilter(filter1, filter2);
        splitFilter.changeMix(0f);
        List<BasicFilter> filters = new CopyOnWriteArrayList<>();
        filters.add(splitFilter);
        splitGroup = new FaceGradientFilterGroup(filters);
        chainList.add(splitGroup);

        List<BasicFilter> stickers = new CopyOnWriteArrayList<>();
        stickers.add(stickerFilter);
        stickerGroup = new FaceGradientFilterGroup(stickers);
        chainList.add(stickerGroup);

        // A final pass-through stage follows the sticker group.
        chainList.add(new NormalFilter());
        rootGroup = new ListenerFilterGroup(chainList);
    }

    public void setVerticalSplit(boolean verticalSplit) {
        if (splitFilter != null) {
            this.verticalSplit = verticalSplit;
            splitFilter.setVSplit(verticalSplit);
        }
    }

    public void disposeFilter(BasicFilter filter) {
        if(filter == null) {
            return;
        }
        // Only the first attached target receives the filter, in the order moment pipeline, moment
        // recorder, pipeline. The root group is used only when none of these is attached and no
        // callback is set; otherwise the filter is not queued anywhere.
        if (momentPipeline != null) {
            momentPipeline.addFilterToDestroy(filter);
        } else if (momentRecorder != null) {
            momentRecorder.addFilterToDestroy(filter);
        } else if (pipeline != null) {
            pipeline.addFilterToDestroy(filter);
        } else if (callback == null && rootGroup != null) {
            rootGroup.addFilterToDestroy(filter);
        }
    }

    public void setSplitRatio(float ratio) {
        if (splitFilter != null) {
            // The mix is stored inverted, so a ratio of 0.3 gives a mix of 0.7.
            splitFilter.changeMix(1f - ratio);
        }
    }

    public void release() {
        // Drops the pipelines, the callback and the current pair without destroying any filter, so
        // later disposeFilter calls go to the root group.
        pipeline = null;
        callback = null;
        momentPipeline = null;
        momentRecorder = null;
        currentFilter = null;
        adjacentFilter = null;
    }

    /**
     * Both accessors return the same root group, typed for the two interfaces it implements.
     */
    public InfoDistributor getFilterGroup() {
        return rootGroup;
    }

    public DokiSingleLineGroupFilter getDokiGroup() {
        return rootGroup;
    }

    public void setBigEyeScale(float scale) {
        if (bigEyeFilter != null) {
            bigEyeFilter.setEyeScale(scale);
        }
    }

    public void setCurrentIntensity(float intensity) {
        // Only group presets take an intensity; the value is also kept as primaryIntensity for
        // pairs built later.
        if (currentFilter != null && currentFilter instanceof SingleLineGroupFilter) {
            ((SingleLineGroupFilter) currentFilter).setIntensity(intensity);
            primaryIntensity = intensity;
        }
    }

    public void setFilterIndex(int index) {
        applyFilterIndex(index, true, 0);
    }

    /**
     * A ratio of 0 or 1 means the switch has settled on a single filter;
     * anything in between keeps a pair of filters mixed in the split filter.
     */
    public void applyFilterIndex(int index, boolean up, float ratio) {
        MDLog.d("media", "index is "+index +" up is "+up+" current ratio "+ratio+" sameAsBefore "+lastDirection+" shouldCreateNew "+shouldCreateNew);
        // A negative index is ignored and no state changes.
        if (index < 0) return;
        currentIndex = index;
        // Same direction as before: a settled ratio builds the single filter for index, and an
        // in-between ratio builds a pair only on the first such call after settling.
        if (lastDirection == up) {
            if (ratio == 0 || ratio == 1) {
                shouldCreateNew = true;
                currentFilter = PresetFilterFactory.createFilter(index, presetFilters);
                adjacentFilter = new NormalFilter();
                // A preset just arrived at gets secondaryIntensity; settling again on lastIndex
                // keeps primaryIntensity.
                if (currentFilter != null && currentFilter instanceof SingleLineGroupFilter && lastIndex != index)
                    ((SingleLineGroupFilter) currentFilter).setIntensity(secondaryIntensity);
                else if (currentFilter != null && currentFilter instanceof SingleLineGroupFilter)
                    ((SingleLineGroupFilter) currentFilter).setIntensity(primaryIntensity);
                lastIndex = index;
                // Forcing ratio to 1 gives mix 0 below, so only the new filter shows; its partner
                // is a plain pass-through.
                ratio = 1f;
            } else if (shouldCreateNew) {
                shouldCreateNew = false;
                updateFilterPair(up);
            }
        } else {
            // Direction changed, so the pair is rebuilt at once whatever the ratio.
            lastDirection = up;
            shouldCreateNew = false;
            updateFilterPair(up);
        }

        if (null!=splitFilter) {
            // Vertical splits reverse the argument order; the returned list holds the filters the
            // split filter no longer uses.
            ArrayList<BasicFilter> list = verticalSplit ?
                    splitFilter.changeFilter(currentFilter, adjacentFilter)
                    :
                    splitFilter.changeFilter(adjacentFilter, currentFilter);

            // Example: setFilterIndex(3) on a new manager has up true against lastDirection false,
            // so it builds presets 4 and 3 and sets mix 1; repeating the call settles, builds
            // preset 3 with a pass-through and sets mix 0.
            splitFilter.changeMix(1f - ratio);
            for (BasicFilter filter : list) disposeFilter(filter);
        }
    }

    // up: current = index + 1, adjacent = index; down: current = index, adjacent = index - 1 (wrapping to the last)
    private void updateFilterPair(boolean up) {
        if (up) {
            // Going up, the incoming filter takes secondaryIntensity and the outgoing one keeps
            // primaryIntensity.
            currentFilter = PresetFilterFactory.createFilter(currentIndex + 1, presetFilters);
            adjacentFilter = PresetFilterFactory.createFilter(currentIndex, presetFilters);
            if (currentFilter != null && currentFilter instanceof SingleLineGroupFilter)
                ((SingleLineGroupFilter) currentFilter).setIntensity(secondaryIntensity);
            if (adjacentFilter != null && adjacentFilter instanceof SingleLineGroupFilter)
                ((SingleLineGroupFilter) adjacentFilter).setIntensity(primaryIntensity);
        } else {
            currentFilter = PresetFilterFactory.createFilter(currentIndex, presetFilters);
            // Index 0 wraps to the last preset, so going down from the first filter pairs it with
            // the end of the list.
            if (currentIndex == 0) adjacentFilter = PresetFilterFactory.createFilter(presetFilters.size() - 1, presetFilters);
            else adjacentFilter = PresetFilterFactory.createFilter((currentIndex - 1), presetFilters);
            // Going down, the filter at currentIndex keeps primaryIntensity and its lower
            // neighbour gets secondaryIntensity.
            if (currentFilter != null && currentFilter instanceof SingleLineGroupFilter)
                ((SingleLineGroupFilter) currentFilter).setIntensity(primaryIntensity);
            if (adjacentFilter != null && adjacentFilter instanceof SingleLineGroupFilter)
                ((SingleLineGroupFilter) adjacentFilter).setIntensity(secondaryIntensity);
        }
    }

    public void setStickerEnabled(boolean stickerEnabled) {
    }


    public void setBeautyEnabled(boolean beautyEnabled) {
    }


    /**
     * Takes effect only when the full constructor built the skin smoothing stage.
     */
    public void setSkinLevel(float skinValue) {
        if(null!=skinBeautyFilter){
            if (skinBeautyManager != null) skinBeautyManager.setSkinLevel(skinValue);
        }
    }

    public void setSkinLightLevel(float whiteValue) {
        if(null!=skinWhiteningFilter){
            if (skinWhiteningFilter != null) skinWhiteningFilter.setSkinLightLevel(whiteValue);
        }

    }

    public void stashFilters() {
        // Whatever filters the split filter returns when stashing, or when restoring in
        // unStashFilters, are queued for destruction.
        List<BasicFilter> oldFilters = splitFilter.stash();
        for (BasicFilter filter : oldFilters) disposeFilter(filter);
    }

    public void unStashFilters() {
        List<BasicFilter> oldFilters = splitFilter.unStash();
        for (BasicFilter filter : oldFilters) disposeFilter(filter);
    }

    public void updateFaceWarp(boolean hasFace, BeautyFace beautyFace) {
        // headGroup is null when no sticker filter was given, so there is nothing to update.
        if(null==headGroup){
            return;
        }
        if (hasFace && beautyFace != null) {
            float bigEyeValue = beautyFace.getBigEyeValue();
            float faceThinValue = beautyFace.getThinFaceValue();
            // Face data with a big-eye or thin-face value removes the separate BigEye and FaceWarp
            // stages from the head chain and clears their fields.
            if (bigEyeValue > 0f || faceThinValue > 0f) {
                if (bigEyeFilter != null) {
                    headGroup.removeFilterFromLine(bigEyeFilter);
                    bigEyeFilter = null;
                }
                if (faceWarpFilter != null) {
                    headGroup.removeFilterFromLine(faceWarpFilter);
                    faceWarpFilter = null;
                }
            } else {
                // Otherwise any missing stage is recreated and put back at the head of the chain;
                // stages still present are kept, so repeated calls add nothing.
                if (bigEyeFilter == null) {
                    bigEyeFilter = new BigEyeFilter();
                    headGroup.addHeadFilter(bigEyeFilter);

                }
                if (faceWarpFilter == null) {
                    faceWarpFilter = new FaceWarpFilter();
                    headGroup.addHeadFilter(faceWarpFilter);
                }
            }
        } else {
            // With no face, both stages are restored the same way.
            if (bigEyeFilter == null) {
                bigEyeFilter = new BigEyeFilter();
                headGroup.addHeadFilter(bigEyeFilter);
            }
            if (faceWarpFilter == null) {
                faceWarpFilter = new FaceWarpFilter();
                headGroup.addHeadFilter(faceWarpFilter);
            }
        }
    }

    /**
     * Empty type; the callback field matters only in disposeFilter, where a non-null value stops
     * the fallback to the root group.
     */
    public interface StateListener {
    }

}
