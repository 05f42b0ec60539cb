/*
 * Binds item_friend_tag_card, a FrameLayout root that holds one required ImageView found by id.
 * inflate creates the layout unattached, adds it to the parent if asked, then calls bind. bind
 * throws and names ivBackGround if it is absent, and otherwise returns an instance whose fields
 * are all non-null.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemFriendTagCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivBackGround;

  /**
   * The root FrameLayout exposed publicly, identical to what getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  private ItemFriendTagCardBinding(@NonNull FrameLayout root, @NonNull ImageView ivBackGround,
      @NonNull FrameLayout rootView) {
    this.root = root;
    this.ivBackGround = ivBackGround;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFriendTagCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendTagCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_friend_tag_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendTagCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.ivBackGround;
      ImageView ivBackGround = rootView.findViewById(id);
      if (ivBackGround == null) {
        break missingId;
      }

      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ItemFriendTagCardBinding((FrameLayout) rootView, ivBackGround, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
