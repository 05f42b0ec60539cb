/*
 * Wraps an item_add_friend_search row that has no child views to bind, only its LinearLayout root,
 * held both behind getRoot and as the public rootView. The inflate overloads pass the inflated
 * root to bind, which checks it for null and casts it.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAddFriendSearchBinding implements ViewBinding {
  private final LinearLayout rootView_;

  /**
   * Same object as rootView_, exposed publicly.
   */
  public final LinearLayout rootView;

  private ItemAddFriendSearchBinding(LinearLayout rootView_, LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static ItemAddFriendSearchBinding inflate(LayoutInflater inflater) {
    // No parent and no attach; the caller adds the row itself.
    return inflate(inflater, null, false);
  }

  public static ItemAddFriendSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent, and the root is attached only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_add_friend_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAddFriendSearchBinding bind(View rootView) {
    // Casting null to LinearLayout is legal Java, and no findViewById call follows. Without this
    // check, a null root would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type throws ClassCastException.
    LinearLayout rootLayout = (LinearLayout) rootView;

    return new ItemAddFriendSearchBinding((LinearLayout) rootView, rootLayout);
  }
}
