/*
 * Wraps item_line_divider, holding its root as a plain View with no children bound, so a root of
 * any view type is accepted. inflate creates it unattached and adds it to the parent if asked;
 * bind only rejects null.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemLineDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemLineDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_line_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineDividerBinding bind(@NonNull View rootView) {
    // With no cast or lookup, this check is the only thing that stops a null root from being
    // wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no cast, so unlike the bindings above, bind here cannot throw ClassCastException.
    return new ItemLineDividerBinding(rootView);
  }
}
