/*
 * Gives typed access to the layout_item_home_card layout, whose root is a SwipeTouchLayout holding
 * one HomeCardView. bind casts the root before any lookup, so a root of the wrong type throws
 * ClassCastException even when item_home_card_view exists. A missing card view throws a
 * NullPointerException naming that id. The root sits in both rootView and itemHomeCardRoot, one
 * object under two names.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.like.view.widget.HomeCardView;
import com.zenmerex.vchat.like.view.widget.cardlib.SwipeTouchLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemHomeCardBinding implements ViewBinding {

  @NonNull
  private final SwipeTouchLayout rootView;

  @NonNull
  public final SwipeTouchLayout itemHomeCardRoot;

  @NonNull
  public final HomeCardView itemHomeCardView;

  private LayoutItemHomeCardBinding(@NonNull SwipeTouchLayout rootView,
      @NonNull SwipeTouchLayout itemHomeCardRoot, @NonNull HomeCardView itemHomeCardView) {
    this.rootView = rootView;
    this.itemHomeCardRoot = itemHomeCardRoot;
    this.itemHomeCardView = itemHomeCardView;
  }

  @Override
  @NonNull
  public SwipeTouchLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws at parent.addView. Otherwise the parent only
   * shapes the layout parameters given by the inflater.
   */
  @NonNull
  public static LayoutItemHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHomeCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be named in the error.
    int id;
    missingId: {
      // itemHomeCardRoot is the root itself, so it is taken by cast rather than by a lookup. id is
      // first set after this cast, so a failed cast never reaches the error path below.
      SwipeTouchLayout itemHomeCardRoot = (SwipeTouchLayout) rootView;

      id = R.id.item_home_card_view;
      HomeCardView itemHomeCardView = rootView.findViewById(id);
      if (itemHomeCardView == null) {
        break missingId;
      }

      return new LayoutItemHomeCardBinding((SwipeTouchLayout) rootView, itemHomeCardRoot,
          itemHomeCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
