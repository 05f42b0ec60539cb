/*
 * Gives typed access to the like-or-comment feed list layout. inflate builds the view tree and
 * hands its root to bind, which finds six child views by ID and stores them with the root in one
 * immutable instance. If any required view is absent, binding stops with a NullPointerException
 * that names its resource ID, so a returned instance never holds a null field.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;
import com.zenmerex.vchat.widget.drag.DragShowView;

import androidx.viewbinding.ViewBinding;

public final class FragmentLikeOrCommentFeedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DragShowView dragShowView;

  @NonNull
  public final ImageView likeOrCommentFeedBack;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout squareTitleContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentLikeOrCommentFeedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragShowView dragShowView, @NonNull ImageView likeOrCommentFeedBack,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull ConstraintLayout squareTitleContainer,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dragShowView = dragShowView;
    this.likeOrCommentFeedBack = likeOrCommentFeedBack;
    this.recyclerView = recyclerView;
    this.squareTitleContainer = squareTitleContainer;
    this.swipeRefresh = swipeRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeOrCommentFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // and it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeOrCommentFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the root is added below instead; parent still supplies
    // LayoutParams. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_like_or_comment_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeOrCommentFeedListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, and only a full set of
    // views reaches the return. Lookups run in the order shown, so only the first missing ID is
    // reported.
    missingId: {
      id = R.id.drag_show_view;
      DragShowView dragShowView = (DragShowView) rootView.findViewById(id);
      if (dragShowView == null) {
        break missingId;
      }

      id = R.id.like_or_comment_feed_back;
      ImageView likeOrCommentFeedBack = (ImageView) rootView.findViewById(id);
      if (likeOrCommentFeedBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.square_title_container;
      ConstraintLayout squareTitleContainer = (ConstraintLayout) rootView.findViewById(id);
      if (squareTitleContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentLikeOrCommentFeedListBinding((ConstraintLayout) rootView, dragShowView,
          likeOrCommentFeedBack, recyclerView, squareTitleContainer, swipeRefresh, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing tv_title
    // gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
