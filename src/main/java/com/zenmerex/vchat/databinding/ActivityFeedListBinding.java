/*
 * Holds typed references to the views of the activity_feed_list layout, so callers can reach them
 * without their own findViewById calls. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up each of the eleven required children by id in a fixed order and
 * builds the binding only when all of them are present. At the first missing view it stops and
 * throws a NullPointerException carrying that id's resource name, while the constructor itself
 * checks nothing.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.feed.widget.FeedEmojiView;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;
import com.zenmerex.vchat.widget.drag.DragShowView;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once, so one instance describes exactly one inflated view tree.
 */
public final class ActivityFeedListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bgHintView;

  /**
   * Kept as a plain View, so code that needs a subclass method must cast it.
   */
  @NonNull
  public final View coverView;

  @NonNull
  public final DragShowView dragShowView;

  @NonNull
  public final FeedEmojiView emojiView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivPublishFeed;

  /**
   * Declared as LoadMoreRecyclerView, so the view with id recyclerView must be of that class or
   * its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvFeedNewMsgHint;

  @NonNull
  public final TextView tvTitle;

  public ActivityFeedListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bgHintView,
      @NonNull View coverView, @NonNull DragShowView dragShowView,
      @NonNull FeedEmojiView emojiView, @NonNull ImageView ivBack, @NonNull ImageView ivNotice,
      @NonNull ImageView ivPublishFeed, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvFeedNewMsgHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgHintView = bgHintView;
    this.coverView = coverView;
    this.dragShowView = dragShowView;
    this.emojiView = emojiView;
    this.ivBack = ivBack;
    this.ivNotice = ivNotice;
    this.ivPublishFeed = ivPublishFeed;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvFeedNewMsgHint = tvFeedNewMsgHint;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same RelativeLayout that bind received as its root, narrowed through a covariant
   * override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached and gets no layout params from any container.
   */
  @NonNull
  public static ActivityFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater uses parent only to build layout params; attaching by hand
    // below keeps the returned view the layout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_feed_list, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If, say, both iv_notice and swipeRefresh were absent, id would still hold R.id.iv_notice at
   * the break, so only that view is reported.
   */
  @NonNull
  public static ActivityFeedListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bg_hint_view;
      LinearLayout bgHintView = rootView.findViewById(id);
      if (bgHintView == null) {
        break missingId;
      }

      id = R.id.coverView;
      View coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.drag_show_view;
      DragShowView dragShowView = rootView.findViewById(id);
      if (dragShowView == null) {
        break missingId;
      }

      id = R.id.emojiView;
      FeedEmojiView emojiView = rootView.findViewById(id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = rootView.findViewById(id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_publish_feed;
      ImageView ivPublishFeed = rootView.findViewById(id);
      if (ivPublishFeed == null) {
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

      id = R.id.tv_feed_new_msg_hint;
      TextView tvFeedNewMsgHint = rootView.findViewById(id);
      if (tvFeedNewMsgHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other root type throws ClassCastException
      // here, after every lookup has already succeeded.
      return new ActivityFeedListBinding((RelativeLayout) rootView, bgHintView, coverView,
          dragShowView, emojiView, ivBack, ivNotice, ivPublishFeed, recyclerView, swipeRefresh,
          tvFeedNewMsgHint, tvTitle);
    }
    // Turns the numeric id into its full name of the form package:id/entry, such as one ending in
    // id/swipeRefresh, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
