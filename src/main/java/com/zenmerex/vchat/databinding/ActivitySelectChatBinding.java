/*
 * Holds the six required views of the select-chat screen as final fields. Both inflate overloads
 * end in bind, which fetches each view by id in field order. It builds the binding only after all
 * six are found, or throws naming the first one that is missing.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySelectChatBinding implements ViewBinding {
  /**
   * The root of the layout, cast to ConstraintLayout by bind and handed out by getRoot.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivAvatar;

  public final ImageView ivBack;

  public final RecyclerView recyclerView;

  public final TextView tvComplete;

  public final TextView tvGroupTitleName;

  public final TextView tvTitleName;

  private ActivitySelectChatBinding(ConstraintLayout rootView, ImageView ivAvatar, ImageView ivBack, RecyclerView recyclerView, TextView tvComplete, TextView tvGroupTitleName, TextView tvTitleName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvComplete = tvComplete;
    this.tvGroupTitleName = tvGroupTitleName;
    this.tvTitleName = tvTitleName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectChatBinding inflate(LayoutInflater inflater) {
    // The shortcut with no parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  public static ActivitySelectChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_chat, parent, false);
    // The inflater never attaches the root, so the root passed to bind is always the layout's own;
    // when attachToParent is true, the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectChatBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still set
    // to the view it was looking for.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvGroupTitleName;
      TextView tvGroupTitleName = rootView.findViewById(id);
      if (tvGroupTitleName == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      return new ActivitySelectChatBinding((ConstraintLayout) rootView, ivAvatar, ivBack, recyclerView, tvComplete, tvGroupTitleName, tvTitleName);
    }
    // Reached only through a break, because the block returns once every view is found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
