/*
 * Holds typed references to the seven child views of a friend row whose root is a
 * ConstraintLayout: an avatar, a button container and five text views. inflate builds the row from
 * its layout, optionally appends it to a parent, and then hands it to bind. bind resolves each
 * child by id in a fixed order. It either returns a binding with every field set or throws, so a
 * returned instance never holds a null field.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFollowFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare a CircleImageView at this id. Any other view class there makes the
   * assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final CircleImageView followFriendAvatar;

  @NonNull
  public final FrameLayout followFriendBtnContainer;

  @NonNull
  public final TextView followFriendChat;

  @NonNull
  public final TextView followFriendInfo;

  @NonNull
  public final TextView followFriendLabel;

  @NonNull
  public final TextView followFriendName;

  @NonNull
  public final TextView followFriendReplyFollow;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view before
   * calling this.
   */
  private ItemFollowFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView followFriendAvatar,
      @NonNull FrameLayout followFriendBtnContainer, @NonNull TextView followFriendChat,
      @NonNull TextView followFriendInfo, @NonNull TextView followFriendLabel,
      @NonNull TextView followFriendName, @NonNull TextView followFriendReplyFollow) {
    this.rootView = rootView;
    this.followFriendAvatar = followFriendAvatar;
    this.followFriendBtnContainer = followFriendBtnContainer;
    this.followFriendChat = followFriendChat;
    this.followFriendInfo = followFriendInfo;
    this.followFriendLabel = followFriendLabel;
    this.followFriendName = followFriendName;
    this.followFriendReplyFollow = followFriendReplyFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params even when not attaching. addView then
    // appends the root as the parent's last child.
    View root = inflater.inflate(R.layout.item_follow_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order the fields are declared. The first miss ends the chain, so only one
    // missing id is reported even if several are absent.
    missingId: {
      id = R.id.follow_friend_avatar;
      CircleImageView followFriendAvatar = rootView.findViewById(id);
      if (followFriendAvatar == null) {
        break missingId;
      }

      id = R.id.follow_friend_btn_container;
      FrameLayout followFriendBtnContainer = rootView.findViewById(id);
      if (followFriendBtnContainer == null) {
        break missingId;
      }

      id = R.id.follow_friend_chat;
      TextView followFriendChat = rootView.findViewById(id);
      if (followFriendChat == null) {
        break missingId;
      }

      id = R.id.follow_friend_info;
      TextView followFriendInfo = rootView.findViewById(id);
      if (followFriendInfo == null) {
        break missingId;
      }

      id = R.id.follow_friend_label;
      TextView followFriendLabel = rootView.findViewById(id);
      if (followFriendLabel == null) {
        break missingId;
      }

      id = R.id.follow_friend_name;
      TextView followFriendName = rootView.findViewById(id);
      if (followFriendName == null) {
        break missingId;
      }

      id = R.id.follow_friend_reply_follow;
      TextView followFriendReplyFollow = rootView.findViewById(id);
      if (followFriendReplyFollow == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // makes this throw ClassCastException.
      return new ItemFollowFriendBinding((ConstraintLayout) rootView, followFriendAvatar,
          followFriendBtnContainer, followFriendChat, followFriendInfo, followFriendLabel,
          followFriendName, followFriendReplyFollow);
    }
    // Turns the numeric id into its full resource name so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
