/*
 * Wraps the inflated like-card layout so callers reach its back image, list, refresh container and
 * title views through typed final fields. Both inflate overloads end in bind, which looks up each
 * required view once, in a fixed order, and either builds the binding or throws for the first
 * absent view. The fields are final, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityLikeCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object for this and for the public rootView
   * field, so both name one view.
   */
  private final ConstraintLayout rootView_;

  public final ImageView ivBack;

  public final LoadMoreRecyclerView recyclerView;

  public final ConstraintLayout rootView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView title;

  public final ConstraintLayout titleContainer;

  private ActivityLikeCardBinding(ConstraintLayout rootView_, ImageView ivBack,
      LoadMoreRecyclerView recyclerView, ConstraintLayout rootView, SwipeRefreshLayout swipeRefresh,
      TextView title, ConstraintLayout titleContainer) {
    this.rootView_ = rootView_;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  public static ActivityLikeCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLikeCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout's own root and not the
    // parent; the addView below attaches it instead, and a non-null parent still lets the inflater
    // derive layout params.
    View root = inflater.inflate(R.layout.activity_like_card, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLikeCardBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break out of this labeled block skips the constructor call and lands on the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = (ConstraintLayout) rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      return new ActivityLikeCardBinding((ConstraintLayout) rootView, ivBack, recyclerView,
          rootView2, swipeRefresh, title, titleContainer);
    }
    // If title is absent, the resource name comes back in the form package:id/title and is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
