/*
 * Gives typed access to the views of the item_chat_from_image layout, with the root RelativeLayout
 * kept for getRoot. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required id in a fixed order and either builds the instance or throws, naming the
 * first id it could not find. The included time section is held as a nested
 * IncludeChatTimeBinding, so its own views are reached through that object. Every field is final
 * and set once in the private constructor.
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
import com.zenmerex.vchat.widget.drag.DragTouchView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemChatFromImageBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it typed as RelativeLayout, so callers need no
   * cast.
   */
  private final RelativeLayout rootView;

  public final CheckBox checkBox;

  public final ChatMsgRoundLayout imageLayout;

  public final CircleImageView ivAvatar;

  public final ImageView ivImage;

  public final RoundedImageView ivSmallImg;

  public final FrameLayout normalLayout;

  public final LinearLayout smallModeLayout;

  /**
   * A nested binding rather than a view, built in bind from the view found under R.id.timeLayout.
   */
  public final IncludeChatTimeBinding timeLayout;

  public final TextView tvImgText;

  public final TextView tvName;

  public final TextView tvSmallImgText;

  public final DragTouchView zoomLayout;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ItemChatFromImageBinding(RelativeLayout rootView, CheckBox checkBox,
      ChatMsgRoundLayout imageLayout, CircleImageView ivAvatar, ImageView ivImage,
      RoundedImageView ivSmallImg, FrameLayout normalLayout, LinearLayout smallModeLayout,
      IncludeChatTimeBinding timeLayout, TextView tvImgText, TextView tvName,
      TextView tvSmallImgText, DragTouchView zoomLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageLayout = imageLayout;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no container against which to resolve the
   * root's layout_ attributes, and the result is left unattached.
   */
  public static ItemChatFromImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatFromImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attaching: the parent still supplies the root's layout params, and
    // addView below does the attaching. Passing true would make inflate return the parent instead
    // of the inflated root, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.item_chat_from_image, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatFromImageBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The lookups run in this order, so if both check_box and ivImage are absent, only check_box
    // is reported.
    missingId: {
      id = R.id.check_box;
      // findViewById searches rootView and all its descendants, so a match at any depth satisfies
      // the check.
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
      // The nested binding, not the raw view, is what the instance stores.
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

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the view
      // passed in is not a RelativeLayout.
      return new ItemChatFromImageBinding((RelativeLayout) rootView, checkBox, imageLayout,
          ivAvatar, ivImage, ivSmallImg, normalLayout, smallModeLayout, binding_timeLayout,
          tvImgText, tvName, tvSmallImgText, zoomLayout);
    }
    // getResourceName gives the id's full name in package:type/entry form, for example ending in
    // id/ivImage, so the message names the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
