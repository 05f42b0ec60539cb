/*
 * Wraps a layout whose ConstraintLayout root is its only exposed view, so bind does no ID lookups.
 * inflate creates the hierarchy and passes the root to bind.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class ActivityTestRecorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTestRecorderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so no parent layout params are applied.
   */
  @NonNull
  public static ActivityTestRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, then attaches through addView only if requested. That path
   * requires a non-null parent.
   */
  @NonNull
  public static ActivityTestRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestRecorderBinding bind(@NonNull View rootView) {
    // Rejects a null root directly, because no lookup would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
    return new ActivityTestRecorderBinding((ConstraintLayout) rootView);
  }
}
