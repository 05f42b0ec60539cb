/*
 * Binds the feed bottom bar layout, a ConstraintLayout root holding an icon and a text view for
 * comments and another pair for likes. inflate creates the root, attaches it to a parent only when
 * attachToParent is true, and binds it. bind looks up all four children by id and either builds
 * the binding with every field set or throws naming the first missing id.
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

public final class LayoutFeedBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView feedBottomCommentIcon;

  @NonNull
  public final TextView feedBottomCommentText;

  @NonNull
  public final ImageView feedBottomLikeIcon;

  @NonNull
  public final TextView feedBottomLikeText;

  private LayoutFeedBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView feedBottomCommentIcon, @NonNull TextView feedBottomCommentText,
      @NonNull ImageView feedBottomLikeIcon, @NonNull TextView feedBottomLikeText) {
    this.rootView = rootView;
    this.feedBottomCommentIcon = feedBottomCommentIcon;
    this.feedBottomCommentText = feedBottomCommentText;
    this.feedBottomLikeIcon = feedBottomLikeIcon;
    this.feedBottomLikeText = feedBottomLikeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; attachment, if any, happens
    // through addView afterwards.
    View root = inflater.inflate(R.layout.layout_feed_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The four lookups run comment icon, comment text, like icon, like text; with only the comment
    // pair present the block exits at feed_bottom_like_icon.
    missingId: {
      id = R.id.feed_bottom_comment_icon;
      // findViewById assigns to the declared type with a cast, so a view under this id that is not
      // an ImageView throws ClassCastException rather than leaving a null.
      ImageView feedBottomCommentIcon = rootView.findViewById(id);
      if (feedBottomCommentIcon == null) {
        break missingId;
      }

      id = R.id.feed_bottom_comment_text;
      TextView feedBottomCommentText = rootView.findViewById(id);
      if (feedBottomCommentText == null) {
        break missingId;
      }

      id = R.id.feed_bottom_like_icon;
      ImageView feedBottomLikeIcon = rootView.findViewById(id);
      if (feedBottomLikeIcon == null) {
        break missingId;
      }

      id = R.id.feed_bottom_like_text;
      TextView feedBottomLikeText = rootView.findViewById(id);
      if (feedBottomLikeText == null) {
        break missingId;
      }

      return new LayoutFeedBottomBinding((ConstraintLayout) rootView, feedBottomCommentIcon,
          feedBottomCommentText, feedBottomLikeIcon, feedBottomLikeText);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
