/*
 * Binds a selectable label tile rooted in a ConstraintLayout with six children: a background, a
 * label image, info and name texts, a selection border and a selection image. inflate creates the
 * tile from item_normal_label_select and passes it to bind, which resolves the children by id in
 * declaration order. The first missing child stops bind with a NullPointerException carrying that
 * child's resource name, so a returned binding has every field non-null.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class ItemNormalLabelSelectBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View itemNormalLabelBackground;

  public final ImageView itemNormalLabelImage;

  public final TextView itemNormalLabelInfo;

  public final TextView itemNormalLabelName;

  public final View itemNormalLabelSelectBorder;

  public final ImageView itemNormalLabelSelectImage;

  private ItemNormalLabelSelectBinding(ConstraintLayout rootView, View itemNormalLabelBackground,
      ImageView itemNormalLabelImage, TextView itemNormalLabelInfo, TextView itemNormalLabelName,
      View itemNormalLabelSelectBorder, ImageView itemNormalLabelSelectImage) {
    this.rootView = rootView;
    this.itemNormalLabelBackground = itemNormalLabelBackground;
    this.itemNormalLabelImage = itemNormalLabelImage;
    this.itemNormalLabelInfo = itemNormalLabelInfo;
    this.itemNormalLabelName = itemNormalLabelName;
    this.itemNormalLabelSelectBorder = itemNormalLabelSelectBorder;
    this.itemNormalLabelSelectImage = itemNormalLabelSelectImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemNormalLabelSelectBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup searches rootView and its whole subtree, rootView included, so if an id
      // appears twice in the layout the binding holds whichever match findViewById returns first.
      id = R.id.item_normal_label_background;
      View itemNormalLabelBackground = rootView.findViewById(R.id.item_normal_label_background);
      if (itemNormalLabelBackground == null) {
        break missingId;
      }

      id = R.id.item_normal_label_image;
      ImageView itemNormalLabelImage = rootView.findViewById(R.id.item_normal_label_image);
      if (itemNormalLabelImage == null) {
        break missingId;
      }

      id = R.id.item_normal_label_info;
      TextView itemNormalLabelInfo = rootView.findViewById(R.id.item_normal_label_info);
      if (itemNormalLabelInfo == null) {
        break missingId;
      }

      id = R.id.item_normal_label_name;
      TextView itemNormalLabelName = rootView.findViewById(R.id.item_normal_label_name);
      if (itemNormalLabelName == null) {
        break missingId;
      }

      // Views typed as plain View, such as this border and the background, accept any widget
      // class; only the ImageView and TextView lookups can throw ClassCastException if a widget
      // type changes.
      id = R.id.item_normal_label_select_border;
      View itemNormalLabelSelectBorder = rootView.findViewById(R.id.item_normal_label_select_border);
      if (itemNormalLabelSelectBorder == null) {
        break missingId;
      }

      id = R.id.item_normal_label_select_image;
      ImageView itemNormalLabelSelectImage = rootView.findViewById(R.id.item_normal_label_select_image);
      if (itemNormalLabelSelectImage == null) {
        break missingId;
      }

      // The constructor is private and is called only here, after all six lookups succeed, which
      // keeps the non-null guarantee for every instance.
      return new ItemNormalLabelSelectBinding((ConstraintLayout) rootView,
          itemNormalLabelBackground, itemNormalLabelImage, itemNormalLabelInfo, itemNormalLabelName,
          itemNormalLabelSelectBorder, itemNormalLabelSelectImage);
    }
    // If item_normal_label_info were absent, for example, id would hold that id, the message would
    // end with its resource name, and the name, border and select-image lookups would never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemNormalLabelSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNormalLabelSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_normal_label_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
