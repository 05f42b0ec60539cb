/*
 * Wraps the views of the item_chat_from_violation layout in typed public fields so callers can
 * reach them without their own lookups. inflate builds the layout and hands its root to bind, and
 * bind can also be called directly on a root that is already inflated. bind resolves every
 * required child in a fixed order and either returns a fully populated instance or throws on the
 * first id it cannot find, so a returned instance never holds a null field. The time section is
 * exposed as a nested IncludeChatTimeBinding rather than as a bare view.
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

public final class ItemChatFromViolationBinding implements ViewBinding {
  /**
   * Stored as the RelativeLayout that bind cast the root to, so getRoot can return that type
   * without a cast at the call site.
   */
  private final RelativeLayout rootView;

  public final LinearLayout audioAnimLayout;

  public final FrameLayout audioItemView;

  public final CheckBox checkBox;

  public final ChatMsgRoundLayout imageLayout;

  public final ImageView ivAudio;

  public final CircleImageView ivAvatar;

  public final ImageView ivImage;

  public final RoundedImageView ivSmallImg;

  public final FrameLayout normalLayout;

  public final LinearLayout smallModeLayout;

  /**
   * Nested binding built from the view under R.id.timeLayout; the children of the time section are
   * reached through it.
   */
  public final IncludeChatTimeBinding timeLayout;

  public final TextView tvDurtionText;

  public final TextView tvName;

  private ItemChatFromViolationBinding(RelativeLayout rootView, LinearLayout audioAnimLayout,
      FrameLayout audioItemView, CheckBox checkBox, ChatMsgRoundLayout imageLayout, ImageView ivAudio,
      CircleImageView ivAvatar, ImageView ivImage, RoundedImageView ivSmallImg,
      FrameLayout normalLayout, LinearLayout smallModeLayout, IncludeChatTimeBinding timeLayout,
      TextView tvDurtionText, TextView tvName) {
    this.rootView = rootView;
    this.audioAnimLayout = audioAnimLayout;
    this.audioItemView = audioItemView;
    this.checkBox = checkBox;
    this.imageLayout = imageLayout;
    this.ivAudio = ivAudio;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivSmallImg = ivSmallImg;
    this.normalLayout = normalLayout;
    this.smallModeLayout = smallModeLayout;
    this.timeLayout = timeLayout;
    this.tvDurtionText = tvDurtionText;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent from which to build layout parameters
   * for the root's layout_ attributes.
   */
  public static ItemChatFromViolationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatFromViolationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand afterwards, because
    // inflating with attach set to true would return the parent instead of the layout root. bind
    // needs the layout root in order to cast it and search it.
    View root = inflater.inflate(R.layout.item_chat_from_violation, parent, false);
    // A true attachToParent needs a non-null parent, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatFromViolationBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id that
    // failed, and the code after the block turns that id into the error. Only a complete set of
    // views reaches the return inside the block.
    missingId: {
      id = R.id.audioAnimLayout;
      LinearLayout audioAnimLayout = rootView.findViewById(id);
      if (audioAnimLayout == null) {
        break missingId;
      }

      id = R.id.audioItemView;
      FrameLayout audioItemView = rootView.findViewById(id);
      if (audioItemView == null) {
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

      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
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
      // Held as a plain View because it is handed to IncludeChatTimeBinding.bind instead of being
      // stored directly.
      View timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run, and it is dropped if a later view turns out to be missing.
      IncludeChatTimeBinding binding_timeLayout = IncludeChatTimeBinding.bind(timeLayout);

      id = R.id.tvDurtionText;
      TextView tvDurtionText = rootView.findViewById(id);
      if (tvDurtionText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of any other type raises a
      // ClassCastException here.
      return new ItemChatFromViolationBinding((RelativeLayout) rootView, audioAnimLayout,
          audioItemView, checkBox, imageLayout, ivAudio, ivAvatar, ivImage, ivSmallImg, normalLayout,
          smallModeLayout, binding_timeLayout, tvDurtionText, tvName);
    }
    // Example: with audioAnimLayout, audioItemView and check_box present but imageLayout absent,
    // id still equals R.id.imageLayout. The message then carries that id's full resource name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
