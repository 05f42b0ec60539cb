/*
 * Wraps the nearby feed header layout so callers reach the badge, avatar, name, location text,
 * location icon and more button through typed fields. Callers either inflate the layout through
 * one of the inflate overloads, which both end in bind, or pass an existing root view straight to
 * bind. bind looks up each required child by id and builds the binding only once all six are
 * found. If any child is absent it throws instead of returning a partly filled object.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.badge.BadgeView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutNearbyFeedTopBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout so
   * callers need no cast.
   */
  private final ConstraintLayout rootView;

  public final BadgeView badgeView;

  public final CircleImageView feedAvatar;

  public final TextView feedLocation;

  public final ImageView feedLocationIcon;

  public final ImageView feedMore;

  public final TextView feedName;

  private LayoutNearbyFeedTopBinding(ConstraintLayout rootView, BadgeView badgeView,
      CircleImageView feedAvatar, TextView feedLocation, ImageView feedLocationIcon,
      ImageView feedMore, TextView feedName) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.feedAvatar = feedAvatar;
    this.feedLocation = feedLocation;
    this.feedLocationIcon = feedLocationIcon;
    this.feedMore = feedMore;
    this.feedName = feedName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static LayoutNearbyFeedTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNearbyFeedTopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes attachToRoot false even when attaching, because a non-null parent still supplies
    // layout params to the inflated root while the addView below does the actual attaching.
    View root = inflater.inflate(R.layout.layout_nearby_feed_top, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNearbyFeedTopBinding bind(View rootView) {
    int id;
    // The labeled block is a single failure exit. Each step stores its id in id before searching,
    // so a break leaves id holding the first view not found, in the order badge, avatar, location,
    // location icon, more, name.
    missingId: {
      id = R.id.badge_view;
      BadgeView badgeView = rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.feed_avatar;
      CircleImageView feedAvatar = rootView.findViewById(id);
      if (feedAvatar == null) {
        break missingId;
      }

      id = R.id.feed_location;
      TextView feedLocation = rootView.findViewById(id);
      if (feedLocation == null) {
        break missingId;
      }

      id = R.id.feed_location_icon;
      ImageView feedLocationIcon = rootView.findViewById(id);
      if (feedLocationIcon == null) {
        break missingId;
      }

      id = R.id.feed_more;
      ImageView feedMore = rootView.findViewById(id);
      if (feedMore == null) {
        break missingId;
      }

      id = R.id.feed_name;
      TextView feedName = rootView.findViewById(id);
      if (feedName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class raises
      // ClassCastException here instead of the missing-view error.
      return new LayoutNearbyFeedTopBinding((ConstraintLayout) rootView, badgeView, feedAvatar,
          feedLocation, feedLocationIcon, feedMore, feedName);
    }
    // Reached only through a break; getResourceName turns the integer id into its resource name,
    // so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
