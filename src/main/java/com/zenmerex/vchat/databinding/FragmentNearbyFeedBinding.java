/*
 * Gives typed access to the fragment_nearby_feed layout: the root ConstraintLayout plus a
 * DragShowView, a NearbyFeedEmptyView, a LoadMoreRecyclerView and a SwipeRefreshLayout inside it.
 * inflate builds the tree without attaching it, optionally adds it to a parent, then calls bind.
 * bind looks up the four children by id in a fixed order and returns a holder of final references,
 * or throws naming the first id it could not find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.nearby.view.NearbyFeedEmptyView;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;
import com.zenmerex.vchat.widget.drag.DragShowView;

import androidx.viewbinding.ViewBinding;

public final class FragmentNearbyFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DragShowView dragShowViewNearby;

  @NonNull
  public final NearbyFeedEmptyView feedEmptyView;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentNearbyFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragShowView dragShowViewNearby, @NonNull NearbyFeedEmptyView feedEmptyView,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.dragShowViewNearby = dragShowViewNearby;
    this.feedEmptyView = feedEmptyView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. A given parent only supplies
    // layout params, and attaching is left to the check below, which needs a non-null parent when
    // the flag is true.
    View root = inflater.inflate(R.layout.fragment_nearby_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the absent view. A missing
    // swipeRefresh, for example, is reported as id/swipeRefresh.
    missingId: {
      id = R.id.drag_show_view_nearby;
      DragShowView dragShowViewNearby = rootView.findViewById(id);
      if (dragShowViewNearby == null) {
        break missingId;
      }

      id = R.id.feed_empty_view;
      NearbyFeedEmptyView feedEmptyView = rootView.findViewById(id);
      if (feedEmptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new FragmentNearbyFeedBinding((ConstraintLayout) rootView, dragShowViewNearby,
          feedEmptyView, recyclerView, swipeRefresh);
    }
    // getResourceName gives package:type/entry text, so the exception message carries a readable
    // resource name rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
