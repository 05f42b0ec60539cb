/*
 * Wraps the group notice row: a FrameLayout root with an icon, nickname, message text and unread
 * counter, all required. The inflate overloads build the tree and hand it to bind, which casts the
 * root and then looks up the four children in order; the first null result ends the search and
 * raises an exception naming that id. getRoot() and itemMsgLlRoot are the same root object.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSessionGroupNoticeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout itemMsgLlRoot;

  public final ImageView ivSingleIcon;

  public final TextView tvMsgContent;

  public final TextView tvNickName;

  public final TextView tvUnRead;

  private ItemSessionGroupNoticeBinding(FrameLayout rootView, FrameLayout itemMsgLlRoot,
      ImageView ivSingleIcon, TextView tvMsgContent, TextView tvNickName, TextView tvUnRead) {
    this.rootView = rootView;
    this.itemMsgLlRoot = itemMsgLlRoot;
    this.ivSingleIcon = ivSingleIcon;
    this.tvMsgContent = tvMsgContent;
    this.tvNickName = tvNickName;
    this.tvUnRead = tvUnRead;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemSessionGroupNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSessionGroupNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false the inflater only borrows parent for LayoutParams and returns the root; it
    // is added to parent below when requested, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_session_group_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSessionGroupNoticeBinding bind(View rootView) {
    int id;
    missingId: {
      // Cast first, so a non-FrameLayout root throws ClassCastException before any child is
      // checked.
      FrameLayout itemMsgLlRoot = (FrameLayout) rootView;

      // id is updated before every lookup; after a break it identifies the one view that was not
      // found.
      id = R.id.ivSingleIcon;
      // Any view with this id satisfies the lookup, since ImageView is the declared type and its
      // subclasses also match.
      ImageView ivSingleIcon = rootView.findViewById(id);
      if (ivSingleIcon == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      TextView tvMsgContent = rootView.findViewById(id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvUnRead;
      TextView tvUnRead = rootView.findViewById(id);
      if (tvUnRead == null) {
        break missingId;
      }

      return new ItemSessionGroupNoticeBinding((FrameLayout) rootView, itemMsgLlRoot, ivSingleIcon,
          tvMsgContent, tvNickName, tvUnRead);
    }
    // Only the first missing view is reported, because later lookups never run after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
