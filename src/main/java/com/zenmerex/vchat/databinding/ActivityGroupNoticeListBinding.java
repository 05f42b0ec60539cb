/*
 * Binds the activity_group_notice_list layout: a ConstraintLayout root holding a back image, a
 * title text and a LoadMoreRecyclerView. bind looks up the three children in turn and constructs
 * the holder only when all are found; inflate first produces the tree.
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
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityGroupNoticeListBinding implements ViewBinding {
  /**
   * Unlike the public fields, the root is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Looked up with the LoadMoreRecyclerView type, so a view with id recycler_view of another class
   * fails with ClassCastException at the lookup.
   */
  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private ActivityGroupNoticeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root comes back unattached; a given parent only
    // provides its layout params.
    View root = inflater.inflate(R.layout.activity_group_notice_list, parent, false);
    // Requires a non-null parent; a null one makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNoticeListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that was not found.
    int id;
    // The ids are tried in the order iv_back, recycler_view, tv_title. That order fixes which name
    // appears in the error when several are missing.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only once every child is found, so a missing child is reported even when the
      // root is not a ConstraintLayout.
      return new ActivityGroupNoticeListBinding((ConstraintLayout) rootView, ivBack, recyclerView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
