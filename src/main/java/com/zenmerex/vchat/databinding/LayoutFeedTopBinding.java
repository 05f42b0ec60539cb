/*
 * Wraps the layout_feed_top layout as typed references: a ConstraintLayout root plus eight views
 * found by id, among them a BadgeView, a CircleImageView and a LinearLayout. The inflate overloads
 * build the tree and pass its root to bind, the only path to the private constructor. bind stops
 * at the first id it cannot find and throws a NullPointerException naming it, so a binding never
 * has a null field.
 */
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
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.badge.BadgeView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutFeedTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final CircleImageView feedAvatar;

  @NonNull
  public final TextView feedLikeOrCommentTitle;

  @NonNull
  public final TextView feedLocation;

  @NonNull
  public final ImageView feedLocationIcon;

  @NonNull
  public final ImageView feedMore;

  @NonNull
  public final TextView feedName;

  @NonNull
  public final LinearLayout followUserView;

  private LayoutFeedTopBinding(@NonNull ConstraintLayout rootView, @NonNull BadgeView badgeView,
      @NonNull CircleImageView feedAvatar, @NonNull TextView feedLikeOrCommentTitle,
      @NonNull TextView feedLocation, @NonNull ImageView feedLocationIcon,
      @NonNull ImageView feedMore, @NonNull TextView feedName,
      @NonNull LinearLayout followUserView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.feedAvatar = feedAvatar;
    this.feedLikeOrCommentTitle = feedLikeOrCommentTitle;
    this.feedLocation = feedLocation;
    this.feedLocationIcon = feedLocationIcon;
    this.feedMore = feedMore;
    this.feedName = feedName;
    this.followUserView = followUserView;
  }

  /**
   * Returns the root stored by bind; a caller adds this view to its container when inflate did not
   * attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when the caller wants attaching, because the inflater would then return
    // the parent. bind needs the layout's own root, which is added in the next step.
    View root = inflater.inflate(R.layout.layout_feed_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedTopBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // Lookups follow the field order, and each id goes into id before findViewById so the throw
    // below names the view that failed. For example, if badge_view, feed_avatar and
    // feed_like_or_comment_title are found but feed_location is missing, feed_location is
    // reported.
    missingId: {
      id = R.id.badge_view;
      BadgeView badgeView = (BadgeView) rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.feed_avatar;
      CircleImageView feedAvatar = (CircleImageView) rootView.findViewById(id);
      if (feedAvatar == null) {
        break missingId;
      }

      id = R.id.feed_like_or_comment_title;
      TextView feedLikeOrCommentTitle = (TextView) rootView.findViewById(id);
      if (feedLikeOrCommentTitle == null) {
        break missingId;
      }

      id = R.id.feed_location;
      TextView feedLocation = (TextView) rootView.findViewById(id);
      if (feedLocation == null) {
        break missingId;
      }

      id = R.id.feed_location_icon;
      ImageView feedLocationIcon = (ImageView) rootView.findViewById(id);
      if (feedLocationIcon == null) {
        break missingId;
      }

      id = R.id.feed_more;
      ImageView feedMore = (ImageView) rootView.findViewById(id);
      if (feedMore == null) {
        break missingId;
      }

      id = R.id.feed_name;
      TextView feedName = (TextView) rootView.findViewById(id);
      if (feedName == null) {
        break missingId;
      }

      id = R.id.follow_user_view;
      LinearLayout followUserView = (LinearLayout) rootView.findViewById(id);
      if (followUserView == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout; a root of another type
      // throws ClassCastException here.
      return new LayoutFeedTopBinding((ConstraintLayout) rootView, badgeView, feedAvatar,
          feedLikeOrCommentTitle, feedLocation, feedLocationIcon, feedMore, feedName, followUserView);
    }
    // getResourceName yields the package:type/entry form of the failed id, which is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
