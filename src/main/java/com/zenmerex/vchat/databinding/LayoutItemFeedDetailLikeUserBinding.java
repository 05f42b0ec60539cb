/*
 * Binds a liked-user item of the feed detail, a ConstraintLayout root with one round avatar. bind
 * looks up the avatar, throws a NullPointerException naming its id when it is missing, and
 * otherwise builds a binding whose root and rootView fields both hold the root view.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemFeedDetailLikeUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CircleImageView feedDetailLikeUserAvatar;

  @NonNull
  public final ConstraintLayout rootView;

  private LayoutItemFeedDetailLikeUserBinding(@NonNull ConstraintLayout root,
      @NonNull CircleImageView feedDetailLikeUserAvatar, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.feedDetailLikeUserAvatar = feedDetailLikeUserAvatar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemFeedDetailLikeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedDetailLikeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so a parent given only for layout params is
    // not changed when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_item_feed_detail_like_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedDetailLikeUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_detail_like_user_avatar;
      // The only lookup; if it fails, id still holds this id, so the message after the block names
      // it.
      CircleImageView feedDetailLikeUserAvatar = rootView.findViewById(id);
      if (feedDetailLikeUserAvatar == null) {
        break missingId;
      }

      // Same object as the cast in the constructor call; a root of another type throws
      // ClassCastException here first.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new LayoutItemFeedDetailLikeUserBinding((ConstraintLayout) rootView,
          feedDetailLikeUserAvatar, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
