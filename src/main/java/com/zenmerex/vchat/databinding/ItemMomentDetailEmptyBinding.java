/*
 * Wraps the root view of the item_moment_detail_empty layout, which has no bound children, so the
 * binding carries only that root.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class ItemMomentDetailEmptyBinding implements ViewBinding {
  private final View rootView;

  private ItemMomentDetailEmptyBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * With no child lookups that could fail, the explicit null check is the only validation, and the
   * root may be any View type because it is never cast.
   */
  public static ItemMomentDetailEmptyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMomentDetailEmptyBinding(rootView);
  }

  public static ItemMomentDetailEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMomentDetailEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moment_detail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
