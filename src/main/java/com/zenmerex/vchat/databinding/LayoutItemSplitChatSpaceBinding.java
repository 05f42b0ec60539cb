/*
 * Binds the layout_item_split_chat_space resource, which has no child views to look up. The root
 * is kept as a plain View, so any root type is accepted. The inflate overloads build the tree and
 * pass the root to bind, which only rejects null.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class LayoutItemSplitChatSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds only the root, since the layout exposes no children.
   */
  private LayoutItemSplitChatSpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSplitChatSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSplitChatSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below on request, and a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_split_chat_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSplitChatSpaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutItemSplitChatSpaceBinding(rootView);
  }
}
