/*
 * Binds the include_layout_input_feed_comment views: an emoji-capable text field, an emoji icon
 * and a send label inside a LinearLayout root that doubles as inputLayout. Either inflate overload
 * inflates the layout and passes the root to bind. bind resolves etInput, ivEmoji and tvSend in
 * that order. The first view it cannot find makes it throw with that view's resource name.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.EmojiEditText;

import androidx.viewbinding.ViewBinding;

public final class IncludeLayoutInputFeedCommentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as EmojiEditText. If the view with this id has another type, assigning the findViewById
   * result fails with ClassCastException.
   */
  public final EmojiEditText etInput;

  /**
   * Same LinearLayout as the root, taken by cast in bind.
   */
  public final LinearLayout inputLayout;

  public final ImageView ivEmoji;

  public final TextView tvSend;

  private IncludeLayoutInputFeedCommentBinding(LinearLayout rootView, EmojiEditText etInput,
      LinearLayout inputLayout, ImageView ivEmoji, TextView tvSend) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.inputLayout = inputLayout;
    this.ivEmoji = ivEmoji;
    this.tvSend = tvSend;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludeLayoutInputFeedCommentBinding inflate(LayoutInflater inflater) {
    // No parent and no attach: the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static IncludeLayoutInputFeedCommentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The root is added afterwards when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_layout_input_feed_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeLayoutInputFeedCommentBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.etInput;
      EmojiEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout inputLayout = (LinearLayout) rootView;

      id = R.id.ivEmoji;
      ImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      // Each lookup sets id first, so a break after this line reports tvSend.
      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new IncludeLayoutInputFeedCommentBinding((LinearLayout) rootView, etInput, inputLayout,
          ivEmoji, tvSend);
    }
    // Reached only by a break; id identifies the view that findViewById returned null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
