/*
 * Binds the split-chat exclusive card item to typed references for its barrier, content image,
 * status icon, background, two spacers and name text. inflate creates the ConstraintLayout root
 * without attaching it, optionally adds it to the parent, and then calls bind. bind resolves seven
 * ids in order and either returns a holder whose fields never change or throws, naming the first
 * missing id. It has the same fields as the split-chat text item, minus that item's content and
 * replay text views.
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

import androidx.viewbinding.ViewBinding;

public final class LayoutItemSplitChatExclusiveCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final ImageView ivContent;

  public final ImageView ivMsgStatus;

  public final View layoutBackground;

  public final Space spaceBottom;

  public final Space spaceEnd;

  public final TextView tvName;

  /**
   * Private; bind calls it only after all seven lookups succeed.
   */
  private LayoutItemSplitChatExclusiveCardBinding(ConstraintLayout rootView, Barrier barrier,
      ImageView ivContent, ImageView ivMsgStatus, View layoutBackground, Space spaceBottom,
      Space spaceEnd, TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivContent = ivContent;
    this.ivMsgStatus = ivMsgStatus;
    this.layoutBackground = layoutBackground;
    this.spaceBottom = spaceBottom;
    this.spaceEnd = spaceEnd;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSplitChatExclusiveCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSplitChatExclusiveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the item root.
    View root = inflater.inflate(R.layout.layout_item_split_chat_exclusive_card, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSplitChatExclusiveCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If iv_msg_status is missing, barrier and iv_content resolve first and the exception names
    // iv_msg_status.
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

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutItemSplitChatExclusiveCardBinding((ConstraintLayout) rootView, barrier,
          ivContent, ivMsgStatus, layoutBackground, spaceBottom, spaceEnd, tvName);
    }
    // Reached only by a break; the failed id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
