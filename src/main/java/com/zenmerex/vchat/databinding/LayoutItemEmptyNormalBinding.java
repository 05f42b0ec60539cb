/*
 * Binds the layout_item_empty_normal layout, a ConstraintLayout root holding an icon image and a
 * hint text, to typed fields. Both inflate overloads end in bind, which looks up each required
 * child by id and either returns a binding holding the root and the two views or throws naming the
 * first id it could not find.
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

public final class LayoutItemEmptyNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvHint;

  private LayoutItemEmptyNormalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEmptyNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEmptyNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching is done
    // by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_empty_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEmptyNormalBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so a break out of this block leaves it holding the first
    // missing view's id.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      return new LayoutItemEmptyNormalBinding((ConstraintLayout) rootView, ivIcon, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
