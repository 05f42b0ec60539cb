/*
 * Binds the nine views of the activity_feed_notice layout to typed fields under a ConstraintLayout
 * root. inflate creates the tree from the layout, and bind looks up each child by id in a fixed
 * order. All nine are required, so a layout missing any of them makes bind throw instead of
 * returning a partial binding.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityFeedNoticeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView feedLike;

  public final ImageView feedLikeArrow;

  public final TextView feedLikeContent;

  public final TextView feedLikeCount;

  /**
   * Typed as plain View, like feedOrCommentBackground, so only View methods are available without
   * a cast; the lookup accepts any view type under this id.
   */
  public final View feedLikeIconCircle;

  public final View feedOrCommentBackground;

  public final ImageView ivBack;

  public final LoadMoreRecyclerView recyclerView;

  public final TextView tvTitle;

  private ActivityFeedNoticeBinding(ConstraintLayout rootView, ImageView feedLike,
      ImageView feedLikeArrow, TextView feedLikeContent, TextView feedLikeCount,
      View feedLikeIconCircle, View feedOrCommentBackground, ImageView ivBack,
      LoadMoreRecyclerView recyclerView, TextView tvTitle) {
    this.rootView = rootView;
    this.feedLike = feedLike;
    this.feedLikeArrow = feedLikeArrow;
    this.feedLikeContent = feedLikeContent;
    this.feedLikeCount = feedLikeCount;
    this.feedLikeIconCircle = feedLikeIconCircle;
    this.feedOrCommentBackground = feedOrCommentBackground;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityFeedNoticeBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's own layout
    // attributes get no parent params to resolve against.
    return inflate(inflater, null, false);
  }

  public static ActivityFeedNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root rather than the
    // parent, which is what bind needs. Attaching is a separate addView step.
    View root = inflater.inflate(R.layout.activity_feed_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFeedNoticeBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the view being searched, and lookups stop at the first null. So a layout missing
    // both feed_like_arrow and tv_title reports only feed_like_arrow, the earlier of the two.
    missingId: {
      id = R.id.feed_like;
      ImageView feedLike = rootView.findViewById(id);
      if (feedLike == null) {
        break missingId;
      }

      id = R.id.feed_like_arrow;
      ImageView feedLikeArrow = rootView.findViewById(id);
      if (feedLikeArrow == null) {
        break missingId;
      }

      id = R.id.feed_like_content;
      TextView feedLikeContent = rootView.findViewById(id);
      if (feedLikeContent == null) {
        break missingId;
      }

      id = R.id.feed_like_count;
      TextView feedLikeCount = rootView.findViewById(id);
      if (feedLikeCount == null) {
        break missingId;
      }

      id = R.id.feed_like_icon_circle;
      View feedLikeIconCircle = rootView.findViewById(id);
      if (feedLikeIconCircle == null) {
        break missingId;
      }

      id = R.id.feed_or_comment_background;
      View feedOrCommentBackground = rootView.findViewById(id);
      if (feedOrCommentBackground == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFeedNoticeBinding((ConstraintLayout) rootView, feedLike, feedLikeArrow,
          feedLikeContent, feedLikeCount, feedLikeIconCircle, feedOrCommentBackground, ivBack,
          recyclerView, tvTitle);
    }
    // getResourceName turns the int id back into its full resource name for the message. The
    // exception type is NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
