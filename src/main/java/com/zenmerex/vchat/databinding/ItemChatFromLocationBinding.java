/*
 * Gives typed access to the views of the item_chat_from_location layout, with the root
 * RelativeLayout kept for getRoot. Both inflate overloads create the tree and pass its root to
 * bind. bind resolves each required id in a fixed order and builds the instance only if all are
 * present; otherwise it throws a NullPointerException naming the first missing id. The time
 * section comes from an included layout and is stored as an IncludeChatTimeBinding. Every field is
 * final and set once in the private constructor.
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

public final class ItemChatFromLocationBinding implements ViewBinding {
  /**
   * Root view of the inflated layout, returned by getRoot without a cast.
   */
  private final RelativeLayout rootView;

  public final CheckBox checkBox;

  public final ChatMsgRoundLayout imageLayout;

  public final CircleImageView ivAvatar;

  public final ImageView ivImage;

  public final RoundedImageView ivSmallImg;

  public final LinearLayout locationLayout;

  public final FrameLayout normalLayout;

  public final LinearLayout smallModeLayout;

  /**
   * Holds the included time layout's binding, created in bind, rather than the included view
   * itself.
   */
  public final IncludeChatTimeBinding timeLayout;

  public final TextView tvAddress;

  public final TextView tvAddressName;

  public final TextView tvName;

  public final TextView tvSmallImgText;

  /**
   * Private so that only bind can create an instance, and only once every view has been found.
   */
  private ItemChatFromLocationBinding(RelativeLayout rootView, CheckBox checkBox,
      ChatMsgRoundLayout imageLayout, CircleImageView ivAvatar, ImageView ivImage,
      RoundedImageView ivSmallImg, LinearLayout locationLayout, FrameLayout normalLayout,
      LinearLayout smallModeLayout, IncludeChatTimeBinding timeLayout, TextView tvAddress,
      TextView tvAddressName, TextView tvName, TextView tvSmallImgText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageLayout = imageLayout;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivSmallImg = ivSmallImg;
    this.locationLayout = locationLayout;
    this.normalLayout = normalLayout;
    this.smallModeLayout = smallModeLayout;
    this.timeLayout = timeLayout;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
    this.tvName = tvName;
    this.tvSmallImgText = tvSmallImgText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the result detached, so the root's layout_ attributes are
   * not resolved against any container.
   */
  public static ItemChatFromLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatFromLocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent fixed at false: the parent is still used for layout params, and
    // attaching is left to addView. That way the inflated root, not the parent that inflate
    // returns when it attaches, reaches bind.
    View root = inflater.inflate(R.layout.item_chat_from_location, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatFromLocationBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Worked case: a layout without tvAddress passes the nine lookups before it, breaks with id
    // equal to R.id.tvAddress, and the exception names that id.
    missingId: {
      id = R.id.check_box;
      // findViewById matches rootView itself or any descendant carrying this id.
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

      id = R.id.locationLayout;
      LinearLayout locationLayout = rootView.findViewById(id);
      if (locationLayout == null) {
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
      // Runs only after the null check has passed, and hands the found view to
      // IncludeChatTimeBinding.bind; the resulting binding is what gets stored.
      IncludeChatTimeBinding binding_timeLayout = IncludeChatTimeBinding.bind(timeLayout);

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressName;
      TextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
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

      // Reached only when no lookup broke out; casting the root throws ClassCastException if bind
      // was given a view that is not a RelativeLayout.
      return new ItemChatFromLocationBinding((RelativeLayout) rootView, checkBox, imageLayout,
          ivAvatar, ivImage, ivSmallImg, locationLayout, normalLayout, smallModeLayout,
          binding_timeLayout, tvAddress, tvAddressName, tvName, tvSmallImgText);
    }
    // id still holds the value set just before the failing lookup; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
