/*
 * Binds the activity_wx_entry layout, whose FrameLayout root has no child views kept by the
 * binding, so bind only checks the root and casts it.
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

public final class ActivityWxEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityWxEntryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wx_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxEntryBinding bind(@NonNull View rootView) {
    // There are no ids to look up here, so a null root is the only case that raises a
    // NullPointerException, and its message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout fails this cast with ClassCastException.
    return new ActivityWxEntryBinding((FrameLayout) rootView);
  }
}
