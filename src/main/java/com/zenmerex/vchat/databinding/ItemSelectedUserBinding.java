/*
 * Binds the item_selected_user layout: a FrameLayout root with a circular avatar and a remove
 * ImageView. bind checks ivAvatar first and then ivRemove, recording each id before its lookup so
 * that the error after the labeled block names the first view found missing. If both exist it
 * returns a binding whose rootView_ and rootView fields share the root.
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

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemSelectedUserBinding implements ViewBinding {

  /**
   * This is the same object as rootView, and getRoot returns this one.
   */
  public final FrameLayout rootView_;

  public final CircleImageView ivAvatar;

  public final ImageView ivRemove;

  public final FrameLayout rootView;

  public ItemSelectedUserBinding(FrameLayout rootView_, CircleImageView ivAvatar,
      ImageView ivRemove, FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.ivAvatar = ivAvatar;
    this.ivRemove = ivRemove;
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSelectedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params, and attaching is left to addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_selected_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The id is set before each lookup. For example, if ivAvatar exists but ivRemove does not,
      // id is left as R.id.ivRemove and the exception names that resource.
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = rootView.findViewById(R.id.ivRemove);
      if (ivRemove == null) {
        break missingId;
      }

      // The root is cast only once both children are found, and a non-FrameLayout root throws
      // ClassCastException here.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new ItemSelectedUserBinding(rootView_, ivAvatar, ivRemove, rootView_);
    }
    // This line is reached only through a break, so id always holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
