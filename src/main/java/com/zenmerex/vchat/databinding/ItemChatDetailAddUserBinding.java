/*
 * Connects the item_chat_detail_add_user layout, a FrameLayout root, to its bgView, flContain and
 * ivAvatar children. Both inflate overloads hand the new tree to bind, which looks the three ids
 * up in a fixed order and builds the binding only when all are found, so the public fields are set
 * once and stay non-null for the binding's life.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemChatDetailAddUserBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final FrameLayout flContain;

  @NonNull
  public final CircleImageView ivAvatar;

  private ItemChatDetailAddUserBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull FrameLayout flContain, @NonNull CircleImageView ivAvatar) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.flContain = flContain;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatDetailAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatDetailAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_detail_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatDetailAddUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.flContain;
      FrameLayout flContain = rootView.findViewById(id);
      if (flContain == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; if, say, flContain were absent, the block
      // would end with id still holding R.id.flContain, and the lines below would report that id.
      return new ItemChatDetailAddUserBinding((FrameLayout) rootView, bgView, flContain, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
