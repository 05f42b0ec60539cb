/*
 * Binds an item_chat_at row: a name text inside a FrameLayout root. Both inflate overloads build
 * the layout and call bind. bind looks up tvName once and throws, naming the resource, if it is
 * absent.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemChatAtBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvName;

  /**
   * Private; instances come only from bind, which ensures tvName is non-null.
   */
  private ItemChatAtBinding(FrameLayout rootView, TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemChatAtBinding inflate(LayoutInflater inflater) {
    // Detached inflate; no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  public static ItemChatAtBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params. The root is added only when attachToParent is
    // true, which fails with a null parent.
    View root = inflater.inflate(R.layout.item_chat_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatAtBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemChatAtBinding((FrameLayout) rootView, tvName);
    }
    // Only tvName is looked up, so a failure always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
