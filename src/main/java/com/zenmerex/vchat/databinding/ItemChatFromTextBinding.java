/*
 * Gives typed access to the views of the item_chat_from_text layout, with the root RelativeLayout
 * kept for getRoot. The inflate overloads create the tree and pass it to bind. bind checks each
 * required id in a fixed order and either constructs the instance or throws with the name of the
 * first missing id. The included time section is exposed as an IncludeChatTimeBinding.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemChatFromTextBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CheckBox checkBox;

  public final CircleImageView ivAvatar;

  public final IncludeChatTimeBinding timeLayout;

  public final TextView tvMsg;

  public final TextView tvName;

  public final TextView tvReply;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private ItemChatFromTextBinding(RelativeLayout rootView, CheckBox checkBox,
      CircleImageView ivAvatar, IncludeChatTimeBinding timeLayout, TextView tvMsg, TextView tvName,
      TextView tvReply) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivAvatar = ivAvatar;
    this.timeLayout = timeLayout;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvReply = tvReply;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not resolved against a container and
   * the view is left detached.
   */
  public static ItemChatFromTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatFromTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false so that inflate returns the inflated root rather than the parent; attaching, if
    // asked for, happens through addView.
    View root = inflater.inflate(R.layout.item_chat_from_text, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatFromTextBinding bind(View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // For example, a tree missing only tvReply passes the five earlier lookups and reports
    // R.id.tvReply.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      View timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }
      // The binding built from the included view is stored, not the view itself.
      IncludeChatTimeBinding binding_timeLayout = IncludeChatTimeBinding.bind(timeLayout);

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ItemChatFromTextBinding((RelativeLayout) rootView, checkBox, ivAvatar,
          binding_timeLayout, tvMsg, tvName, tvReply);
    }
    // Converts the id of the failing lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
