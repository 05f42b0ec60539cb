/*
 * Wraps the item_profile_label_light_icon layout, whose root is a FrameLayout, and exposes three
 * child views as final fields. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each child by id and fails with a NullPointerException naming the first id it
 * cannot find. bind can also be called directly on a root that is already inflated.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemProfileLabelLightIconBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ConstraintLayout container;

  public final ImageView itemProfileLabelImage;

  public final View selectBackground;

  private ItemProfileLabelLightIconBinding(FrameLayout rootView, ConstraintLayout container,
      ImageView itemProfileLabelImage, View selectBackground) {
    this.rootView = rootView;
    this.container = container;
    this.itemProfileLabelImage = itemProfileLabelImage;
    this.selectBackground = selectBackground;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemProfileLabelLightIconBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProfileLabelLightIconBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build fitting layout params. Attaching is done
    // separately below, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_profile_label_light_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProfileLabelLightIconBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_profile_label_image;
      ImageView itemProfileLabelImage = rootView.findViewById(id);
      if (itemProfileLabelImage == null) {
        break missingId;
      }

      id = R.id.select_background;
      View selectBackground = rootView.findViewById(id);
      if (selectBackground == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException
      // even when all three children exist.
      return new ItemProfileLabelLightIconBinding((FrameLayout) rootView, container,
          itemProfileLabelImage, selectBackground);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message
    // shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
