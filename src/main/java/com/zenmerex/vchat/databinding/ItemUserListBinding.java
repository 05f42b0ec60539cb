/*
 * Binds the item_user_list layout: a LinearLayout root with a circular head image and two text
 * views. inflate builds the tree, with or without a parent, then defers to bind. bind looks up
 * content, headImg and title in that order and stops at the first one missing.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemUserListBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the same LinearLayout as the public rootView field.
   */
  private final LinearLayout rootView_;

  public final TextView content;

  public final CircleImageView headImg;

  public final LinearLayout rootView;

  public final TextView title;

  private ItemUserListBinding(LinearLayout rootView_, TextView content, CircleImageView headImg,
      LinearLayout rootView, TextView title) {
    this.rootView_ = rootView_;
    this.content = content;
    this.headImg = headImg;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static ItemUserListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemUserListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching lets the parent shape the root's layout params. attachToParent
    // then adds it explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUserListBinding bind(View rootView) {
    // Each missing view breaks out of the block to report its id.
    int id;
    missingId: {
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

      // The cast follows the content and headImg lookups, so their absence is reported before a
      // wrong root type raises ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root fills both the private and the public root slot.
      return new ItemUserListBinding((LinearLayout) rootView, content, headImg, rootView_, title);
    }
    // id still holds the value of whichever lookup failed, because it is assigned just before each
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
