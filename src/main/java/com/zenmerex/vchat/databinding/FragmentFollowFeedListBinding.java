package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;
import com.zenmerex.vchat.widget.drag.DragShowView;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout R.layout.fragment_follow_feed_list.
 */
public final class FragmentFollowFeedListBinding
    implements ViewBinding {
  
  /**
   * The root view of this layout binding.
   */
  private final  ConstraintLayout rootView;
  
  /**
   * The view binding for {@code R.id.drag_show_view}.
   */
  public final  DragShowView dragShowView;
  
  /**
   * The view binding for {@code R.id.ivPublish}.
   */
  public final  LinearLayout ivPublish;
  
  /**
   * The view binding for {@code R.id.like_or_comment_feed_back}.
   */
  public final  ImageView likeOrCommentFeedBack;
  
  /**
   * The view binding for {@code R.id.recyclerView}.
   */
  public final  LoadMoreRecyclerView recyclerView;
  
  /**
   * The view binding for {@code R.id.square_title_container}.
   */
  public final  ConstraintLayout squareTitleContainer;
  
  /**
   * The view binding for {@code R.id.swipeRefresh}.
   */
  public final  SwipeRefreshLayout swipeRefresh;
  
  /**
   * The view binding for {@code R.id.tv_title}.
   */
  public final  TextView tvTitle;
  
  /**
   * Only bind() calls this constructor, and only once all seven child views have been found, so no
   * public field is null.
   */
  private FragmentFollowFeedListBinding(
      ConstraintLayout rootView,
      DragShowView dragShowView,
      LinearLayout ivPublish,
      ImageView likeOrCommentFeedBack,
      LoadMoreRecyclerView recyclerView,
      ConstraintLayout squareTitleContainer,
      SwipeRefreshLayout swipeRefresh,
      TextView tvTitle
  ) {
    this.rootView = rootView;
    this.dragShowView = dragShowView;
    this.ivPublish = ivPublish;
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

  /**
   * Inflates a new view hierarchy from the given context and wraps it in a new
   * {@link FragmentFollowFeedListBinding} instance.
   *
   * @param inflater The inflater used to inflate the underlying view hierarchy.
   * @return A new {@link FragmentFollowFeedListBinding} instance.
   */
  @NonNull
  public static FragmentFollowFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the given context and wraps it in a new
   * {@link FragmentFollowFeedListBinding} instance.
   *
   * @param inflater The inflater used to inflate the underlying view hierarchy.
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent view.
   *     If false, parent is only used to create the correct subclass of LayoutParams for the
   *     root view in the XML.
   * @return A new {@link FragmentFollowFeedListBinding} instance.
   */
  @NonNull
  public static FragmentFollowFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done separately below, so bind() sees the same root either
    // way.
    View root = inflater.inflate(R.layout.fragment_follow_feed_list, parent, false);
    // A null parent together with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link FragmentFollowFeedListBinding} instance.
   *
   * @param rootView The view hierarchy for this binding.
   * @return A new {@link FragmentFollowFeedListBinding} instance.
   * @throws NullPointerException if {@code rootView} is null.
   */
  @NonNull
  public static FragmentFollowFeedListBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's ID so the error after the block names the missing view.
    int id;
    // Any null lookup breaks out to the throw; a full match returns from inside the block.
    missingId: {
      id = R.id.drag_show_view;
      DragShowView dragShowView = (DragShowView) rootView.findViewById(id);
      if (dragShowView == null) {
        break missingId;
      }

      // ivPublish is cast to LinearLayout despite its prefix; the layout must declare a
      // LinearLayout under this ID.
      id = R.id.ivPublish;
      LinearLayout ivPublish = (LinearLayout) rootView.findViewById(id);
      if (ivPublish == null) {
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentFollowFeedListBinding((ConstraintLayout) rootView, dragShowView, ivPublish,
          likeOrCommentFeedBack, recyclerView, squareTitleContainer, swipeRefresh, tvTitle);
    }
    // Only reached after a break, with id set to the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
