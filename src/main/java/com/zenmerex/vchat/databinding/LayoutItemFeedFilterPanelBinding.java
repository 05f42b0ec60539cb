/*
 * Binds a feed filter panel item, whose root is a FrameLayout containing a ConstraintLayout with
 * the id rootView plus a shown-filter image, a select image and a text. bind finds all four
 * children by id in order and throws naming the first missing one. Unlike the root field, the
 * public rootView is a child found by lookup, so getRoot() and rootView refer to different views.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemFeedFilterPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView filterShowView;

  /**
   * The inner ConstraintLayout found under R.id.rootView, not the FrameLayout returned by
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView text;

  private LayoutItemFeedFilterPanelBinding(@NonNull FrameLayout root,
      @NonNull ImageView filterShowView, @NonNull ConstraintLayout rootView,
      @NonNull ImageView select, @NonNull TextView text) {
    this.root = root;
    this.filterShowView = filterShowView;
    this.rootView = rootView;
    this.select = select;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemFeedFilterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedFilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true the view is added below and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_item_feed_filter_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedFilterPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_show_view;
      ImageView filterShowView = rootView.findViewById(id);
      if (filterShowView == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView1 because the parameter already holds the name rootView; this lookup
      // searches under the FrameLayout for the child with that id.
      ConstraintLayout rootView1 = rootView.findViewById(id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new LayoutItemFeedFilterPanelBinding((FrameLayout) rootView, filterShowView, rootView1,
          select, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
