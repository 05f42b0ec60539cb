/*
 * Wraps layout_item_feed_one_two with the same view set as the one-third binding: a
 * RoundCornerRelativeLayout root, a BadgeView, a LinearLayout container, a text view and an image
 * view. inflate inflates this layout and hands the root to bind; bind finds the four children once
 * and stores them in final fields. The root is held privately for getRoot and publicly as
 * rootView, the same object in both.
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

public final class LayoutItemFeedOneTwoBinding implements ViewBinding {
  @NonNull
  private final RoundCornerRelativeLayout rootLayout;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final LinearLayout feedHotContainer;

  @NonNull
  public final TextView feedHotContent;

  /**
   * Named after and found under feed_one_third_image, the same id the one-third binding uses, so
   * this layout must declare that id.
   */
  @NonNull
  public final ImageView feedOneThirdImage;

  @NonNull
  public final RoundCornerRelativeLayout rootView;

  private LayoutItemFeedOneTwoBinding(@NonNull RoundCornerRelativeLayout rootLayout,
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
  public static LayoutItemFeedOneTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedOneTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but is not attached to by the inflater; the add below is the
    // only attach, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_feed_one_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedOneTwoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // A missing badge_view stops the search at once, so the remaining three ids are not checked
      // and cannot appear in the message.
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

      // Runs only after all four lookups succeed; a root of another class throws
      // ClassCastException here rather than the missing-view error.
      RoundCornerRelativeLayout rootView1 = (RoundCornerRelativeLayout) rootView;

      return new LayoutItemFeedOneTwoBinding((RoundCornerRelativeLayout) rootView, badgeView,
          feedHotContainer, feedHotContent, feedOneThirdImage, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
