/*
 * Binds the user-feed item layout, capturing nine children under a root ConstraintLayout: images,
 * text labels, a mask view and a space. Callers either use one of the two inflate overloads, which
 * both end in bind, or call bind on a view that is already inflated. bind returns a fully
 * populated binding or throws on the first id it cannot resolve.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemUserFeedBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so bind looks it up without a cast.
   */
  @NonNull
  public final View contentMask;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivFeedLike;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivTimeDiv;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvTimeDay;

  @NonNull
  public final TextView tvTimeMonth;

  private LayoutItemUserFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentMask, @NonNull ImageView ivContent, @NonNull ImageView ivFeedLike,
      @NonNull ImageView ivPrivacy, @NonNull ImageView ivTimeDiv, @NonNull Space space,
      @NonNull TextView tvLikeCount, @NonNull TextView tvTimeDay, @NonNull TextView tvTimeMonth) {
    this.rootView = rootView;
    this.contentMask = contentMask;
    this.ivContent = ivContent;
    this.ivFeedLike = ivFeedLike;
    this.ivPrivacy = ivPrivacy;
    this.ivTimeDiv = ivTimeDiv;
    this.space = space;
    this.tvLikeCount = tvLikeCount;
    this.tvTimeDay = tvTimeDay;
    this.tvTimeMonth = tvTimeMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemUserFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching, so the root is inflated without a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemUserFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a true attachToParent adds the root via addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_user_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemUserFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Nine lookups run in order from content_mask to tv_time_month. If only tv_time_day is
    // missing, seven succeed, id ends as R.id.tv_time_day, and tv_time_month is never checked.
    missingId: {
      id = R.id.content_mask;
      View contentMask = rootView.findViewById(id);
      if (contentMask == null) {
        break missingId;
      }

      // This id is camelCase, unlike the other ids in this method; renaming it in the layout means
      // renaming this reference too.
      id = R.id.ivContent;
      ImageView ivContent = (ImageView) rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_feed_like;
      ImageView ivFeedLike = (ImageView) rootView.findViewById(id);
      if (ivFeedLike == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = (ImageView) rootView.findViewById(id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_time_div;
      ImageView ivTimeDiv = (ImageView) rootView.findViewById(id);
      if (ivTimeDiv == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = (TextView) rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_time_day;
      TextView tvTimeDay = (TextView) rootView.findViewById(id);
      if (tvTimeDay == null) {
        break missingId;
      }

      id = R.id.tv_time_month;
      TextView tvTimeMonth = (TextView) rootView.findViewById(id);
      if (tvTimeMonth == null) {
        break missingId;
      }

      // All nine children are non-null here; the root cast is the last step that can throw.
      return new LayoutItemUserFeedBinding((ConstraintLayout) rootView, contentMask, ivContent,
          ivFeedLike, ivPrivacy, ivTimeDiv, space, tvLikeCount, tvTimeDay, tvTimeMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
