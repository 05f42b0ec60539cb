/*
 * Holds typed references to the share-message item layout, resolved once from its FrameLayout
 * root. Both inflate methods inflate the layout detached and end in bind. bind looks up every
 * child in a fixed order and builds the instance only when all are present. Otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSessionShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final FrameLayout itemMsgLlRoot;

  @NonNull
  public final ImageView ivSingleIcon;

  @NonNull
  public final TextView tvInvitationFriend;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvNickName;

  private ItemSessionShareBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull FrameLayout itemMsgLlRoot, @NonNull ImageView ivSingleIcon,
      @NonNull TextView tvInvitationFriend, @NonNull TextView tvMsgContent,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.itemMsgLlRoot = itemMsgLlRoot;
    this.ivSingleIcon = ivSingleIcon;
    this.tvInvitationFriend = tvInvitationFriend;
    this.tvMsgContent = tvMsgContent;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the layout's own root comes back; addView is then
    // called on parent, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_session_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      // Unlike the feed-notice binding, itemMsgLlRoot here is searched for by id. findViewById
      // also tests the root itself, so this returns the root only if the root carries
      // item_msg_llRoot, and otherwise returns a descendant.
      id = R.id.item_msg_llRoot;
      FrameLayout itemMsgLlRoot = rootView.findViewById(id);
      if (itemMsgLlRoot == null) {
        break missingId;
      }

      id = R.id.ivSingleIcon;
      ImageView ivSingleIcon = rootView.findViewById(id);
      if (ivSingleIcon == null) {
        break missingId;
      }

      id = R.id.tvInvitationFriend;
      TextView tvInvitationFriend = rootView.findViewById(id);
      if (tvInvitationFriend == null) {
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

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ItemSessionShareBinding((FrameLayout) rootView, bgView, itemMsgLlRoot,
          ivSingleIcon, tvInvitationFriend, tvMsgContent, tvNickName);
    }
    // For example, if tvMsgContent is the first missing view, id holds R.id.tvMsgContent and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
