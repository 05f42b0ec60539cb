/*
 * Holds the views of one item_add_friend_invite row: background view, content and title texts,
 * round head image and right icon, all under a LinearLayout root. Both inflate overloads hand the
 * inflated root to bind. bind finds bgView, content, headImg, rightIcon and title in that order.
 * The root LinearLayout is kept as the private field behind getRoot and again as the public
 * rootView.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemAddFriendInviteBinding implements ViewBinding {
  /**
   * Returned by getRoot; named with an underscore so it does not clash with the public rootView
   * holding the same object.
   */
  private final LinearLayout rootView_;

  public final View bgView;

  public final TextView content;

  public final CircleImageView headImg;

  public final ImageView rightIcon;

  /**
   * Same LinearLayout as rootView_; bind gets it by casting the root.
   */
  public final LinearLayout rootView;

  public final TextView title;

  private ItemAddFriendInviteBinding(LinearLayout rootView_, View bgView, TextView content,
      CircleImageView headImg, ImageView rightIcon, LinearLayout rootView, TextView title) {
    this.rootView_ = rootView_;
    this.bgView = bgView;
    this.content = content;
    this.headImg = headImg;
    this.rightIcon = rightIcon;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static ItemAddFriendInviteBinding inflate(LayoutInflater inflater) {
    // Builds the row detached; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  public static ItemAddFriendInviteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attachment is a separate addView, done only when
    // attachToParent is true, with a non-null parent.
    View root = inflater.inflate(R.layout.item_add_friend_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAddFriendInviteBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headImg;
      CircleImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      // Example: if bgView, content and headImg exist but rightIcon does not, id is R.id.rightIcon
      // at the break, so the message names rightIcon.
      id = R.id.rightIcon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemAddFriendInviteBinding((LinearLayout) rootView, bgView, content, headImg,
          rightIcon, rootLayout, title);
    }
    // Reached only after a failed lookup; id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
