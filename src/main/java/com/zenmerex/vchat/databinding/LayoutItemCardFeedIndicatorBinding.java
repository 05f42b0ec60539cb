/*
 * Binds the card feed indicator item layout, a ConstraintLayout root holding a single plain View,
 * to a typed field. inflate produces the views from the layout resource and passes the root to
 * bind, which locates item_indicator and builds the instance or throws when it is absent.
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

public final class LayoutItemCardFeedIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so findViewById accepts whatever view class the layout uses for this
   * id.
   */
  @NonNull
  public final View itemIndicator;

  private LayoutItemCardFeedIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemIndicator) {
    this.rootView = rootView;
    this.itemIndicator = itemIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCardFeedIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCardFeedIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately, so bind receives the
    // same root whether or not it is attached.
    View root = inflater.inflate(R.layout.layout_item_card_feed_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCardFeedIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      View itemIndicator = rootView.findViewById(R.id.item_indicator);
      if (itemIndicator == null) {
        id = R.id.item_indicator;
        break missingId;
      }

      return new LayoutItemCardFeedIndicatorBinding((ConstraintLayout) rootView, itemIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
