/*
 * Binds the item_text_divider layout, whose LinearLayout root holds one TextView, and exposes that
 * text view together with the root. inflate creates the tree and hands it to bind. bind casts the
 * root, looks up the single child and throws if that child is absent.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTextDividerBinding implements ViewBinding {
  private final LinearLayout rootView_;

  public final LinearLayout rootView;

  public final TextView text;

  /**
   * Both LinearLayout parameters receive the same root object from bind.
   */
  private ItemTextDividerBinding(LinearLayout rootView_, LinearLayout rootView, TextView text) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static ItemTextDividerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTextDividerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_text_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTextDividerBinding bind(View rootView) {
    // Each missing view breaks out of the block to report its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before the text view is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ItemTextDividerBinding((LinearLayout) rootView, rootView_, text);
    }
    // Only a missing text view leads here, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
