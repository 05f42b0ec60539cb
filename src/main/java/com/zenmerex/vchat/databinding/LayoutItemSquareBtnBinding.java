/*
 * Binds the square-button layout, pairing its root ConstraintLayout with one icon ImageView found
 * by bind.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemSquareBtnBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView squareBtnIcon;

  private LayoutItemSquareBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView squareBtnIcon) {
    this.rootView = rootView;
    this.squareBtnIcon = squareBtnIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSquareBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSquareBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. With attachToParent true the root is
    // added by addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.layout_item_square_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSquareBtnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.square_btn_icon;
      // The cast throws ClassCastException if the view with this id is not an ImageView, a failure
      // separate from the missing-id path below.
      ImageView squareBtnIcon = (ImageView) rootView.findViewById(id);
      if (squareBtnIcon == null) {
        break missingId;
      }

      return new LayoutItemSquareBtnBinding((ConstraintLayout) rootView, squareBtnIcon);
    }
    // Reached only through break, when findViewById found no view with square_btn_icon in rootView
    // or its descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
