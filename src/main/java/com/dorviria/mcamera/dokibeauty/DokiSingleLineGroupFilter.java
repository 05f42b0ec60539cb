/*
 * Maintains a linear chain of BasicFilters inside a face-detect group filter, with the list
 * filters kept in chain order: the first element is registered as the initial filter, the last as
 * the terminal filter that outputs to the group itself, and any in between as ordinary filters.
 * The mutators append, prepend, remove, replace or rebuild the chain by relinking neighbours'
 * targets and updating those registrations, then queue dropped filters in destroyList. Queued
 * filters are destroyed later, at the end of newTextureReady or in destroy. Face tracking results,
 * sticker play listeners and timestamps are forwarded to each member that implements the matching
 * interface.
 */
package com.dorviria.mcamera.dokibeauty;

import com.core.glcore.cv.FaceTrackResult;
import com.core.glcore.cv.MMCVInfoListener;
import com.galravan.mdlog.MDLog;
import com.talvetra.doki.effect.FaceParameterConsumer;
import com.talvetra.doki.filter.FilterConfigHelper;
import com.talvetra.doki.media.entity.FaceParameter;
import com.dorviria.mcamera.mask.FaceDetectGroupFilter;
import com.dorviria.mcamera.mask.StickerAdjustFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.inter.IVideoTrackTime;
import project.android.imageprocessing.inter.MStickerActions;

public class DokiSingleLineGroupFilter extends FaceDetectGroupFilter implements IVideoTrackTime {
    /**
     * Chain order: each element feeds the next and the last one targets this group. Copy-on-write
     * gives the for-each loops a snapshot of the list to iterate.
     */
    private CopyOnWriteArrayList<BasicFilter> filters = new CopyOnWriteArrayList<BasicFilter>();
    /**
     * Filters already unlinked from the chain but not yet destroyed; doDestroyFilters empties it.
     */
    private CopyOnWriteArrayList<BasicFilter> destroyList = new CopyOnWriteArrayList<BasicFilter>();

    public DokiSingleLineGroupFilter(List<BasicFilter> filters) {
        constructGroupFilter(filters);
    }

    /**
     * Links the filters in list order, clearing each one's old targets first so no earlier links
     * survive. With one filter it is both initial and terminal and no middle filter is registered;
     * with an empty list nothing changes. Example: [A, B, C] gives A→B→C→group, with A initial, B
     * registered and C terminal.
     */
    private void constructGroupFilter(List<BasicFilter> filters) {
        int filterCount = filters.size();
        if (filterCount > 0) {
            BasicFilter startFilter = filters.get(0);
            BasicFilter endFilter = filters.get(filterCount - 1);
            registerInitialFilter(startFilter);
            GLTextureOutputRenderer parentFilter = null;
            for (int i = 0; i < filterCount; i++) {
                BasicFilter filter = filters.get(i);
                filter.getTargets().clear();
                if (parentFilter != null) {
                    parentFilter.addTarget(filters.get(i));
                }
                if (i > 0 && i < filterCount - 1) {
                    registerFilter(filter);
                }
                parentFilter = filter;
            }

            endFilter.addTarget(this);
            registerTerminalFilter(endFilter);
            // Appends rather than replaces, so the field must be empty beforehand, as it is in the
            // constructor and after destructGroupFilter in resetFilters.
            this.filters.addAll(filters);
        }
    }

    /**
     * Undoes constructGroupFilter for the current chain: every filter loses its targets and its
     * registration, and all of them are moved to destroyList, to be destroyed on the next frame or
     * in destroy rather than here.
     */
    private void destructGroupFilter() {
        int filterCount = filters.size();
        if (filterCount > 0) {
            BasicFilter startFilter = filters.get(0);
            BasicFilter endFilter = filters.get(filterCount - 1);
            //注意处理器删除顺序，后添加的先被删除
            for (int i = filterCount - 1; i >= 0; i--) {
                BasicFilter filter = filters.get(i);
                filter.getTargets().clear();
                removeFilter(filter);
            }
            endFilter.getTargets().clear();
            removeInitialFilter(startFilter);
            removeTerminalFilter(endFilter);
            this.destroyList.addAll(filters);
            filters.clear();
        }
    }

    /**
     * Calls destroy on each queued filter, then empties the queue.
     */
    private void doDestroyFilters() {
        for (BasicFilter filter : destroyList) {
            filter.destroy();
        }
        destroyList.clear();
    }

    /**
     * Appends after the current terminal filter, which is demoted to a registered filter and now
     * targets endFilter; endFilter becomes terminal and outputs to the group. Example: A→B→group
     * plus C gives A→B→C→group. On an empty group endFilter alone becomes initial and terminal; if
     * there is not exactly one terminal filter, nothing changes.
     */
    public synchronized void addEndFilter(BasicFilter endFilter) {
        synchronized (this.getLockObject()) {
            if (endFilter == null) {
                return;
            }

            if (filters.size() > 0 && endFilter != null) {
                List<BasicFilter> terminalFilters = this.getTerminalFilters();
                if (terminalFilters.size() == 1) {
                    BasicFilter parentFilter = terminalFilters.get(0);
                    parentFilter.getTargets().clear();
                    endFilter.getTargets().clear();
                    removeTerminalFilter(parentFilter);
                    registerFilter(parentFilter);
                    parentFilter.addTarget(endFilter);
                    registerTerminalFilter(endFilter);
                    endFilter.addTarget(this);
                    this.filters.add(endFilter);
                }

            } else {
                registerInitialFilter(endFilter);
                endFilter.addTarget(this);
                registerTerminalFilter(endFilter);
                this.filters.add(endFilter);
            }
        }
    }

    /**
     * Prepends before the current initial filter, which is demoted to a registered filter;
     * inserting at index 0 keeps list order equal to chain order. Example: A→B→group plus X gives
     * X→A→B→group. On an empty group the filter alone becomes initial and terminal; with other
     * than one initial filter nothing changes.
     */
    public synchronized void addFilter(BasicFilter filter) {
        synchronized (this.getLockObject()) {
            if (filters.size() > 0 && filter != null) {
                List<BasicFilter> intialfilters = this.getInitialFilters();
                if (intialfilters.size() == 1) {
                    BasicFilter childFilter = intialfilters.get(0);
                    removeInitialFilter(childFilter);
                    registerInitialFilter(filter);
                    filter.getTargets().clear();
                    filter.addTarget(childFilter);
                    registerFilter(childFilter);
                    this.filters.add(0, filter);
                }

            } else {
                registerInitialFilter(filter);
                filter.addTarget(this);
                registerTerminalFilter(filter);
                this.filters.add(filter);
            }
        }
    }


    /**
     * Only drops the filter from the list and queues it for destruction; its targets, its
     * neighbours' targets and its registration in the group are left unchanged.
     */
    public synchronized void addFilterToDestroy(BasicFilter filter){
        if(filters.contains(filter)){
            filters.remove(filter);
        }
        if(destroyList != null){
            destroyList.add(filter);
        }
    }

    @Override
    public synchronized void destroy() {
        // The parent teardown runs first, then queued filters are destroyed; filters still in the
        // list are only dropped from it, with no destroy call from here.
        super.destroy();
        if (destroyList.size() > 0) {
            doDestroyFilters();
        }

        filters.clear();
        MDLog.e("MMEdiaSDK", "sigline group filter sdstrroy !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!11");
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        synchronized (this.getLockObject()) {
            super.newTextureReady(texture, source, newData);
            // Queued filters are destroyed after this frame has passed through the chain and under
            // the same lock that the mutators take.
            if (destroyList.size() > 0) {
                doDestroyFilters();
            }
        }
    }

    /**
     * Joins the neighbours of the removed filter and queues it for destruction. A filter that is
     * the only member is unregistered and the group is left empty.
     */
    public synchronized void removeFilterFromLine(BasicFilter removeFilter) {
        synchronized (this.getLockObject()) {
            if (removeFilter != null) {
                for (int i = 0; i < this.filters.size(); i++) {
                    BasicFilter filter = this.filters.get(i);
                    if (filter == removeFilter) {
                        BasicFilter preFilter = null;
                        BasicFilter nextFilter = null;
                        if (i > 0) {
                            preFilter = this.filters.get(i - 1);
                        }

                        if (i + 1 < this.filters.size()) {
                            nextFilter = this.filters.get(i + 1);
                        }
                        // Head removed: the next filter becomes initial. Example: removing A from
                        // [A, B] leaves B as both initial and terminal.
                        if (preFilter == null && nextFilter != null) {
                            filter.getTargets().clear();
                            removeInitialFilter(filter);
                            registerInitialFilter(nextFilter);
                        } else if (nextFilter == null && preFilter != null) {
                            preFilter.getTargets().clear();
                            filter.getTargets().clear();
                            removeTerminalFilter(filter);
                            registerTerminalFilter(preFilter);
                            preFilter.addTarget(this);
                        } else if (preFilter != null && nextFilter != null) {
                            preFilter.removeTarget(filter);
                            filter.removeTarget(nextFilter);
                            this.removeFilter(filter);
                            preFilter.addTarget(nextFilter);
                        } else if (preFilter == null && nextFilter == null) {
                            filter.getTargets().clear();
                            removeInitialFilter(filter);
                            removeTerminalFilter(filter);
                        }

                        // Dropping the entry keeps list order matching the new chain; the filter
                        // itself is destroyed on a later frame or in destroy.
                        this.filters.remove(filter);
                        if(this.destroyList != null){
                            this.destroyList.add(filter);
                        }
                    }
                }

            }
        }

    }

    /**
     * Puts desFilter at srcFilter's chain position, relinking neighbours and registrations to fit
     * that position (middle, head, tail or sole filter). Returns false with no change if either
     * argument is null, both are the same, or srcFilter is not in the list. Example: [A, B, C]
     * with resetFilter(B, X) gives A→X→C, list [A, X, C], and B queued for destruction.
     */
    public synchronized boolean resetFilter(BasicFilter srcFilter, BasicFilter desFilter) {
        synchronized (this.getLockObject()) {
            if (desFilter != null && srcFilter != null && srcFilter != desFilter) {
                boolean flag = false;
                for (int i = 0; i < this.filters.size(); i++) {
                    if (this.filters.get(i) == srcFilter) {
                        BasicFilter preFilter = null;
                        BasicFilter nextFilter = null;
                        if (i > 0) {
                            preFilter = this.filters.get(i - 1);
                        }

                        if (i + 1 < this.filters.size()) {
                            nextFilter = this.filters.get(i + 1);
                        }

                        if (preFilter != null && nextFilter != null) {
                            preFilter.removeTarget(srcFilter);
                            srcFilter.removeTarget(nextFilter);
                            this.removeFilter(srcFilter);
                            this.registerFilter(desFilter);
                            preFilter.addTarget(desFilter);
                            desFilter.addTarget(nextFilter);
                        } else if (preFilter == null && nextFilter != null) {
                            srcFilter.getTargets().clear();
                            removeInitialFilter(srcFilter);
                            registerInitialFilter(desFilter);
                            desFilter.addTarget(nextFilter);
                        } else if (nextFilter == null && preFilter != null) {
                            preFilter.getTargets().clear();
                            srcFilter.getTargets().clear();
                            removeTerminalFilter(srcFilter);
                            registerTerminalFilter(desFilter);
                            preFilter.addTarget(desFilter);
                            desFilter.addTarget(this);
                        } else if (preFilter == null && nextFilter == null) {
                            srcFilter.getTargets().clear();
                            removeInitialFilter(srcFilter);
                            removeTerminalFilter(srcFilter);
                            registerInitialFilter(desFilter);
                            registerTerminalFilter(desFilter);
                            desFilter.addTarget(this);
                        }

                        flag = true;
                    }
                }

                if (!flag) {
                    return false;
                } else {
                    // desFilter takes srcFilter's index, so list order keeps matching the chain.
                    this.filters.set(this.filters.indexOf(srcFilter), desFilter);
                    if(this.destroyList != null){
                        this.destroyList.add(srcFilter);
                    }
                    return true;
                }
            } else {
                return false;
            }
        }

    }

    /**
     * Tears down the whole chain and builds a new one from the argument, so the old filters end up
     * in destroyList. The returned ArrayList is a copy of the argument, taken before rebuilding.
     */
    public synchronized ArrayList<BasicFilter> resetFilters(List<BasicFilter> filters) {
        synchronized (this.getLockObject()) {
            ArrayList<BasicFilter> removeFilters = new ArrayList<>(filters);
            destructGroupFilter();
            constructGroupFilter(filters);
            return removeFilters;
        }
    }

    /**
     * updateFaces runs before getFaceParameters is read. Each filter then gets the raw result if
     * it is an MMCVInfoListener and the parameters if it is a FaceParameterConsumer, and a filter
     * can receive both.
     */
    @Override
    public void setMMCVInfo(FaceTrackResult mmcvInfo) {
        synchronized (this.getLockObject()) {
            FilterConfigHelper.getInstance().updateFaces(mmcvInfo);
            Collection<FaceParameter> params = FilterConfigHelper.getInstance().getFaceParameters();
            for (int i = 0; i < filters.size(); i++) {
                BasicFilter filter = filters.get(i);
                if (filter instanceof MMCVInfoListener) {
                    ((MMCVInfoListener) filter).setMMCVInfo(mmcvInfo);
                }
                if (filter instanceof FaceParameterConsumer) {
                    ((FaceParameterConsumer) filter).applyFaceParameters(params);
                }
            }
        }
    }

    /**
     * Sets the listener only on StickerAdjustFilter members present now; filters added later do
     * not receive it.
     */
    public synchronized void setPlayStatusChangeListener(MStickerActions.onPlayStatusListener listener) {
        synchronized (this.getLockObject()) {
            for (BasicFilter filter : filters) {
                if (filter instanceof StickerAdjustFilter) {
                    ((StickerAdjustFilter) filter).setplayStatusListener(listener);
                }
            }
        }
    }


    /**
     * Forwards the timestamp to each member implementing IVideoTrackTime.
     */
    @Override
    public synchronized void setTimeStamp(long timeStamp) {
        synchronized (this.getLockObject()) {
            for (BasicFilter filter : filters) {
                if (filter instanceof IVideoTrackTime) {
                    ((IVideoTrackTime) filter).setTimeStamp(timeStamp);
                }
            }
        }
    }
}
