package com.zenmerex.vchat.base.ui.dialog.listener;

import com.zenmerex.vchat.base.ui.dialog.TDialog;
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder;

/** Fills the dialog's views once its layout is inflated. */
public interface OnBindViewListener {
    void bindView(TDialog dialog, BindViewHolder holder);
}
