/*
 * Gives typed access to the layout_item_empty_feed views: an icon ImageView and two TextViews,
 * tvButton and tvHint, under a ConstraintLayout root. bind looks them up in that order inside a
 * labeled block. The first null lookup breaks out with its id, which becomes a
 * NullPointerException naming the resource, while success returns a binding built from all three
 * views plus the cast root.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemEmptyFeedBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView ivIcon;

  public final TextView tvButton;

  public final TextView tvHint;

  public LayoutItemEmptyFeedBinding(ConstraintLayout rootView, ImageView ivIcon,
      TextView tvButton, TextView tvHint) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvButton = tvButton;
    this.tvHint = tvHint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEmptyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEmptyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment is done only by addView below, so parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_empty_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEmptyFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // For example, a layout without iv_icon stops here, and the message names iv_icon even if
      // the other two views are missing as well.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = rootView.findViewById(R.id.tv_button);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(R.id.tvHint);
      if (tvHint == null) {
        break missingId;
      }

      // The cast is made only after all three lookups succeed, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      return new LayoutItemEmptyFeedBinding((ConstraintLayout) rootView, ivIcon, tvButton, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
