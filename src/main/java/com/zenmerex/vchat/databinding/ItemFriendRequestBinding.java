/*
 * Inflates or wraps the item_friend_request layout and holds typed references to its root
 * ConstraintLayout and fourteen child views, so callers reach each view through a field instead of
 * looking it up by id. Both inflate overloads end in bind, which does every lookup once, up front.
 * bind stops at the first id it cannot find and throws with that id's resource name, so a layout
 * that lacks a view fails when it is bound rather than later when the field is used. Every field
 * is final and, on a returned instance, non-null.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.widget.ChatMsgRoundLayout;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemFriendRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnConfirmed;

  @NonNull
  public final TextView confirmRequest;

  @NonNull
  public final ChatMsgRoundLayout container;

  @NonNull
  public final EmojiTextView content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView ignoreRequest;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivContent;

  /**
   * The root itself, exposed publicly; it is not a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final CommonVideoView videoView;

  /**
   * Private, so the only instances are the ones bind builds after every lookup has returned a
   * view.
   */
  private ItemFriendRequestBinding(@NonNull ConstraintLayout root,
      @NonNull TextView btnConfirmed, @NonNull TextView confirmRequest,
      @NonNull ChatMsgRoundLayout container, @NonNull EmojiTextView content,
      @NonNull LinearLayout contentLayout, @NonNull TextView ignoreRequest,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull RoundedImageView ivContent, @NonNull ConstraintLayout rootView,
      @NonNull View space, @NonNull TextView tvDesc, @NonNull TextView tvNickName,
      @NonNull TextView tvTime, @NonNull CommonVideoView videoView) {
    this.root = root;
    this.btnConfirmed = btnConfirmed;
    this.confirmRequest = confirmRequest;
    this.container = container;
    this.content = content;
    this.contentLayout = contentLayout;
    this.ignoreRequest = ignoreRequest;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.rootView = rootView;
    this.space = space;
    this.tvDesc = tvDesc;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand afterwards, so the value passed to bind
    // is the item's own root and not the parent that LayoutInflater returns when it attaches. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException;
    // when it is false, parent only supplies layout params during inflation.
    View root = inflater.inflate(R.layout.item_friend_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendRequestBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id holds the last id tried, so after a break it names the missing view. For example, if
    // tvDesc is absent, btnConfirmed through space are all found, id equals R.id.tvDesc, and the
    // message names that entry.
    missingId: {
      id = R.id.btnConfirmed;
      TextView btnConfirmed = rootView.findViewById(id);
      if (btnConfirmed == null) {
        break missingId;
      }

      id = R.id.confirmRequest;
      TextView confirmRequest = rootView.findViewById(id);
      if (confirmRequest == null) {
        break missingId;
      }

      id = R.id.container;
      ChatMsgRoundLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      EmojiTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ignoreRequest;
      TextView ignoreRequest = rootView.findViewById(id);
      if (ignoreRequest == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivContent;
      RoundedImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      // The root cast runs midway through the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here, but only after the nine earlier ids were all found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.videoView;
      CommonVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public rootView alias.
      return new ItemFriendRequestBinding((ConstraintLayout) rootView, btnConfirmed,
          confirmRequest, container, content, contentLayout, ignoreRequest, ivAvatar, ivClose,
          ivContent, rootLayout, space, tvDesc, tvNickName, tvTime, videoView);
    }
    // getResourceName turns the int id into a "package:type/entry" name so the message is
    // readable; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
