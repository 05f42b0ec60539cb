package com.zenmerex.vchat.base.ui.dialog.listener;

import android.view.View;

import com.zenmerex.vchat.base.ui.dialog.TDialog;
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder;

/** Clicks on the views the builder registered with addOnClickListener. */
public interface OnViewClickListener {
    void onViewClick(BindViewHolder holder, View view, TDialog dialog);
}
