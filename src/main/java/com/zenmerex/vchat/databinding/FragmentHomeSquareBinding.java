/*
 * Holds typed references to the six required views of the fragment_home_square layout under a
 * ConstraintLayout root, among them a SwipeRefreshLayout and a LoadMoreRecyclerView. Both inflate
 * overloads funnel into bind, which finds each view by id in declaration order and throws a
 * NullPointerException naming the first absent one. A returned binding therefore never has null
 * fields.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.feed.widget.FeedEmptyView;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;
import com.zenmerex.vchat.widget.drag.DragShowView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeSquareBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final DragShowView dragShowView;

  public final FeedEmptyView feedEmptyView;

  public final LoadMoreRecyclerView recyclerView;

  public final TextView refreshText;

  public final RelativeLayout refreshTipContainer;

  public final SwipeRefreshLayout swipeRefresh;

  private FragmentHomeSquareBinding(ConstraintLayout rootView, DragShowView dragShowView,
      FeedEmptyView feedEmptyView, LoadMoreRecyclerView recyclerView, TextView refreshText,
      RelativeLayout refreshTipContainer, SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.dragShowView = dragShowView;
    this.feedEmptyView = feedEmptyView;
    this.recyclerView = recyclerView;
    this.refreshText = refreshText;
    this.refreshTipContainer = refreshTipContainer;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeSquareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when
   * false, parent may be null and only affects layout params.
   */
  public static FragmentHomeSquareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeSquareBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.drag_show_view;
      DragShowView dragShowView = rootView.findViewById(id);
      if (dragShowView == null) {
        break missingId;
      }

      id = R.id.feed_empty_view;
      FeedEmptyView feedEmptyView = rootView.findViewById(id);
      if (feedEmptyView == null) {
        break missingId;
      }

      // The found view is cast to LoadMoreRecyclerView by assignment, so a plain RecyclerView
      // under this id throws ClassCastException here rather than leaving the block.
      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_text;
      TextView refreshText = rootView.findViewById(id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.refresh_tip_container;
      RelativeLayout refreshTipContainer = rootView.findViewById(id);
      if (refreshTipContainer == null) {
        break missingId;
      }

      // Example: if only swipeRefresh is absent, all five earlier lookups pass, id ends as
      // R.id.swipeRefresh, and the message ends with that resource's name.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only with all six views found; the root must be a ConstraintLayout for the cast.
      return new FragmentHomeSquareBinding((ConstraintLayout) rootView, dragShowView, feedEmptyView,
          recyclerView, refreshText, refreshTipContainer, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
