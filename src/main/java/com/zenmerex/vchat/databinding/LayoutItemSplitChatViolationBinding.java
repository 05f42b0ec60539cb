/*
 * Holds the root ConstraintLayout and seven children of one chat-row layout, with an ImageView as
 * the content child. Construction always runs through bind and the private constructor, whether it
 * starts from inflate or from an existing view. bind checks each id in order and throws
 * NullPointerException naming the first one it cannot find, so a returned binding never holds a
 * null field.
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

public final class LayoutItemSplitChatViolationBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivMsgStatus;

  /**
   * Declared as plain View, so bind looks it up without a cast and accepts any view class at this
   * id.
   */
  @NonNull
  public final View layoutBackground;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final TextView tvName;

  private LayoutItemSplitChatViolationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivContent, @NonNull ImageView ivMsgStatus,
      @NonNull View layoutBackground, @NonNull Space spaceBottom, @NonNull Space spaceEnd,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivContent = ivContent;
    this.ivMsgStatus = ivMsgStatus;
    this.layoutBackground = layoutBackground;
    this.spaceBottom = spaceBottom;
    this.spaceEnd = spaceEnd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSplitChatViolationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSplitChatViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent adds the root afterwards and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_split_chat_violation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSplitChatViolationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is fixed. If iv_content is absent, the block breaks with id = R.id.iv_content
    // right after barrier is found, and iv_msg_status through tv_name are never looked up.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = (ImageView) rootView.findViewById(id);
      if (ivContent == null) {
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

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a missing child is reported
      // before a root of the wrong class would raise ClassCastException.
      return new LayoutItemSplitChatViolationBinding((ConstraintLayout) rootView, barrier, ivContent,
          ivMsgStatus, layoutBackground, spaceBottom, spaceEnd, tvName);
    }
    // getResourceName gives the package:type/entry form of the id for the message. An id with no
    // resource entry makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
