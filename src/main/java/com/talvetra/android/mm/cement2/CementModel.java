/*
 * The adapter calls getLayoutRes for the view type, getViewHolderCreator when a new holder is
 * needed, bindData on every bind, unbind before a rebind or recycle, and the window hooks on
 * attach and detach. All of these hooks do nothing by default.
 */
package com.talvetra.android.mm.cement2;

import java.util.List;

/**
 * One row of a Cement list: it names its layout, makes its holder and binds data into it.
 */
public abstract class CementModel<VH extends CementViewHolder> {

    public abstract int getLayoutRes();

    public abstract ViewHolderCreator<VH> getViewHolderCreator();

    public void bindData(VH holder) {
    }

    /** A partial rebind; without an override it binds everything again. */
    public void bindData(VH holder, List<Object> payloads) {
        bindData(holder);
    }

    public void unbind(VH holder) {
    }

    public void attachedToWindow(VH holder) {
    }

    public void detachedFromWindow(VH holder) {
    }

    /** Whether the two models stand for the same row, for diffing. */
    public boolean isItemTheSame(CementModel<?> item) {
        // Uses equals, so unless equals or this method is overridden, only the same instance
        // matches.
        return equals(item);
    }

    /** Whether a row that is the same item shows the same content, for diffing. */
    public boolean isContentTheSame(CementModel<?> item) {
        return isItemTheSame(item);
    }

    public boolean shouldSaveViewState() {
        return false;
    }
}
