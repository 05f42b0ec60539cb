/*
 * Binds the normal feed detail item: a ConstraintLayout root with content, divider, like and top
 * views. bind resolves the four children in the order content, divider, like, top, stopping at the
 * first absent one and throwing with its resource name, so later views are not searched after a
 * miss. When all are found, the root is stored in both the private root used by getRoot() and the
 * public rootView.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.feed.widget.FeedContentView;
import com.zenmerex.vchat.feed.widget.FeedLikeView;
import com.zenmerex.vchat.feed.widget.FeedTopView;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemFeedDetailNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FeedContentView feedContent;

  /**
   * Typed as plain View, so any view class under feed_div satisfies the lookup.
   */
  @NonNull
  public final View feedDiv;

  @NonNull
  public final FeedLikeView feedLike;

  @NonNull
  public final FeedTopView feedTop;

  @NonNull
  public final ConstraintLayout rootView;

  private LayoutItemFeedDetailNormalBinding(@NonNull ConstraintLayout root,
      @NonNull FeedContentView feedContent, @NonNull View feedDiv, @NonNull FeedLikeView feedLike,
      @NonNull FeedTopView feedTop, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.feedContent = feedContent;
    this.feedDiv = feedDiv;
    this.feedLike = feedLike;
    this.feedTop = feedTop;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemFeedDetailNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedDetailNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true the root is added
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_feed_detail_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedDetailNormalBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block id is the id of the view that was
    // null, e.g. feed_like when content and divider were found but like was not.
    int id;
    missingId: {
      id = R.id.feed_content;
      FeedContentView feedContent = rootView.findViewById(id);
      if (feedContent == null) {
        break missingId;
      }

      id = R.id.feed_div;
      View feedDiv = rootView.findViewById(id);
      if (feedDiv == null) {
        break missingId;
      }

      id = R.id.feed_like;
      FeedLikeView feedLike = rootView.findViewById(id);
      if (feedLike == null) {
        break missingId;
      }

      id = R.id.feed_top;
      FeedTopView feedTop = rootView.findViewById(id);
      if (feedTop == null) {
        break missingId;
      }

      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new LayoutItemFeedDetailNormalBinding((ConstraintLayout) rootView, feedContent, feedDiv,
          feedLike, feedTop, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
