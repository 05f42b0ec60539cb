/*
 * Holds the views of the item_chat_to_image layout, which is the richest of these chat-item
 * bindings with fourteen child fields. An inflate overload creates the tree, and bind walks the
 * required ids one after another, keeping each view it finds. If all of them resolve, bind builds
 * the object through the private constructor, and the timeLayout child is wrapped as an
 * IncludeChatTimeBinding. The first id that does not resolve ends the walk with a
 * NullPointerException, so no partly filled binding is ever returned.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.ChatMsgRoundLayout;
import com.zenmerex.vchat.widget.drag.DragTouchView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout resource {@code R.layout.item_chat_to_image}.
 *
 * @see ViewBinding
 */
public final class ItemChatToImageBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. The RelativeLayout type depends on the cast made in
   * bind succeeding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ChatMsgRoundLayout imageLayout;

  /**
   * This field and normalLayout are both FrameLayout, so the compiler cannot catch it if their
   * constructor arguments are swapped.
   */
  @NonNull
  public final FrameLayout itemContentLayout;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSendState;

  @NonNull
  public final RoundedImageView ivSmallImg;

  @NonNull
  public final FrameLayout normalLayout;

  @NonNull
  public final LinearLayout smallModeLayout;

  /**
   * A nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final IncludeChatTimeBinding timeLayout;

  @NonNull
  public final TextView tvImgText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSmallImgText;

  @NonNull
  public final DragTouchView zoomLayout;

  private ItemChatToImageBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ChatMsgRoundLayout imageLayout, @NonNull FrameLayout itemContentLayout,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivImage,
      @NonNull ImageView ivSendState, @NonNull RoundedImageView ivSmallImg,
      @NonNull FrameLayout normalLayout, @NonNull LinearLayout smallModeLayout,
      @NonNull IncludeChatTimeBinding timeLayout, @NonNull TextView tvImgText,
      @NonNull TextView tvName, @NonNull TextView tvSmallImgText,
      @NonNull DragTouchView zoomLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageLayout = imageLayout;
    this.itemContentLayout = itemContentLayout;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivSendState = ivSendState;
    this.ivSmallImg = ivSmallImg;
    this.normalLayout = normalLayout;
    this.smallModeLayout = smallModeLayout;
    this.timeLayout = timeLayout;
    this.tvImgText = tvImgText;
    this.tvName = tvName;
    this.tvSmallImgText = tvSmallImgText;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatToImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form of the three-argument overload, passing no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatToImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches here; the explicit addView below does that, so
    // attachToParent must be false whenever parent is null.
    View root = inflater.inflate(R.layout.item_chat_to_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatToImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is declared outside the labelled block so that it stays in scope for building the message
    // after a break.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ChatMsgRoundLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.itemContentLayout;
      FrameLayout itemContentLayout = rootView.findViewById(id);
      if (itemContentLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSendState;
      ImageView ivSendState = rootView.findViewById(id);
      if (ivSendState == null) {
        break missingId;
      }

      id = R.id.ivSmallImg;
      RoundedImageView ivSmallImg = rootView.findViewById(id);
      if (ivSmallImg == null) {
        break missingId;
      }

      id = R.id.normalLayout;
      FrameLayout normalLayout = rootView.findViewById(id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.smallModeLayout;
      LinearLayout smallModeLayout = rootView.findViewById(id);
      if (smallModeLayout == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      View timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the later ids are checked. If
      // tvImgText then turns out missing, this nested binding is simply discarded.
      IncludeChatTimeBinding binding_timeLayout = IncludeChatTimeBinding.bind(timeLayout);

      id = R.id.tvImgText;
      TextView tvImgText = rootView.findViewById(id);
      if (tvImgText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSmallImgText;
      TextView tvSmallImgText = rootView.findViewById(id);
      if (tvSmallImgText == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      DragTouchView zoomLayout = rootView.findViewById(id);
      if (zoomLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (four
      // ImageView-derived views, three TextViews, two FrameLayouts), so a swap still compiles but
      // wires the wrong view.
      return new ItemChatToImageBinding((RelativeLayout) rootView, checkBox, imageLayout,
          itemContentLayout, ivAvatar, ivImage, ivSendState, ivSmallImg, normalLayout,
          smallModeLayout, binding_timeLayout, tvImgText, tvName, tvSmallImgText, zoomLayout);
    }
    // Example: if normalLayout and tvName are both absent, the lookups pass check_box through
    // ivSmallImg and then break at normalLayout. The message names normalLayout, and tvName is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
