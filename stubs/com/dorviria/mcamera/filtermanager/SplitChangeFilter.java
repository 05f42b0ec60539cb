package com.dorviria.mcamera.filtermanager;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Stands for the closed beauty SDK's split-screen filter that mixes two preset filters while the
 * user swipes. It keeps the pair and the mix; it draws its input unchanged.
 */
public class SplitChangeFilter extends BasicFilter {
    private BasicFilter first;
    private BasicFilter second;
    private List<BasicFilter> stashed;
    private float mix;
    private boolean vSplit;

    public SplitChangeFilter(BasicFilter first, BasicFilter second) {
        this.first = first;
        this.second = second;
    }

    public void changeMix(float mix) { this.mix = mix; }

    public void setVSplit(boolean vSplit) { this.vSplit = vSplit; }

    /** Puts a new pair in and returns the old filters that are no longer used. */
    public ArrayList<BasicFilter> changeFilter(BasicFilter first, BasicFilter second) {
        ArrayList<BasicFilter> old = new ArrayList<>();
        if (this.first != null && this.first != first && this.first != second) old.add(this.first);
        if (this.second != null && this.second != first && this.second != second) old.add(this.second);
        this.first = first;
        this.second = second;
        return old;
    }

    public List<BasicFilter> stash() {
        stashed = new ArrayList<>();
        stashed.add(first);
        stashed.add(second);
        return changeFilter(null, null);
    }

    public List<BasicFilter> unStash() {
        if (stashed == null) return new ArrayList<>();
        List<BasicFilter> old = changeFilter(stashed.get(0), stashed.get(1));
        stashed = null;
        return old;
    }
}
