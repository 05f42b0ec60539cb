/*
 * Subclasses draw the three states. The adapter calls the matching hook right after binding this
 * row, and on every state change while the row is bound.
 */
package com.talvetra.android.mm.cement2;

/**
 * The load-more row shown after the data; the adapter tells it the state of the current load.
 */
public abstract class CementLoadMoreModel<VH extends CementViewHolder> extends CementModel<VH> {

    /** The adapter's current load state: 0 start, 1 complete, 2 failed. */
    int state = 1;

    public int getState() {
        return state;
    }

    public abstract void onLoadMoreStart(VH holder);

    public abstract void onLoadMoreComplete(VH holder);

    public abstract void onLoadMoreFailed(VH holder);
}
