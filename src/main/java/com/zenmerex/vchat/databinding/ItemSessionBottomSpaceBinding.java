/*
 * Wraps the bottom-space row layout, which exposes no child views, so the binding holds only the
 * root view returned by getRoot.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSessionBottomSpaceBinding implements ViewBinding {
  private final View rootView;

  private ItemSessionBottomSpaceBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemSessionBottomSpaceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSessionBottomSpaceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams here; the root is added by hand when attachToParent is
    // true, and doing so with a null parent throws.
    View root = inflater.inflate(R.layout.item_session_bottom_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSessionBottomSpaceBinding bind(View rootView) {
    // This is the only check, so any non-null view is accepted, whatever its type or content.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSessionBottomSpaceBinding(rootView);
  }
}
