/*
 * Gives typed access to the views of the item_chat_from_video layout, with the root RelativeLayout
 * kept for getRoot. Both inflate overloads build the view tree and pass its root to bind. bind
 * resolves each required id in a fixed order and builds the instance only if all are found;
 * otherwise it throws a NullPointerException naming the first missing id. The included time
 * section is stored as an IncludeChatTimeBinding. Its views, including videoView and zoomLayout,
 * are held as project-specific view types. Every field is final and assigned once in the private
 * constructor.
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
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.widget.ChatMsgRoundLayout;
import com.zenmerex.vchat.widget.drag.DragTouchView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemChatFromVideoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it as a RelativeLayout, so callers need no cast.
   */
  private final RelativeLayout rootView;

  public final CheckBox checkBox;

  public final CircleImageView ivAvatar;

  public final ImageView ivCover;

  public final RoundedImageView ivSmallImg;

  public final FrameLayout normalLayout;

  public final LinearLayout smallModeLayout;

  /**
   * Nested binding of the included time layout, created in bind from the view found under
   * R.id.timeLayout.
   */
  public final IncludeChatTimeBinding timeLayout;

  public final TextView tvName;

  public final TextView tvSmallImgText;

  public final TextView tvVideoText;

  public final ChatMsgRoundLayout videoLayout;

  public final CommonVideoView videoView;

  public final DragTouchView zoomLayout;

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private ItemChatFromVideoBinding(RelativeLayout rootView, CheckBox checkBox,
      CircleImageView ivAvatar, ImageView ivCover, RoundedImageView ivSmallImg,
      FrameLayout normalLayout, LinearLayout smallModeLayout, IncludeChatTimeBinding timeLayout,
      TextView tvName, TextView tvSmallImgText, TextView tvVideoText,
      ChatMsgRoundLayout videoLayout, CommonVideoView videoView, DragTouchView zoomLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivSmallImg = ivSmallImg;
    this.normalLayout = normalLayout;
    this.smallModeLayout = smallModeLayout;
    this.timeLayout = timeLayout;
    this.tvName = tvName;
    this.tvSmallImgText = tvSmallImgText;
    this.tvVideoText = tvVideoText;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
    this.zoomLayout = zoomLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the result stays detached.
   */
  public static ItemChatFromVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatFromVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false: the parent still supplies layout params, while attaching is done by
    // addView below. With true, inflate would return the parent, and bind would look up ids from
    // the wrong root.
    View root = inflater.inflate(R.layout.item_chat_from_video, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatFromVideoBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order decides what is reported; a tree missing both ivCover and videoView breaks at
    // ivCover, the third lookup, and never reaches videoView.
    missingId: {
      id = R.id.check_box;
      // findViewById matches rootView itself or any of its descendants.
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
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
      // Done only after the included view has been found; the binding returned by
      // IncludeChatTimeBinding.bind is what gets kept.
      IncludeChatTimeBinding binding_timeLayout = IncludeChatTimeBinding.bind(timeLayout);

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

      id = R.id.tvVideoText;
      TextView tvVideoText = rootView.findViewById(id);
      if (tvVideoText == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      ChatMsgRoundLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      CommonVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      DragTouchView zoomLayout = rootView.findViewById(id);
      if (zoomLayout == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast throws ClassCastException if bind was
      // given a view that is not a RelativeLayout.
      return new ItemChatFromVideoBinding((RelativeLayout) rootView, checkBox, ivAvatar, ivCover,
          ivSmallImg, normalLayout, smallModeLayout, binding_timeLayout, tvName, tvSmallImgText,
          tvVideoText, videoLayout, videoView, zoomLayout);
    }
    // id still holds the value set before the failing lookup, and getResourceName turns it into a
    // package:type/entry name such as one ending in id/videoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
