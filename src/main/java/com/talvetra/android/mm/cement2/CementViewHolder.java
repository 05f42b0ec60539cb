/*
 * The adapter sets boundModel on bind and clears it on recycle, so for a holder with nothing bound
 * getModel returns null and shouldSaveViewState returns false.
 */
package com.talvetra.android.mm.cement2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one list row; remembers the model bound to it so the adapter can unbind it later.
 */
public class CementViewHolder extends RecyclerView.ViewHolder {

    CementModel boundModel;

    public CementViewHolder(View itemView) {
        super(itemView);
    }

    public CementModel getModel() {
        return boundModel;
    }

    public boolean shouldSaveViewState() {
        return boundModel != null && boundModel.shouldSaveViewState();
    }
}
