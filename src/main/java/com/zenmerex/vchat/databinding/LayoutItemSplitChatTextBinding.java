/*
 * Wraps one inflated chat-row layout and exposes its root ConstraintLayout plus seven child views
 * as final fields. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order. It either builds the binding or throws naming the first id it cannot find. The
 * constructor is private, so a binding exists only after every field has been filled with a
 * non-null view.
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

public final class LayoutItemSplitChatTextBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivMsgStatus;

  /**
   * Typed as plain View, so bind does no cast for it and any view class with this id is accepted.
   */
  @NonNull
  public final View layoutBackground;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvName;

  private LayoutItemSplitChatTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivMsgStatus, @NonNull View layoutBackground,
      @NonNull Space spaceBottom, @NonNull Space spaceEnd, @NonNull EmojiTextView tvContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivMsgStatus = ivMsgStatus;
    this.layoutBackground = layoutBackground;
    this.spaceBottom = spaceBottom;
    this.spaceEnd = spaceEnd;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSplitChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSplitChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies the root's
    // layout params and the add happens below. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_item_split_chat_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSplitChatTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out. If barrier and iv_msg_status are
    // found but layout_background is absent, id holds R.id.layout_background and the last four
    // lookups are skipped.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_msg_status;
      ImageView ivMsgStatus = (ImageView) rootView.findViewById(id);
      if (ivMsgStatus == null) {
        break missingId;
      }

      id = R.id.layout_background;
      View layoutBackground = rootView.findViewById(id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = (Space) rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_end;
      Space spaceEnd = (Space) rootView.findViewById(id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView tvContent = (EmojiTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, as each typed cast above does for a view of the wrong
      // class.
      return new LayoutItemSplitChatTextBinding((ConstraintLayout) rootView, barrier, ivMsgStatus,
          layoutBackground, spaceBottom, spaceEnd, tvContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
