/*
 * Binds the layout_item_split_chat_media resource to typed, non-null fields for its root and eight
 * required child views. The inflate overloads turn the resource into a view tree and delegate to
 * bind. bind searches that tree for each child and either returns a complete binding or throws for
 * the first missing id. The fields are final, so a binding always reflects the tree it was built
 * from.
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

public final class LayoutItemSplitChatMediaBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to ConstraintLayout, so any other root type
   * ends in ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivMsgStatus;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final View layoutBackground;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final TextView tvName;

  /**
   * Private: bind is the only caller, and it passes arguments only after every lookup succeeds.
   */
  private LayoutItemSplitChatMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivContent, @NonNull ImageView ivMsgStatus,
      @NonNull ImageView ivVideo, @NonNull View layoutBackground, @NonNull Space spaceBottom,
      @NonNull Space spaceEnd, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivContent = ivContent;
    this.ivMsgStatus = ivMsgStatus;
    this.ivVideo = ivVideo;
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
  public static LayoutItemSplitChatMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSplitChatMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root. attachToRoot false ensures the inflated root,
    // not parent, is returned and bound.
    View root = inflater.inflate(R.layout.layout_item_split_chat_media, parent, false);
    // Manual attach. When attachToParent is true, parent must not be null, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSplitChatMediaBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it identifies the missing view.
    int id;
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

      id = R.id.iv_video;
      // Like the other ImageView lookups, this throws ClassCastException if the view found under
      // iv_video has a different type.
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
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

      // Reached only when all eight children were found.
      return new LayoutItemSplitChatMediaBinding((ConstraintLayout) rootView, barrier, ivContent,
          ivMsgStatus, ivVideo, layoutBackground, spaceBottom, spaceEnd, tvName);
    }
    // Example: if iv_content is missing, the search stops after barrier. id is R.id.iv_content
    // here, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
