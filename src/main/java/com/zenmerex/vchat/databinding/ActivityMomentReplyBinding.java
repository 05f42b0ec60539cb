/*
 * Wraps the activity_moment_reply layout. Here the root FrameLayout is itself the container
 * exposed as layoutContainer, so bind needs no child lookups.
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

public final class ActivityMomentReplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  private ActivityMomentReplyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_moment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentReplyBinding bind(@NonNull View rootView) {
    // This explicit check keeps a null argument from surfacing as a less clear failure at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutContainer is the root itself, not a child found by ID. A ClassCastException results if
    // the root is not a FrameLayout.
    FrameLayout layoutContainer = (FrameLayout) rootView;

    // Both constructor arguments are the same object, so getRoot and layoutContainer always return
    // one view.
    return new ActivityMomentReplyBinding((FrameLayout) rootView, layoutContainer);
  }
}
