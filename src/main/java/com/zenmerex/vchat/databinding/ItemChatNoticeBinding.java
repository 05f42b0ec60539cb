/*
 * Binds the item_chat_notice layout, which holds a notice text and an included time section, to
 * typed fields. bind finds the time section first and wraps it in an IncludeChatTimeBinding, then
 * finds the notice text. It returns a binding only when both are present and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemChatNoticeBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Held as a nested binding rather than a view, so callers reach the children of the time section
   * through it.
   */
  public final IncludeChatTimeBinding timeLayout;

  public final TextView tvNotice;

  private ItemChatNoticeBinding(LinearLayout rootView, IncludeChatTimeBinding timeLayout,
      TextView tvNotice) {
    this.rootView = rootView;
    this.timeLayout = timeLayout;
    this.tvNotice = tvNotice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemChatNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is never attached by the inflater itself, so root is always this layout's root;
    // when attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_chat_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatNoticeBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.timeLayout;
      View timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }
      // Built before tvNotice has been checked; if tvNotice is missing, this binding is dropped
      // and the exception reports tvNotice.
      IncludeChatTimeBinding binding_timeLayout = IncludeChatTimeBinding.bind(timeLayout);

      id = R.id.tvNotice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ItemChatNoticeBinding((LinearLayout) rootView, binding_timeLayout, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
