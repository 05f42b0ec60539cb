/*
 * Wraps the item_more_common_friend layout, a FrameLayout root holding one avatar ImageView, in a
 * ViewBinding. inflate builds the view tree and hands it to bind, which looks up iv_avatar and
 * returns a binding whose two FrameLayout fields hold the same root view.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMoreCommonFriendBinding implements ViewBinding {

  /**
   * getRoot returns this field, and bind stores the same instance in rootView too.
   */
  public final FrameLayout rootView_;

  public final ImageView ivAvatar;

  public final FrameLayout rootView;

  public ItemMoreCommonFriendBinding(FrameLayout rootView_, ImageView ivAvatar,
      FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.ivAvatar = ivAvatar;
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemMoreCommonFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreCommonFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.item_more_common_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreCommonFriendBinding bind(@NonNull View rootView) {
    final ItemMoreCommonFriendBinding viewBinding;

    // findViewById searches the root and its descendants, and a null result means the layout lacks
    // this id, which is then reported by its resource name.
    ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        String missingId = rootView.getResources().getResourceName(R.id.iv_avatar);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The cast runs only after the avatar lookup succeeds, so a root of the wrong type gives
      // ClassCastException, not the missing-view error.
      FrameLayout rootView_ = (FrameLayout) rootView;

      viewBinding = new ItemMoreCommonFriendBinding(rootView_, ivAvatar, rootView_);

    return viewBinding;
  }
}
