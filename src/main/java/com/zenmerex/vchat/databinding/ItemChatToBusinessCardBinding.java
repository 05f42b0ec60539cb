/*
 * Binds the item_chat_to_business_card layout to typed fields: avatar, name, send-state icon,
 * check box, a card area with title and description, image views, and three container layouts.
 * inflate creates the layout detached, adds it to parent when asked, and passes the root to bind.
 * bind fetches fifteen required views in a fixed order, wraps the included time section in an
 * IncludeChatTimeBinding, and builds the instance only after every lookup succeeds. Otherwise it
 * throws a NullPointerException that names the first id it could not find.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.ChatMsgRoundLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemChatToBusinessCardBinding implements ViewBinding {
  /**
   * Kept as the RelativeLayout that bind cast the root to, and returned as is by getRoot.
   */
  private final RelativeLayout rootView;

  public final LinearLayout cardLayout;

  public final CheckBox checkBox;

  public final ChatMsgRoundLayout imageLayout;

  public final FrameLayout itemContentLayout;

  public final CircleImageView ivAvatar;

  public final ImageView ivImage;

  public final ImageView ivSendState;

  public final RoundedImageView ivSmallImg;

  public final FrameLayout normalLayout;

  public final LinearLayout smallModeLayout;

  /**
   * Nested binding for the included time section, built inside bind from the view found under
   * R.id.timeLayout.
   */
  public final IncludeChatTimeBinding timeLayout;

  public final TextView tvCardDes;

  public final TextView tvCardTitle;

  public final TextView tvName;

  public final TextView tvSmallImgText;

  /**
   * Private, so instances come only from bind, where every argument has already been checked for
   * null.
   */
  private ItemChatToBusinessCardBinding(RelativeLayout rootView, LinearLayout cardLayout,
      CheckBox checkBox, ChatMsgRoundLayout imageLayout, FrameLayout itemContentLayout,
      CircleImageView ivAvatar, ImageView ivImage, ImageView ivSendState, RoundedImageView ivSmallImg,
      FrameLayout normalLayout, LinearLayout smallModeLayout, IncludeChatTimeBinding timeLayout,
      TextView tvCardDes, TextView tvCardTitle, TextView tvName, TextView tvSmallImgText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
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
    this.tvCardDes = tvCardDes;
    this.tvCardTitle = tvCardTitle;
    this.tvName = tvName;
    this.tvSmallImgText = tvSmallImgText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChatToBusinessCardBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater does not turn the root's layout_ attributes into layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ItemChatToBusinessCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach set to false so that root is the layout's own root;
    // inflating with attach set to true would return parent instead, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.item_chat_to_business_card, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatToBusinessCardBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: each null result breaks out of it with id still holding the failed lookup's
    // id. The statements after the block report that id, so only a complete set of fifteen views
    // reaches the constructor call.
    missingId: {
      id = R.id.cardLayout;
      LinearLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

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
      // Looked up as a plain View because it is handed to IncludeChatTimeBinding.bind rather than
      // stored.
      View timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }
      // The nested binding is created before the four text views that follow are checked, and it
      // is discarded if any of them is missing.
      IncludeChatTimeBinding binding_timeLayout = IncludeChatTimeBinding.bind(timeLayout);

      id = R.id.tvCardDes;
      TextView tvCardDes = rootView.findViewById(id);
      if (tvCardDes == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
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

      // The layout root must be a RelativeLayout for this cast; any other root type raises a
      // ClassCastException.
      return new ItemChatToBusinessCardBinding((RelativeLayout) rootView, cardLayout, checkBox,
          imageLayout, itemContentLayout, ivAvatar, ivImage, ivSendState, ivSmallImg, normalLayout,
          smallModeLayout, binding_timeLayout, tvCardDes, tvCardTitle, tvName, tvSmallImgText);
    }
    // Example: with every view present except tvCardTitle, id equals R.id.tvCardTitle here, and
    // the message carries its full resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
