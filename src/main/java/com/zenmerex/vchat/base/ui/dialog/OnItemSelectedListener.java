/*
 * A callback that receives the position of a selected item.
 */
package com.zenmerex.vchat.base.ui.dialog;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
