/*
 * Connects the item_chat_bubble layout to typed references: inflate builds the view tree from the
 * resource, bind finds the bg_bubble and iv_bubble_selected image views under its root, and the
 * private constructor keeps them together with that root. Every inflate call ends in bind, so a
 * freshly inflated tree and an existing one are checked the same way, and a binding exists only
 * once both views were found.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemChatBubbleBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgBubble;

  @NonNull
  public final ImageView ivBubbleSelected;

  private ItemChatBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgBubble, @NonNull ImageView ivBubbleSelected) {
    this.rootView = rootView;
    this.bgBubble = bgBubble;
    this.ivBubbleSelected = ivBubbleSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the inflater only uses parent for layout
    // params; the view is added to parent in a separate step, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_chat_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBubbleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_bubble;
      ImageView bgBubble = rootView.findViewById(id);
      if (bgBubble == null) {
        break missingId;
      }

      id = R.id.iv_bubble_selected;
      ImageView ivBubbleSelected = rootView.findViewById(id);
      if (ivBubbleSelected == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ItemChatBubbleBinding((ConstraintLayout) rootView, bgBubble, ivBubbleSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
