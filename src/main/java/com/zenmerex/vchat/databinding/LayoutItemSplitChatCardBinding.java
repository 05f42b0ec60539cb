/*
 * Binds the split-chat card message item to typed references for its barrier, arrow, circular
 * avatar, status icon, background, card area, two spacers, card name text and name text. inflate
 * builds the ConstraintLayout root unattached, adds it to the parent when asked, and passes it to
 * bind. bind resolves ten ids in order and either returns a holder whose fields never change or
 * throws, naming the first id it could not find.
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

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemSplitChatCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final ImageView ivArrow;

  /**
   * The layout must declare iv_avatar as a CircleImageView, or the typed lookup in bind fails with
   * ClassCastException.
   */
  public final CircleImageView ivAvatar;

  public final ImageView ivMsgStatus;

  public final View layoutBackground;

  /**
   * Typed as a plain View, so bind only checks that layout_card exists, not its class.
   */
  public final View layoutCard;

  public final Space spaceBottom;

  public final Space spaceEnd;

  public final TextView tvCardName;

  public final TextView tvName;

  /**
   * Private; bind is the only caller and supplies non-null views.
   */
  private LayoutItemSplitChatCardBinding(ConstraintLayout rootView, Barrier barrier,
      ImageView ivArrow, CircleImageView ivAvatar, ImageView ivMsgStatus, View layoutBackground,
      View layoutCard, Space spaceBottom, Space spaceEnd, TextView tvCardName, TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivMsgStatus = ivMsgStatus;
    this.layoutBackground = layoutBackground;
    this.layoutCard = layoutCard;
    this.spaceBottom = spaceBottom;
    this.spaceEnd = spaceEnd;
    this.tvCardName = tvCardName;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSplitChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSplitChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root.
    View root = inflater.inflate(R.layout.layout_item_split_chat_card, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSplitChatCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order decides which id the error reports: with iv_avatar and tv_card_name both missing, bind
    // stops at iv_avatar.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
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

      id = R.id.layout_card;
      View layoutCard = rootView.findViewById(id);
      if (layoutCard == null) {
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

      id = R.id.tv_card_name;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout root must be a ConstraintLayout.
      return new LayoutItemSplitChatCardBinding((ConstraintLayout) rootView, barrier, ivArrow,
          ivAvatar, ivMsgStatus, layoutBackground, layoutCard, spaceBottom, spaceEnd, tvCardName,
          tvName);
    }
    // id still holds the failed lookup; its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
