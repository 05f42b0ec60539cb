/*
 * Holds typed references to the views of the item_list_common_title layout, a ConstraintLayout
 * root with one TextView, so callers need no repeated lookups. Both inflate overloads end in bind,
 * which casts the root, finds tv_name under it and fails fast with the resource name when that
 * view is absent.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListCommonTitleBinding implements ViewBinding {

  /**
   * bind sets both rootView_ and rootView to the same ConstraintLayout, and getRoot returns
   * rootView_.
   */
  public final ConstraintLayout rootView_;

  public final ConstraintLayout rootView;

  public final TextView tvName;

  public ItemListCommonTitleBinding(ConstraintLayout rootView_, ConstraintLayout rootView,
      TextView tvName) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemListCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching happens
    // below, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_list_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCommonTitleBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    TextView tvName = rootView.findViewById(R.id.tv_name);
    if (tvName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemListCommonTitleBinding(rootView_, rootView_, tvName);
  }
}
