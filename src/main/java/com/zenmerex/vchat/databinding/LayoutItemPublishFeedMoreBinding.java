/*
 * Binds layout_item_publish_feed_more, a FrameLayout root. No child views are looked up, so the
 * binding carries only its root, and bind just checks for null and casts.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemPublishFeedMoreBinding implements ViewBinding {

  public final FrameLayout rootView;

  public LayoutItemPublishFeedMoreBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPublishFeedMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPublishFeedMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is left to addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_item_publish_feed_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPublishFeedMoreBinding bind(@NonNull View rootView) {
    // This check guards the annotated parameter at run time, failing with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new LayoutItemPublishFeedMoreBinding((FrameLayout) rootView);
  }
}
