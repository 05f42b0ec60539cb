/*
 * Wraps the stub_record_flash_mode_hint layout in a holder whose one named view is the root
 * FrameLayout itself, so recordFlashHintLayout and getRoot return the same object.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class StubRecordFlashModeHintBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout recordFlashHintLayout;

  private StubRecordFlashModeHintBinding(FrameLayout rootView,
      FrameLayout recordFlashHintLayout) {
    this.rootView = rootView;
    this.recordFlashHintLayout = recordFlashHintLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static StubRecordFlashModeHintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the view returned is the FrameLayout root that bind expects, attaching
   * it to parent afterward only when asked.
   */
  public static StubRecordFlashModeHintBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_record_flash_mode_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StubRecordFlashModeHintBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as recordFlashHintLayout; no findViewById is done, so the cast is the only
    // check after the null test.
    FrameLayout recordFlashHintLayout = (FrameLayout) rootView;

    return new StubRecordFlashModeHintBinding((FrameLayout) rootView, recordFlashHintLayout);
  }
}
