/*
 * Binds the layout_item_split_chat_reply_moment resource to typed fields for its root and ten
 * required child views. One of them, tvContent, must be an EmojiTextView from the app's widget
 * package. The inflate overloads create the tree and pass its root to bind. bind finds each child
 * in order and either returns a complete binding or throws for the first id it cannot find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;

public final class LayoutItemSplitChatReplyMomentBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to ConstraintLayout, so another root type
   * ends in ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bgReply;

  @NonNull
  public final ImageView ivMsgStatus;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final View layoutBackground;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceEnd;

  /**
   * Typed as EmojiTextView, so the view under tv_content must be that class or a subclass. A plain
   * TextView there fails the cast in bind.
   */
  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  /**
   * Private, so a binding exists only once bind has located all ten children.
   */
  private LayoutItemSplitChatReplyMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View bgReply, @NonNull ImageView ivMsgStatus,
      @NonNull ImageView ivPicture, @NonNull View layoutBackground, @NonNull Space spaceBottom,
      @NonNull Space spaceEnd, @NonNull EmojiTextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bgReply = bgReply;
    this.ivMsgStatus = ivMsgStatus;
    this.ivPicture = ivPicture;
    this.layoutBackground = layoutBackground;
    this.spaceBottom = spaceBottom;
    this.spaceEnd = spaceEnd;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSplitChatReplyMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSplitChatReplyMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the root's layout params come from it. attachToRoot false keeps the
    // returned view the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.layout_item_split_chat_reply_moment, parent, false);
    // Attaches by hand. parent must be non-null whenever attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSplitChatReplyMomentBinding bind(@NonNull View rootView) {
    // Rewritten before every lookup, so at the break it names the child that was not found.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bg_reply;
      View bgReply = rootView.findViewById(id);
      if (bgReply == null) {
        break missingId;
      }

      id = R.id.iv_msg_status;
      ImageView ivMsgStatus = rootView.findViewById(id);
      if (ivMsgStatus == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.layout_background;
      View layoutBackground = rootView.findViewById(id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_end;
      Space spaceEnd = rootView.findViewById(id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // findViewById adopts the assigned type. A view of another class under tv_content throws
      // ClassCastException here instead of reaching the missing-view path.
      EmojiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views.
      return new LayoutItemSplitChatReplyMomentBinding((ConstraintLayout) rootView, barrier,
          bgReply, ivMsgStatus, ivPicture, layoutBackground, spaceBottom, spaceEnd, tvContent,
          tvName, tvReply);
    }
    // Example: if bg_reply and tv_reply are both absent, the search stops at bg_reply. Only that
    // name appears in the message, and tv_reply is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
