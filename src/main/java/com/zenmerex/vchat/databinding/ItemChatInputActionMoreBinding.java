/*
 * Binds the item_chat_input_action_more layout to two typed fields, an icon image and a
 * description text. inflate builds the layout detached and passes its root to bind, which finds
 * both views in order and throws a NullPointerException naming the first id it cannot find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemChatInputActionMoreBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivIcon;

  public final TextView tvDes;

  private ItemChatInputActionMoreBinding(LinearLayout rootView, ImageView ivIcon, TextView tvDes) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDes = tvDes;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemChatInputActionMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatInputActionMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that root is the layout's own root and not parent; the attach step that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_input_action_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatInputActionMoreBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails with a ClassCastException.
      return new ItemChatInputActionMoreBinding((LinearLayout) rootView, ivIcon, tvDes);
    }
    // When both views are missing, only ivIcon is named, since the block stops at the first failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
