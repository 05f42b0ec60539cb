/*
 * Binds the card publish guide item layout, a SwipeTouchLayout root containing a
 * CardGuidePublishView. inflate builds the views from the layout resource and passes the root to
 * bind. bind casts the root, finds the guide view by id and builds the instance, or throws when
 * the guide view is absent.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.like.view.widget.CardGuidePublishView;
import com.zenmerex.vchat.like.view.widget.cardlib.SwipeTouchLayout;

public final class LayoutItemCardPublishGuideBinding implements ViewBinding {
  @NonNull
  private final SwipeTouchLayout rootView;

  /**
   * The same object as rootView: bind casts the passed view and supplies it for both fields, so
   * this field needs no separate lookup by id.
   */
  @NonNull
  public final SwipeTouchLayout itemCardPublishGuideRoot;

  @NonNull
  public final CardGuidePublishView itemCardPublishGuideView;

  private LayoutItemCardPublishGuideBinding(@NonNull SwipeTouchLayout rootView,
      @NonNull SwipeTouchLayout itemCardPublishGuideRoot,
      @NonNull CardGuidePublishView itemCardPublishGuideView) {
    this.rootView = rootView;
    this.itemCardPublishGuideRoot = itemCardPublishGuideRoot;
    this.itemCardPublishGuideView = itemCardPublishGuideView;
  }

  @Override
  @NonNull
  public SwipeTouchLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCardPublishGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCardPublishGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens through addView when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_card_publish_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCardPublishGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a SwipeTouchLayout raises
      // ClassCastException before the missing-view check.
      SwipeTouchLayout rootView1 = (SwipeTouchLayout) rootView;

      CardGuidePublishView itemCardPublishGuideView = rootView.findViewById(R.id.item_card_publish_guide_view);
      if (itemCardPublishGuideView == null) {
        id = R.id.item_card_publish_guide_view;
        break missingId;
      }

      return new LayoutItemCardPublishGuideBinding((SwipeTouchLayout) rootView, rootView1,
          itemCardPublishGuideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
