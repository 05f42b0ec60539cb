/*
 * Gives typed access to the views of the layout_item_feed_two_third layout. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up six child views by id in a fixed
 * order, casts the root to RoundCornerRelativeLayout and builds the binding. The first child that
 * is not found ends binding with a NullPointerException naming its resource. The root is stored
 * twice: once as the private value getRoot returns, and once as the public rootView field. Both
 * hold the same object.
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

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.badge.BadgeView;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.widget.RoundCornerRelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemFeedTwoThirdBinding implements ViewBinding {

  /**
   * Value returned by getRoot; it comes from the same cast of the bound view as rootView.
   */
  @NonNull
  private final RoundCornerRelativeLayout rootView_;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final ConstraintLayout feedContentContainer;

  @NonNull
  public final ImageView feedOneThirdImage;

  @NonNull
  public final CommonVideoView feedOneThirdVideo;

  @NonNull
  public final TextView feedTextContent;

  @NonNull
  public final TextView feedTime;

  /**
   * Same object as rootView_, reachable as a public field.
   */
  @NonNull
  public final RoundCornerRelativeLayout rootView;

  private LayoutItemFeedTwoThirdBinding(@NonNull RoundCornerRelativeLayout rootView_,
      @NonNull BadgeView badgeView, @NonNull ConstraintLayout feedContentContainer,
      @NonNull ImageView feedOneThirdImage, @NonNull CommonVideoView feedOneThirdVideo,
      @NonNull TextView feedTextContent, @NonNull TextView feedTime,
      @NonNull RoundCornerRelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.badgeView = badgeView;
    this.feedContentContainer = feedContentContainer;
    this.feedOneThirdImage = feedOneThirdImage;
    this.feedOneThirdVideo = feedOneThirdVideo;
    this.feedTextContent = feedTextContent;
    this.feedTime = feedTime;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundCornerRelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and no attaching, so layout attributes on the root of the layout are
   * not applied as layout parameters.
   */
  @NonNull
  public static LayoutItemFeedTwoThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attaching off, so it can supply layout parameters while
   * the add happens here. A true attachToParent with a null parent reaches parent.addView on null
   * and throws.
   */
  @NonNull
  public static LayoutItemFeedTwoThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_feed_two_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedTwoThirdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be named in the error.
    int id;
    missingId: {
      id = R.id.badge_view;
      BadgeView badgeView = rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.feed_content_container;
      ConstraintLayout feedContentContainer = rootView.findViewById(id);
      if (feedContentContainer == null) {
        break missingId;
      }

      id = R.id.feed_one_third_image;
      ImageView feedOneThirdImage = rootView.findViewById(id);
      if (feedOneThirdImage == null) {
        break missingId;
      }

      id = R.id.feed_one_third_video;
      CommonVideoView feedOneThirdVideo = rootView.findViewById(id);
      if (feedOneThirdVideo == null) {
        break missingId;
      }

      id = R.id.feed_text_content;
      TextView feedTextContent = rootView.findViewById(id);
      if (feedTextContent == null) {
        break missingId;
      }

      id = R.id.feed_time;
      TextView feedTime = rootView.findViewById(id);
      if (feedTime == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root of the wrong type that also lacks
      // a child therefore reports the missing child, not a ClassCastException.
      RoundCornerRelativeLayout root = (RoundCornerRelativeLayout) rootView;

      return new LayoutItemFeedTwoThirdBinding((RoundCornerRelativeLayout) rootView, badgeView,
          feedContentContainer, feedOneThirdImage, feedOneThirdVideo, feedTextContent, feedTime,
          root);
    }
    // If badge_view is present but feed_content_container is absent, id still holds
    // feed_content_container's value here. getResourceName gives the package:type/entry form, so
    // the message ends in id/feed_content_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
