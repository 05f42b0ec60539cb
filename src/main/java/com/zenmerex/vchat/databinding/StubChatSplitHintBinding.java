/*
 * Binds the stub_chat_split_hint layout, rooted in a ConstraintLayout, to a holder for a
 * background view and two hint TextViews. Both inflate overloads end in bind, which checks the
 * three children in order and throws a NullPointerException naming the first id not found.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class StubChatSplitHintBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View layoutHintBackground;

  public final TextView tvHintOther;

  public final TextView tvHintSelf;

  private StubChatSplitHintBinding(ConstraintLayout rootView, View layoutHintBackground,
      TextView tvHintOther, TextView tvHintSelf) {
    this.rootView = rootView;
    this.layoutHintBackground = layoutHintBackground;
    this.tvHintOther = tvHintOther;
    this.tvHintSelf = tvHintSelf;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StubChatSplitHintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView after inflating with false, so bind receives the layout root
   * rather than parent; a null parent with attachToParent true throws.
   */
  public static StubChatSplitHintBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_chat_split_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step records the id before its lookup, so the shared error path after the block can name
   * exactly the view that was absent.
   */
  public static StubChatSplitHintBinding bind(View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.layout_hint_background;
      View layoutHintBackground = rootView.findViewById(id);
      if (layoutHintBackground == null) {
        break missingId;
      }

      id = R.id.tv_hint_other;
      TextView tvHintOther = rootView.findViewById(id);
      if (tvHintOther == null) {
        break missingId;
      }

      id = R.id.tv_hint_self;
      TextView tvHintSelf = rootView.findViewById(id);
      if (tvHintSelf == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new StubChatSplitHintBinding((ConstraintLayout) rootView, layoutHintBackground,
          tvHintOther, tvHintSelf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
