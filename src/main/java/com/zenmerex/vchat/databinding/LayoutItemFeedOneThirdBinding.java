/*
 * Wraps layout_item_feed_one_third: a RoundCornerRelativeLayout root holding a BadgeView, a
 * LinearLayout container, a text view and an image view. inflate inflates the layout and passes
 * the root to bind, which finds the four children once and stores them in final fields. The root
 * is held twice, privately for getRoot and publicly as rootView, both the same object.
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
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.badge.BadgeView;
import com.zenmerex.vchat.widget.RoundCornerRelativeLayout;

/**
 * getRoot narrows the return type to RoundCornerRelativeLayout, so callers can use that class's
 * own methods without a cast.
 */
public final class LayoutItemFeedOneThirdBinding implements ViewBinding {
  @NonNull
  private final RoundCornerRelativeLayout rootLayout;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final LinearLayout feedHotContainer;

  @NonNull
  public final TextView feedHotContent;

  @NonNull
  public final ImageView feedOneThirdImage;

  @NonNull
  public final RoundCornerRelativeLayout rootView;

  private LayoutItemFeedOneThirdBinding(@NonNull RoundCornerRelativeLayout rootLayout,
      @NonNull BadgeView badgeView, @NonNull LinearLayout feedHotContainer,
      @NonNull TextView feedHotContent, @NonNull ImageView feedOneThirdImage,
      @NonNull RoundCornerRelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.badgeView = badgeView;
    this.feedHotContainer = feedHotContainer;
    this.feedHotContent = feedHotContent;
    this.feedOneThirdImage = feedOneThirdImage;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundCornerRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutItemFeedOneThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedOneThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but never attaches; the add is done here only when asked, and a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_item_feed_one_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedOneThirdBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Order is badge_view, feed_hot_container, feed_hot_content, feed_one_third_image; the first
      // one absent is the only one named in the error.
      id = R.id.badge_view;
      BadgeView badgeView = rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.feed_hot_container;
      LinearLayout feedHotContainer = rootView.findViewById(id);
      if (feedHotContainer == null) {
        break missingId;
      }

      id = R.id.feed_hot_content;
      TextView feedHotContent = rootView.findViewById(id);
      if (feedHotContent == null) {
        break missingId;
      }

      id = R.id.feed_one_third_image;
      ImageView feedOneThirdImage = rootView.findViewById(id);
      if (feedOneThirdImage == null) {
        break missingId;
      }

      // rootView1 and the cast below are the same object; either cast throws ClassCastException
      // for a root of any other class, after all four lookups passed.
      RoundCornerRelativeLayout rootView1 = (RoundCornerRelativeLayout) rootView;

      return new LayoutItemFeedOneThirdBinding((RoundCornerRelativeLayout) rootView, badgeView,
          feedHotContainer, feedHotContent, feedOneThirdImage, rootView1);
    }
    // id holds the failed lookup, so a missing image yields a message ending in
    // id/feed_one_third_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
