/*
 * Binds the empty-comment layout, a ConstraintLayout root with an icon and a text, to typed
 * fields. Calls go from inflate to bind, which resolves the icon first and the text second and
 * returns a binding only when both exist, else throws a NullPointerException naming the missing
 * id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemFeedCommentEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentEmptyIcon;

  @NonNull
  public final TextView commentEmptyText;

  private LayoutItemFeedCommentEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentEmptyIcon, @NonNull TextView commentEmptyText) {
    this.rootView = rootView;
    this.commentEmptyIcon = commentEmptyIcon;
    this.commentEmptyText = commentEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFeedCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below, and only when asked, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_item_feed_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedCommentEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id it searched,
    // which is what the message after the block reports.
    missingId: {
      id = R.id.comment_empty_icon;
      ImageView commentEmptyIcon = rootView.findViewById(id);
      if (commentEmptyIcon == null) {
        break missingId;
      }

      id = R.id.comment_empty_text;
      TextView commentEmptyText = rootView.findViewById(id);
      if (commentEmptyText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new LayoutItemFeedCommentEmptyBinding((ConstraintLayout) rootView, commentEmptyIcon,
          commentEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
