/*
 * Gives typed access to the twelve required views of the fragment_label_feed_list layout, whose
 * ConstraintLayout root also contains a second ConstraintLayout found by id. inflate turns the
 * layout into views and passes the root to bind. bind walks the ids in a fixed order, records the
 * one being tried, and either builds the binding from all twelve views or throws with that id's
 * name. Instances share no state; each binding holds references into the single view tree it was
 * given.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;
import com.zenmerex.vchat.widget.drag.DragShowView;

import androidx.viewbinding.ViewBinding;

public final class FragmentLabelFeedListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final DragShowView dragShowView;

  public final ImageView feedShootLabelLightArrow;

  public final TextView feedShootLabelLightInfo;

  public final TextView feedShootLabelLightTitle;

  public final LinearLayout ivPublish;

  public final TextView labelFeedTile;

  public final TextView labelInfo;

  public final LoadMoreRecyclerView recyclerView;

  /**
   * This is a separate ConstraintLayout found by id under the root; getRoot returns the outer one,
   * not this container.
   */
  public final ConstraintLayout squareTitleContainer;

  public final SwipeRefreshLayout swipeRefresh;

  public final ImageView topicFeedBack;

  public final ImageView topicFeedImage;

  private FragmentLabelFeedListBinding(ConstraintLayout rootView, DragShowView dragShowView,
      ImageView feedShootLabelLightArrow, TextView feedShootLabelLightInfo,
      TextView feedShootLabelLightTitle, LinearLayout ivPublish, TextView labelFeedTile,
      TextView labelInfo, LoadMoreRecyclerView recyclerView, ConstraintLayout squareTitleContainer,
      SwipeRefreshLayout swipeRefresh, ImageView topicFeedBack, ImageView topicFeedImage) {
    this.rootView = rootView;
    this.dragShowView = dragShowView;
    this.feedShootLabelLightArrow = feedShootLabelLightArrow;
    this.feedShootLabelLightInfo = feedShootLabelLightInfo;
    this.feedShootLabelLightTitle = feedShootLabelLightTitle;
    this.ivPublish = ivPublish;
    this.labelFeedTile = labelFeedTile;
    this.labelInfo = labelInfo;
    this.recyclerView = recyclerView;
    this.squareTitleContainer = squareTitleContainer;
    this.swipeRefresh = swipeRefresh;
    this.topicFeedBack = topicFeedBack;
    this.topicFeedImage = topicFeedImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument overload: no parent and no attachment, so layout params declared on the layout's
   * root element are not applied, because there is no parent to build them from.
   */
  public static FragmentLabelFeedListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLabelFeedListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the return value the inflated root rather than parent; attaching happens
    // below, and only if requested.
    View root = inflater.inflate(R.layout.fragment_label_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLabelFeedListBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.drag_show_view;
      DragShowView dragShowView = rootView.findViewById(id);
      if (dragShowView == null) {
        break missingId;
      }

      id = R.id.feed_shoot_label_light_arrow;
      ImageView feedShootLabelLightArrow = rootView.findViewById(id);
      if (feedShootLabelLightArrow == null) {
        break missingId;
      }

      id = R.id.feed_shoot_label_light_info;
      TextView feedShootLabelLightInfo = rootView.findViewById(id);
      if (feedShootLabelLightInfo == null) {
        break missingId;
      }

      id = R.id.feed_shoot_label_light_title;
      TextView feedShootLabelLightTitle = rootView.findViewById(id);
      if (feedShootLabelLightTitle == null) {
        break missingId;
      }

      // If this id is on a view that is not a LinearLayout, the assignment throws
      // ClassCastException, which escapes bind uncaught rather than being reported as a missing
      // id.
      id = R.id.ivPublish;
      LinearLayout ivPublish = rootView.findViewById(id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.label_feed_tile;
      TextView labelFeedTile = rootView.findViewById(id);
      if (labelFeedTile == null) {
        break missingId;
      }

      id = R.id.label_info;
      TextView labelInfo = rootView.findViewById(id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // findViewById searches depth-first from rootView through nested containers, so this and the
      // later lookups reach views at any depth.
      id = R.id.square_title_container;
      ConstraintLayout squareTitleContainer = rootView.findViewById(id);
      if (squareTitleContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.topic_feed_back;
      ImageView topicFeedBack = rootView.findViewById(id);
      if (topicFeedBack == null) {
        break missingId;
      }

      // Example: in a layout lacking only topic_feed_image, eleven lookups succeed before this one
      // fails. id is then R.id.topic_feed_image, and the message is "Missing required view with
      // ID: " followed by its resource name.
      id = R.id.topic_feed_image;
      ImageView topicFeedImage = rootView.findViewById(id);
      if (topicFeedImage == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentLabelFeedListBinding((ConstraintLayout) rootView, dragShowView,
          feedShootLabelLightArrow, feedShootLabelLightInfo, feedShootLabelLightTitle, ivPublish,
          labelFeedTile, labelInfo, recyclerView, squareTitleContainer, swipeRefresh, topicFeedBack,
          topicFeedImage);
    }
    // The name is resolved only on this failure path, so a successful bind costs no more than the
    // twelve lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
