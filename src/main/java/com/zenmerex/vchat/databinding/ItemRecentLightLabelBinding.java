/*
 * Binds the item_recent_light_label layout, a ConstraintLayout root with an icon, its background
 * view and three text views. Both inflate overloads end in bind, which resolves the five ids in
 * order. On the first null, bind converts that id into a resource name and throws a
 * NullPointerException with it. Success means every public field is set.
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

public final class ItemRecentLightLabelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView itemRecentLabelIcon;

  public final View itemRecentLabelIconBackground;

  public final TextView itemRecentLabelInfo;

  public final TextView itemRecentLabelName;

  public final TextView itemRecentLabelTitle;

  private ItemRecentLightLabelBinding(ConstraintLayout rootView, ImageView itemRecentLabelIcon,
      View itemRecentLabelIconBackground, TextView itemRecentLabelInfo,
      TextView itemRecentLabelName, TextView itemRecentLabelTitle) {
    this.rootView = rootView;
    this.itemRecentLabelIcon = itemRecentLabelIcon;
    this.itemRecentLabelIconBackground = itemRecentLabelIconBackground;
    this.itemRecentLabelInfo = itemRecentLabelInfo;
    this.itemRecentLabelName = itemRecentLabelName;
    this.itemRecentLabelTitle = itemRecentLabelTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemRecentLightLabelBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without container layout params and
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static ItemRecentLightLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; the optional addView below does. A true flag therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recent_light_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRecentLightLabelBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // If the icon and the title were both absent, the message would name item_recent_label_icon,
      // since lookups stop at the first failure.
      id = R.id.item_recent_label_icon;
      ImageView itemRecentLabelIcon = rootView.findViewById(id);
      if (itemRecentLabelIcon == null) {
        break missingId;
      }

      id = R.id.item_recent_label_icon_background;
      View itemRecentLabelIconBackground = rootView.findViewById(id);
      if (itemRecentLabelIconBackground == null) {
        break missingId;
      }

      id = R.id.item_recent_label_info;
      TextView itemRecentLabelInfo = rootView.findViewById(id);
      if (itemRecentLabelInfo == null) {
        break missingId;
      }

      id = R.id.item_recent_label_name;
      TextView itemRecentLabelName = rootView.findViewById(id);
      if (itemRecentLabelName == null) {
        break missingId;
      }

      id = R.id.item_recent_label_title;
      TextView itemRecentLabelTitle = rootView.findViewById(id);
      if (itemRecentLabelTitle == null) {
        break missingId;
      }

      // The constructor receives only non-null views. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ItemRecentLightLabelBinding((ConstraintLayout) rootView, itemRecentLabelIcon,
          itemRecentLabelIconBackground, itemRecentLabelInfo, itemRecentLabelName,
          itemRecentLabelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
