/*
 * Binds a label feed card rooted in a FrameLayout, exposing three numbered feed images, a mask
 * image, a label icon, an inner ConstraintLayout container and two texts. inflate creates the card
 * from item_profile_label_light_feed and passes the root to bind, which resolves the eight
 * children by id in declaration order. A missing child aborts bind with a NullPointerException
 * naming its id, and the root must be a FrameLayout for the final cast.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class ItemProfileLabelLightFeedBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivLabelFeed1;

  public final ImageView ivLabelFeed2;

  public final ImageView ivLabelFeed3;

  public final ImageView ivLabelFeedMask;

  public final ImageView ivLabelIcon;

  public final ConstraintLayout labelFeedContainer;

  public final TextView tvLabelFeedMore;

  public final TextView tvLabelName;

  private ItemProfileLabelLightFeedBinding(FrameLayout rootView, ImageView ivLabelFeed1,
      ImageView ivLabelFeed2, ImageView ivLabelFeed3, ImageView ivLabelFeedMask,
      ImageView ivLabelIcon, ConstraintLayout labelFeedContainer, TextView tvLabelFeedMore,
      TextView tvLabelName) {
    this.rootView = rootView;
    this.ivLabelFeed1 = ivLabelFeed1;
    this.ivLabelFeed2 = ivLabelFeed2;
    this.ivLabelFeed3 = ivLabelFeed3;
    this.ivLabelFeedMask = ivLabelFeedMask;
    this.ivLabelIcon = ivLabelIcon;
    this.labelFeedContainer = labelFeedContainer;
    this.tvLabelFeedMore = tvLabelFeedMore;
    this.tvLabelName = tvLabelName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemProfileLabelLightFeedBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The three feed images have separate ids, iv_label_feed_1 through iv_label_feed_3, so a
      // layout that drops any one of them makes bind throw; a view set to GONE can still be found.
      id = R.id.iv_label_feed_1;
      ImageView ivLabelFeed1 = rootView.findViewById(R.id.iv_label_feed_1);
      if (ivLabelFeed1 == null) {
        break missingId;
      }

      id = R.id.iv_label_feed_2;
      ImageView ivLabelFeed2 = rootView.findViewById(R.id.iv_label_feed_2);
      if (ivLabelFeed2 == null) {
        break missingId;
      }

      id = R.id.iv_label_feed_3;
      ImageView ivLabelFeed3 = rootView.findViewById(R.id.iv_label_feed_3);
      if (ivLabelFeed3 == null) {
        break missingId;
      }

      id = R.id.iv_label_feed_mask;
      ImageView ivLabelFeedMask = rootView.findViewById(R.id.iv_label_feed_mask);
      if (ivLabelFeedMask == null) {
        break missingId;
      }

      id = R.id.iv_label_icon;
      ImageView ivLabelIcon = rootView.findViewById(R.id.iv_label_icon);
      if (ivLabelIcon == null) {
        break missingId;
      }

      // labelFeedContainer is a ConstraintLayout found by id beneath the FrameLayout root and is
      // not the root, so the two layout types differ and each one's cast is checked on its own.
      id = R.id.label_feed_container;
      ConstraintLayout labelFeedContainer = rootView.findViewById(R.id.label_feed_container);
      if (labelFeedContainer == null) {
        break missingId;
      }

      id = R.id.tv_label_feed_more;
      TextView tvLabelFeedMore = rootView.findViewById(R.id.tv_label_feed_more);
      if (tvLabelFeedMore == null) {
        break missingId;
      }

      id = R.id.tv_label_name;
      TextView tvLabelName = rootView.findViewById(R.id.tv_label_name);
      if (tvLabelName == null) {
        break missingId;
      }

      // Every child passed here was checked non-null above; the cast to FrameLayout is the only
      // failure left, and it throws ClassCastException if the layout root changes type.
      return new ItemProfileLabelLightFeedBinding((FrameLayout) rootView, ivLabelFeed1, ivLabelFeed2,
          ivLabelFeed3, ivLabelFeedMask, ivLabelIcon, labelFeedContainer, tvLabelFeedMore,
          tvLabelName);
    }
    // If iv_label_feed_mask is absent, for example, the first three lookups succeed, id holds
    // iv_label_feed_mask's id, and the remaining four lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemProfileLabelLightFeedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProfileLabelLightFeedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The card is inflated without attaching, so the method returns the card root for bind;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_profile_label_light_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
