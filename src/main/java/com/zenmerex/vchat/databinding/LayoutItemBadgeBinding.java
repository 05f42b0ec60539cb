/*
 * Binds the badge item layout, a ConstraintLayout root with one ImageView, to a typed field.
 * inflate turns the layout resource into views and passes the root to bind, which finds badge_icon
 * and builds the instance, or throws when it is absent.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class LayoutItemBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeIcon;

  private LayoutItemBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeIcon) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for its layout params and is attached by addView
    // when attachToParent is true. That path needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageView badgeIcon = rootView.findViewById(R.id.badge_icon);
      if (badgeIcon == null) {
        id = R.id.badge_icon;
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new LayoutItemBadgeBinding((ConstraintLayout) rootView, badgeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
