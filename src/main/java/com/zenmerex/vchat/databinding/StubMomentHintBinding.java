/*
 * Wraps the stub_moment_hint layout, whose root must be a FrameLayout, in a holder that exposes
 * only that root; no child views are looked up.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class StubMomentHintBinding implements ViewBinding {
  private final FrameLayout rootView;

  private StubMomentHintBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static StubMomentHintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StubMomentHintBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_moment_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to find, the only checks are a null rootView, reported as a
   * NullPointerException with the message rootView, and the cast to FrameLayout.
   */
  public static StubMomentHintBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StubMomentHintBinding((FrameLayout) rootView);
  }
}
