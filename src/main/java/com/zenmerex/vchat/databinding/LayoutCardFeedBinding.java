/*
 * Binds the layout_card_feed layout: a ConstraintLayout holding two RecyclerViews, two plain side
 * views, an image view for voice content, a like icon and a like text. inflate builds the tree and
 * hands it to bind. bind fetches each child by id, takes feedListRoot from the root itself, and
 * throws on the first child it cannot find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutCardFeedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView feedContentVoice;

  /**
   * Held as a plain View, as is feedRight, so only layout and generic View methods apply without a
   * cast.
   */
  public final View feedLeft;

  public final RecyclerView feedList;

  /**
   * Not looked up by id. bind sets it to the root, so it is the same object getRoot returns.
   */
  public final ConstraintLayout feedListRoot;

  public final View feedRight;

  /**
   * A second RecyclerView, separate from feedList; each needs its own adapter and layout manager.
   */
  public final RecyclerView indicatorList;

  public final ImageView ivLikeIcon;

  public final TextView tvLike;

  private LayoutCardFeedBinding(ConstraintLayout rootView, ImageView feedContentVoice,
      View feedLeft, RecyclerView feedList, ConstraintLayout feedListRoot, View feedRight,
      RecyclerView indicatorList, ImageView ivLikeIcon, TextView tvLike) {
    this.rootView = rootView;
    this.feedContentVoice = feedContentVoice;
    this.feedLeft = feedLeft;
    this.feedList = feedList;
    this.feedListRoot = feedListRoot;
    this.feedRight = feedRight;
    this.indicatorList = indicatorList;
    this.ivLikeIcon = ivLikeIcon;
    this.tvLike = tvLike;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCardFeedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCardFeedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null because the next step calls addView on it.
    View root = inflater.inflate(R.layout.layout_card_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCardFeedBinding bind(View rootView) {
    // Each missing view breaks out of the block to report its id.
    int id;
    missingId: {
      ImageView feedContentVoice = rootView.findViewById(R.id.feed_content_voice);
      if (feedContentVoice == null) {
        id = R.id.feed_content_voice;
        break missingId;
      }

      View feedLeft = rootView.findViewById(R.id.feed_left);
      if (feedLeft == null) {
        id = R.id.feed_left;
        break missingId;
      }

      RecyclerView feedList = rootView.findViewById(R.id.feed_list);
      if (feedList == null) {
        id = R.id.feed_list;
        break missingId;
      }

      // Casting the root here means a root that is not a ConstraintLayout fails with
      // ClassCastException after feed_content_voice, feed_left and feed_list were found.
      ConstraintLayout feedListRoot = (ConstraintLayout) rootView;

      View feedRight = rootView.findViewById(R.id.feed_right);
      if (feedRight == null) {
        id = R.id.feed_right;
        break missingId;
      }

      RecyclerView indicatorList = rootView.findViewById(R.id.indicator_list);
      if (indicatorList == null) {
        id = R.id.indicator_list;
        break missingId;
      }

      ImageView ivLikeIcon = rootView.findViewById(R.id.iv_like_icon);
      if (ivLikeIcon == null) {
        id = R.id.iv_like_icon;
        break missingId;
      }

      TextView tvLike = rootView.findViewById(R.id.tv_like);
      if (tvLike == null) {
        id = R.id.tv_like;
        break missingId;
      }

      // The same ConstraintLayout is passed as both rootView and feedListRoot.
      return new LayoutCardFeedBinding((ConstraintLayout) rootView, feedContentVoice, feedLeft, feedList, feedListRoot, feedRight, indicatorList, ivLikeIcon, tvLike);
    }
    // id names the first view, in lookup order, that the tree lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
