/*
 * Wraps layout_item_feed_match_read: a FrameLayout root and one text view with id item_read_text.
 * Get an instance from inflate, which inflates and then calls bind, or from bind on a view
 * inflated elsewhere; the result holds only the root and that text view.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class LayoutItemFeedMatchReadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemReadText;

  private LayoutItemFeedMatchReadBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemReadText) {
    this.rootView = rootView;
    this.itemReadText = itemReadText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFeedMatchReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedMatchReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_feed_match_read, parent, false);
    // parent is needed only on this branch; passing null with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedMatchReadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_read_text;
      TextView itemReadText = rootView.findViewById(id);
      if (itemReadText == null) {
        break missingId;
      }

      // Only reached when item_read_text exists under rootView; the FrameLayout cast then throws
      // ClassCastException for any other root class.
      return new LayoutItemFeedMatchReadBinding((FrameLayout) rootView, itemReadText);
    }
    // Naming the id in the message, for example one ending in id/item_read_text, shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
