/*
 * Binds the item_profile_label_not_light layout to four required children under a ConstraintLayout
 * root. Both inflate overloads inflate the resource and route through bind. bind checks
 * background, image, info and name in that order and throws a NullPointerException naming the
 * first absent id. Otherwise it builds the binding with all four fields set.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemProfileLabelNotLightBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only its id has to match, not any widget type.
   */
  public final View itemProfileLabelBackground;

  public final ImageView itemProfileLabelImage;

  public final TextView itemProfileLabelInfo;

  public final TextView itemProfileLabelName;

  private ItemProfileLabelNotLightBinding(ConstraintLayout rootView,
      View itemProfileLabelBackground, ImageView itemProfileLabelImage,
      TextView itemProfileLabelInfo, TextView itemProfileLabelName) {
    this.rootView = rootView;
    this.itemProfileLabelBackground = itemProfileLabelBackground;
    this.itemProfileLabelImage = itemProfileLabelImage;
    this.itemProfileLabelInfo = itemProfileLabelInfo;
    this.itemProfileLabelName = itemProfileLabelName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemProfileLabelNotLightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProfileLabelNotLightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent stays false for the inflater, so the addView below is the only attach. A true
    // flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_profile_label_not_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProfileLabelNotLightBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.item_profile_label_background;
      View itemProfileLabelBackground = rootView.findViewById(id);
      if (itemProfileLabelBackground == null) {
        break missingId;
      }

      id = R.id.item_profile_label_image;
      // The result is cast to ImageView by the assignment. A view with this id but another type
      // throws ClassCastException instead of reaching the missing-view error.
      ImageView itemProfileLabelImage = rootView.findViewById(id);
      if (itemProfileLabelImage == null) {
        break missingId;
      }

      id = R.id.item_profile_label_info;
      TextView itemProfileLabelInfo = rootView.findViewById(id);
      if (itemProfileLabelInfo == null) {
        break missingId;
      }

      id = R.id.item_profile_label_name;
      TextView itemProfileLabelName = rootView.findViewById(id);
      if (itemProfileLabelName == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root must be a ConstraintLayout for
      // the cast to succeed.
      return new ItemProfileLabelNotLightBinding((ConstraintLayout) rootView,
          itemProfileLabelBackground, itemProfileLabelImage, itemProfileLabelInfo,
          itemProfileLabelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
