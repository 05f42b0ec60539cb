/*
 * Binds an item_add_friend_maybe row, which needs only a right icon under a LinearLayout root. The
 * root is stored twice, once behind getRoot and once as the public rootView. Both inflate
 * overloads end in bind. bind throws, naming the icon's resource, if the icon is missing.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAddFriendMaybeBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same object as the public rootView.
   */
  private final LinearLayout rootView_;

  public final ImageView rightIcon;

  public final LinearLayout rootView;

  private ItemAddFriendMaybeBinding(LinearLayout rootView_, ImageView rightIcon,
      LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.rightIcon = rightIcon;
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static ItemAddFriendMaybeBinding inflate(LayoutInflater inflater) {
    // No parent: the row is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static ItemAddFriendMaybeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent, but the root is added only when attachToParent is true. That
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_friend_maybe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAddFriendMaybeBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rightIcon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ItemAddFriendMaybeBinding((LinearLayout) rootView, rightIcon, rootLayout);
    }
    // Only rightIcon can be missing here, so the message always names rightIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
