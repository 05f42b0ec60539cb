/*
 * Connects the item_chat_dynamic_bubble layout, a ConstraintLayout root, to three image views:
 * bubble, bubble_text_cover and iv_bubble_selected. inflate builds the tree and always finishes in
 * bind, which resolves the ids in that order and constructs the binding only after all three are
 * found; the first missing id stops the search and is reported by name.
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

public final class ItemChatDynamicBubbleBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bubble;

  @NonNull
  public final ImageView bubbleTextCover;

  @NonNull
  public final ImageView ivBubbleSelected;

  private ItemChatDynamicBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bubble, @NonNull ImageView bubbleTextCover,
      @NonNull ImageView ivBubbleSelected) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.bubbleTextCover = bubbleTextCover;
    this.ivBubbleSelected = ivBubbleSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatDynamicBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatDynamicBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return parent instead of the new root; inflating
    // unattached and adding afterwards keeps the item root in hand for bind.
    View root = inflater.inflate(R.layout.item_chat_dynamic_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatDynamicBubbleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bubble;
      ImageView bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.bubble_text_cover;
      ImageView bubbleTextCover = rootView.findViewById(id);
      if (bubbleTextCover == null) {
        break missingId;
      }

      id = R.id.iv_bubble_selected;
      ImageView ivBubbleSelected = rootView.findViewById(id);
      if (ivBubbleSelected == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout fails with ClassCastException if the layout's top
      // element is of another type.
      return new ItemChatDynamicBubbleBinding((ConstraintLayout) rootView, bubble, bubbleTextCover,
          ivBubbleSelected);
    }
    // id holds the last lookup attempted, the one that returned null, so a missing
    // bubble_text_cover is named here even though bubble was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
