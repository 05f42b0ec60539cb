/*
 * Connects the item_chat_from_business_card layout, a RelativeLayout root, to thirteen child
 * references, including two containers, normalLayout and smallModeLayout, and views typed as the
 * app's ChatMsgRoundLayout and the library RoundedImageView and CircleImageView classes. inflate
 * creates the tree and delegates to bind, which resolves the ids in a fixed order, wraps the
 * included time layout in IncludeChatTimeBinding on the spot, and builds the binding only when
 * every id is present. Both containers and their contents are required, so a layout that drops
 * either one fails at bind rather than when a field is later used.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.ChatMsgRoundLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemChatFromBusinessCardBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed as ChatMsgRoundLayout, so the findViewById result is taken as that class; a layout
   * element of another class under this id fails with ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final ChatMsgRoundLayout imageLayout;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivImage;

  /**
   * RoundedImageView comes from the makeramen library; the element declared in the layout under
   * this id must be of that class for the same reason as imageLayout.
   */
  @NonNull
  public final RoundedImageView ivSmallImg;

  @NonNull
  public final FrameLayout normalLayout;

  @NonNull
  public final LinearLayout smallModeLayout;

  @NonNull
  public final IncludeChatTimeBinding timeLayout;

  @NonNull
  public final TextView tvCardDes;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSmallImgText;

  private ItemChatFromBusinessCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardLayout, @NonNull CheckBox checkBox,
      @NonNull ChatMsgRoundLayout imageLayout, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivImage, @NonNull RoundedImageView ivSmallImg,
      @NonNull FrameLayout normalLayout, @NonNull LinearLayout smallModeLayout,
      @NonNull IncludeChatTimeBinding timeLayout, @NonNull TextView tvCardDes,
      @NonNull TextView tvCardTitle, @NonNull TextView tvName, @NonNull TextView tvSmallImgText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.checkBox = checkBox;
    this.imageLayout = imageLayout;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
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
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatFromBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatFromBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.item_chat_from_business_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatFromBusinessCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, and the first failure ends the search: if
      // both cardLayout and tvName were absent, only cardLayout would be named in the exception.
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
      // The time layout's own children are bound here, before tvCardDes, tvCardTitle, tvName and
      // tvSmallImgText are checked, so an exception from this call comes ahead of any later
      // missing id.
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

      // Reached only after all thirteen lookups succeed; the stored timeLayout is the nested
      // binding, not the raw included view.
      return new ItemChatFromBusinessCardBinding((RelativeLayout) rootView, cardLayout, checkBox,
          imageLayout, ivAvatar, ivImage, ivSmallImg, normalLayout, smallModeLayout,
          binding_timeLayout, tvCardDes, tvCardTitle, tvName, tvSmallImgText);
    }
    // The resource name of the id that failed, such as its package:id/name form, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
