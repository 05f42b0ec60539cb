/*
 * Binds the split-chat text message item to typed references for its barrier, content image,
 * status icon, background, two spacers and name text, plus two EmojiTextView fields for the
 * content and replay text. inflate builds the ConstraintLayout root without attaching it, adds it
 * to the parent only on request, and passes it to bind. bind checks nine ids in order and either
 * returns a holder whose fields never change or throws, naming the first missing id.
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

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemSplitChatBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final ImageView ivContent;

  public final ImageView ivMsgStatus;

  public final View layoutBackground;

  public final Space spaceBottom;

  public final Space spaceEnd;

  public final EmojiTextView tvContent;

  public final TextView tvName;

  public final EmojiTextView tvReplay;

  /**
   * Only bind calls this, after confirming that each of the nine views exists.
   */
  private LayoutItemSplitChatBinding(ConstraintLayout rootView, Barrier barrier, ImageView ivContent,
      ImageView ivMsgStatus, View layoutBackground, Space spaceBottom, Space spaceEnd,
      EmojiTextView tvContent, TextView tvName, EmojiTextView tvReplay) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivContent = ivContent;
    this.ivMsgStatus = ivMsgStatus;
    this.layoutBackground = layoutBackground;
    this.spaceBottom = spaceBottom;
    this.spaceEnd = spaceEnd;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvReplay = tvReplay;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSplitChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSplitChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root; a given parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.layout_item_split_chat, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSplitChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // tv_content and tv_replay must be EmojiTextView instances in the layout; if tv_content is
    // absent, the six earlier lookups succeed and the exception names tv_content.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_msg_status;
      ImageView ivMsgStatus = rootView.findViewById(id);
      if (ivMsgStatus == null) {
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
      EmojiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      EmojiTextView tvReplay = rootView.findViewById(id);
      if (tvReplay == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ConstraintLayout.
      return new LayoutItemSplitChatBinding((ConstraintLayout) rootView, barrier, ivContent,
          ivMsgStatus, layoutBackground, spaceBottom, spaceEnd, tvContent, tvName, tvReplay);
    }
    // Reached only through a break; the failed id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
