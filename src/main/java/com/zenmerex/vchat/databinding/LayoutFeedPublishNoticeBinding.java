/*
 * Maps the layout_feed_publish_notice layout, whose root is a FrameLayout, onto five typed fields
 * for views found by id. inflate creates the tree from the layout and delegates to bind, and bind
 * can also be handed an existing root. Instances are built only by bind after all five lookups
 * succeed. The fields are final, so a binding keeps referring to the views it found.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class LayoutFeedPublishNoticeBinding implements ViewBinding {
  /**
   * The top view of the tree, returned by getRoot; it is the view a caller attaches when inflate
   * was not asked to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView feedNoticeClose;

  @NonNull
  public final ConstraintLayout feedNoticeContainer;

  @NonNull
  public final TextView feedNoticeDec;

  @NonNull
  public final ImageView feedNoticeImage;

  @NonNull
  public final TextView feedNoticeTitle;

  private LayoutFeedPublishNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView feedNoticeClose, @NonNull ConstraintLayout feedNoticeContainer,
      @NonNull TextView feedNoticeDec, @NonNull ImageView feedNoticeImage,
      @NonNull TextView feedNoticeTitle) {
    this.rootView = rootView;
    this.feedNoticeClose = feedNoticeClose;
    this.feedNoticeContainer = feedNoticeContainer;
    this.feedNoticeDec = feedNoticeDec;
    this.feedNoticeImage = feedNoticeImage;
    this.feedNoticeTitle = feedNoticeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedPublishNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedPublishNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_feed_publish_notice, parent, false);
    if (attachToParent) {
      // Runs after inflation so that bind sees the same tree either way; addView puts the root
      // after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedPublishNoticeBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // Each step records the id before looking it up, so when a view is absent the throw below
    // names exactly that id. The order of the steps decides which id is named when several are
    // absent.
    missingId: {
      id = R.id.feed_notice_close;
      ImageView feedNoticeClose = (ImageView) rootView.findViewById(id);
      if (feedNoticeClose == null) {
        break missingId;
      }

      id = R.id.feed_notice_container;
      ConstraintLayout feedNoticeContainer = (ConstraintLayout) rootView.findViewById(id);
      if (feedNoticeContainer == null) {
        break missingId;
      }

      id = R.id.feed_notice_dec;
      TextView feedNoticeDec = (TextView) rootView.findViewById(id);
      if (feedNoticeDec == null) {
        break missingId;
      }

      id = R.id.feed_notice_image;
      ImageView feedNoticeImage = (ImageView) rootView.findViewById(id);
      if (feedNoticeImage == null) {
        break missingId;
      }

      id = R.id.feed_notice_title;
      TextView feedNoticeTitle = (TextView) rootView.findViewById(id);
      if (feedNoticeTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after all five
      // lookups have succeeded.
      return new LayoutFeedPublishNoticeBinding((FrameLayout) rootView, feedNoticeClose,
          feedNoticeContainer, feedNoticeDec, feedNoticeImage, feedNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
