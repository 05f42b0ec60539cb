/*
 * Binds an empty-state list item whose ConstraintLayout root holds one image and one text view,
 * and gives callers typed references instead of repeated lookups. Both inflate methods end in
 * bind, and bind can also be called on a view that is already inflated. bind looks up each child
 * by id once and throws as soon as one is absent.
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
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class ItemFollowFeedEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFollowFeedEmpty;

  @NonNull
  public final TextView tvFollowFeedEmpty;

  private ItemFollowFeedEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFollowFeedEmpty, @NonNull TextView tvFollowFeedEmpty) {
    this.rootView = rootView;
    this.ivFollowFeedEmpty = ivFollowFeedEmpty;
    this.tvFollowFeedEmpty = tvFollowFeedEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowFeedEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowFeedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done separately below. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_follow_feed_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowFeedEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_follow_feed_empty;
      ImageView ivFollowFeedEmpty = rootView.findViewById(id);
      if (ivFollowFeedEmpty == null) {
        break missingId;
      }

      id = R.id.tv_follow_feed_empty;
      TextView tvFollowFeedEmpty = rootView.findViewById(id);
      if (tvFollowFeedEmpty == null) {
        break missingId;
      }

      return new ItemFollowFeedEmptyBinding((ConstraintLayout) rootView, ivFollowFeedEmpty,
          tvFollowFeedEmpty);
    }
    // Control reaches here only through a break, so id holds the last id assigned. For example, if
    // the image is found but the text is not, id is R.id.tv_follow_feed_empty and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
