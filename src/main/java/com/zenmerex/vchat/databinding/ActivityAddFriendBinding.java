/*
 * Binds the activity_add_friend layout, rooted in a ConstraintLayout, to its ImageView and
 * RecyclerView by ID, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAddFriendBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageView2;

  public final RecyclerView recyclerview;

  private ActivityAddFriendBinding(ConstraintLayout rootView, ImageView imageView2,
      RecyclerView recyclerview) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.recyclerview = recyclerview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAddFriendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it by hand
   * after inflating with attaching turned off.
   */
  public static ActivityAddFriendBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up imageView2 before recyclerview. If both are absent only imageView2 is reported,
   * because the first failed lookup ends the block.
   */
  public static ActivityAddFriendBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ActivityAddFriendBinding((ConstraintLayout) rootView, imageView2, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
