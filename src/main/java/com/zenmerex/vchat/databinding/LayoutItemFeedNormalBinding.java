/*
 * Wraps layout_item_feed_normal: a ConstraintLayout root holding a FeedTopView, a FeedContentView
 * and a FeedBottomView. inflate inflates the layout and passes the root to bind, which finds the
 * three children once and keeps them in final fields. The root is stored twice, privately for
 * getRoot and publicly as rootView, and both point at the same object.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.feed.widget.FeedBottomView;
import com.zenmerex.vchat.feed.widget.FeedContentView;
import com.zenmerex.vchat.feed.widget.FeedTopView;

public final class LayoutItemFeedNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FeedBottomView feedBottom;

  @NonNull
  public final FeedContentView feedContent;

  @NonNull
  public final FeedTopView feedTop;

  /**
   * Lets code reach the root by field; it holds the very view getRoot returns, so any change made
   * through one is seen through the other.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutItemFeedNormalBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FeedBottomView feedBottom, @NonNull FeedContentView feedContent,
      @NonNull FeedTopView feedTop, @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.feedBottom = feedBottom;
    this.feedContent = feedContent;
    this.feedTop = feedTop;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutItemFeedNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params suited to parent; the add
    // below is optional and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_feed_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedNormalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checks run bottom, content, top; if several are missing, the message names feed_bottom
      // first.
      id = R.id.feed_bottom;
      FeedBottomView feedBottom = rootView.findViewById(id);
      if (feedBottom == null) {
        break missingId;
      }

      id = R.id.feed_content;
      FeedContentView feedContent = rootView.findViewById(id);
      if (feedContent == null) {
        break missingId;
      }

      id = R.id.feed_top;
      FeedTopView feedTop = rootView.findViewById(id);
      if (feedTop == null) {
        break missingId;
      }

      // Same view that is cast again below; a root of another class fails with ClassCastException
      // here, after all three lookups passed.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new LayoutItemFeedNormalBinding((ConstraintLayout) rootView, feedBottom, feedContent,
          feedTop, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
