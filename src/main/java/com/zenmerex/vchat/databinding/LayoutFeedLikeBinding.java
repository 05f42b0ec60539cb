/*
 * Holds typed references to the views of the layout_feed_like layout: a ConstraintLayout root plus
 * three views found by id. Both inflate overloads end in bind, which either returns a fully filled
 * instance or throws a NullPointerException naming the first id it cannot find, so the public
 * fields are never null once an instance exists.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;

public final class LayoutFeedLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so bind assigns whatever view carries the feed_like_click id without a
   * type check.
   */
  @NonNull
  public final View feedLikeClick;

  @NonNull
  public final TextView feedLikeContent;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  private LayoutFeedLikeBinding(@NonNull ConstraintLayout rootView, @NonNull View feedLikeClick,
      @NonNull TextView feedLikeContent, @NonNull LoadMoreRecyclerView recyclerView) {
    this.rootView = rootView;
    this.feedLikeClick = feedLikeClick;
    this.feedLikeContent = feedLikeContent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_feed_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedLikeBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.feed_like_click;
      View feedLikeClick = rootView.findViewById(id);
      if (feedLikeClick == null) {
        break missingId;
      }

      id = R.id.feed_like_content;
      TextView feedLikeContent = (TextView) rootView.findViewById(id);
      if (feedLikeContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutFeedLikeBinding((ConstraintLayout) rootView, feedLikeClick, feedLikeContent,
          recyclerView);
    }
    // Reached only through a break, when id still holds the failed lookup; getResourceName turns
    // it into the package:type/entry form, such as com.zenmerex.vchat:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
