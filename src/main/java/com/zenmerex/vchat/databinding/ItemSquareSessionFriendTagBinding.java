/*
 * Holds direct references to the views of the item_square_session_friend_tag layout so callers do
 * not repeat lookups: two circular image views, one image view, a linear layout and three text
 * views. Both inflate overloads build the view tree and pass it to bind. bind resolves each child
 * by id in a fixed order and either returns a filled binding or throws, naming the first id it
 * could not find. getRoot returns the SquareFrameLayout at the top of the tree.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.recoder.sticker.SquareFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemSquareSessionFriendTagBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field, because bind passes
   * the root into both constructor slots.
   */
  private final SquareFrameLayout rootView_;

  public final CircleImageView ivEditOrAdd;

  public final ImageView ivIgnore;

  public final CircleImageView ivSingleIcon;

  public final SquareFrameLayout rootView;

  public final LinearLayout tagLayout;

  public final TextView tvMsgContent;

  public final TextView tvNickName;

  public final TextView tvTime;

  private ItemSquareSessionFriendTagBinding(SquareFrameLayout rootView_,
      CircleImageView ivEditOrAdd, ImageView ivIgnore, CircleImageView ivSingleIcon,
      SquareFrameLayout rootView, LinearLayout tagLayout, TextView tvMsgContent,
      TextView tvNickName, TextView tvTime) {
    this.rootView_ = rootView_;
    this.ivEditOrAdd = ivEditOrAdd;
    this.ivIgnore = ivIgnore;
    this.ivSingleIcon = ivSingleIcon;
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.tvMsgContent = tvMsgContent;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
  }

  @Override
  public SquareFrameLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ItemSquareSessionFriendTagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSquareSessionFriendTagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps the parent's layout params on the root,
    // while the flag below decides attachment.
    View root = inflater.inflate(R.layout.item_square_session_friend_tag, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSquareSessionFriendTagBinding bind(View rootView) {
    // Each missing view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.ivEditOrAdd;
      CircleImageView ivEditOrAdd = rootView.findViewById(id);
      if (ivEditOrAdd == null) {
        break missingId;
      }

      id = R.id.ivIgnore;
      ImageView ivIgnore = rootView.findViewById(id);
      if (ivIgnore == null) {
        break missingId;
      }

      id = R.id.ivSingleIcon;
      CircleImageView ivSingleIcon = rootView.findViewById(id);
      if (ivSingleIcon == null) {
        break missingId;
      }

      // The cast runs between lookups. A missing ivEditOrAdd, ivIgnore or ivSingleIcon is reported
      // first; after those, a root that is not a SquareFrameLayout fails here with
      // ClassCastException.
      SquareFrameLayout rootView_ = (SquareFrameLayout) rootView;

      id = R.id.tagLayout;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      TextView tvMsgContent = rootView.findViewById(id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root is passed twice because both
      // root fields take it.
      return new ItemSquareSessionFriendTagBinding((SquareFrameLayout) rootView, ivEditOrAdd,
          ivIgnore, ivSingleIcon, rootView_, tagLayout, tvMsgContent, tvNickName, tvTime);
    }
    // Turns the numeric id of the first missing view into its resource name. For example, an
    // absent tvTime gives a message ending in a package:id/tvTime style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
