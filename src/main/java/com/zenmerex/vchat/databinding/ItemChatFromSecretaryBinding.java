/*
 * Gives typed access to the views of the item_chat_from_secretary layout, with the root
 * RelativeLayout kept for getRoot. Inflation through either inflate overload ends in bind. bind
 * finds every required id in a fixed order, starting with actionsLayout, and throws a
 * NullPointerException naming the first id that is absent. The time section is held as an
 * IncludeChatTimeBinding built from the included view. bgView is typed only as View, so only base
 * View methods are available on it without a cast.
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

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.ChatMsgRoundLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemChatFromSecretaryBinding implements ViewBinding {
  /**
   * Returned by getRoot already typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final LinearLayout actionsLayout;

  public final View bgView;

  public final CheckBox checkBox;

  public final ChatMsgRoundLayout imageLayout;

  public final CircleImageView ivAvatar;

  public final ImageView ivImage;

  public final FrameLayout normalLayout;

  /**
   * Nested binding of the included time layout, not a view; its views are reached through it.
   */
  public final IncludeChatTimeBinding timeLayout;

  public final TextView tvName;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  /**
   * Private, so the only way to obtain an instance is through bind, with every view already
   * checked for null.
   */
  private ItemChatFromSecretaryBinding(RelativeLayout rootView, LinearLayout actionsLayout,
      View bgView, CheckBox checkBox, ChatMsgRoundLayout imageLayout, CircleImageView ivAvatar,
      ImageView ivImage, FrameLayout normalLayout, IncludeChatTimeBinding timeLayout,
      TextView tvName, TextView tvSubTitle, TextView tvTitle) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.bgView = bgView;
    this.checkBox = checkBox;
    this.imageLayout = imageLayout;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.normalLayout = normalLayout;
    this.timeLayout = timeLayout;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root's layout_ attributes then have no container to resolve
   * against, and the view stays detached.
   */
  public static ItemChatFromSecretaryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatFromSecretaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with false and attaches separately below, so that the parent still shapes the
    // layout params while the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.item_chat_from_secretary, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise a NullPointerException
      // is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatFromSecretaryBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in this order, so with both actionsLayout and tvTitle absent, only actionsLayout
    // is reported.
    missingId: {
      id = R.id.actionsLayout;
      LinearLayout actionsLayout = rootView.findViewById(id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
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

      id = R.id.normalLayout;
      FrameLayout normalLayout = rootView.findViewById(id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      View timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }
      // The included view, once found, is handed to IncludeChatTimeBinding.bind, and the returned
      // binding is stored in its place.
      IncludeChatTimeBinding binding_timeLayout = IncludeChatTimeBinding.bind(timeLayout);

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all lookups succeeded; the cast fails with ClassCastException if the
      // root view is not a RelativeLayout.
      return new ItemChatFromSecretaryBinding((RelativeLayout) rootView, actionsLayout, bgView,
          checkBox, imageLayout, ivAvatar, ivImage, normalLayout, binding_timeLayout, tvName,
          tvSubTitle, tvTitle);
    }
    // getResourceName yields the package:type/entry name of the id left in id by the failing
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
