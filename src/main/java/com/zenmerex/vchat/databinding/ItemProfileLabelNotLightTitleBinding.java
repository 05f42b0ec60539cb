/*
 * Binds the item_profile_label_not_light_title layout, which exposes no child views, only its
 * ConstraintLayout root.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemProfileLabelNotLightTitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ItemProfileLabelNotLightTitleBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemProfileLabelNotLightTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProfileLabelNotLightTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params only. A true flag adds the root afterwards, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_label_not_light_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProfileLabelNotLightTitleBinding bind(View rootView) {
    // With no children to look up, the only check is that a root was given. The cast below still
    // throws if the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProfileLabelNotLightTitleBinding((ConstraintLayout) rootView);
  }
}
