/*
 * The adapter calls create once per new holder and passes the freshly inflated row.
 */
package com.talvetra.android.mm.cement2;

import android.view.View;

/**
 * Builds the holder of a model from the view inflated from the model's layout.
 */
public interface ViewHolderCreator<VH extends CementViewHolder> {

    VH create(View view);
}
