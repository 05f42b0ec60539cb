/*
 * Binds layout_item_privacy_feed, a ConstraintLayout root with the ImageView ivPrivacyFeed and a
 * TextView named textView2. bind checks the two ids in that order inside a labeled block and keeps
 * the current id, so the exception after the block names the first missing view. When both exist,
 * it casts the root and builds the binding.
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

public final class LayoutItemPrivacyFeedBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView ivPrivacyFeed;

  /**
   * The field name mirrors R.id.textView2, the id bind looks up for it.
   */
  public final TextView textView2;

  public LayoutItemPrivacyFeedBinding(ConstraintLayout rootView, ImageView ivPrivacyFeed,
      TextView textView2) {
    this.rootView = rootView;
    this.ivPrivacyFeed = ivPrivacyFeed;
    this.textView2 = textView2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPrivacyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPrivacyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here supplies only layout params, and addView below does any attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_privacy_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPrivacyFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // For example, with iv_privacy_feed present and textView2 absent, id ends as R.id.textView2
      // and the message names it.
      id = R.id.iv_privacy_feed;
      ImageView ivPrivacyFeed = rootView.findViewById(R.id.iv_privacy_feed);
      if (ivPrivacyFeed == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root of the wrong type throws
      // ClassCastException, not the missing-view error.
      return new LayoutItemPrivacyFeedBinding((ConstraintLayout) rootView, ivPrivacyFeed,
          textView2);
    }
    // This line is reached only by a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
