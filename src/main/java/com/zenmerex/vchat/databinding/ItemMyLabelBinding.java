/*
 * Binds a label row rooted in a ConstraintLayout, exposing an icon, its background view, a name
 * and an info text, plus the root a second time under its own field. inflate creates the row from
 * item_my_label and passes it to bind. bind finds the four children by id in order and throws with
 * the first missing id. getRoot and peopleCommonRoot return the same object.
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

public final class ItemMyLabelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView itemMyLabelIcon;

  public final View itemMyLabelIconBackground;

  public final TextView itemMyLabelName;

  public final TextView itemRecentLabelInfo;

  public final ConstraintLayout peopleCommonRoot;

  private ItemMyLabelBinding(ConstraintLayout rootView, ImageView itemMyLabelIcon,
      View itemMyLabelIconBackground, TextView itemMyLabelName, TextView itemRecentLabelInfo,
      ConstraintLayout peopleCommonRoot) {
    this.rootView = rootView;
    this.itemMyLabelIcon = itemMyLabelIcon;
    this.itemMyLabelIconBackground = itemMyLabelIconBackground;
    this.itemMyLabelName = itemMyLabelName;
    this.itemRecentLabelInfo = itemRecentLabelInfo;
    this.peopleCommonRoot = peopleCommonRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null rootView fails with NullPointerException at the first findViewById, before any message
   * naming an id is built.
   */
  public static ItemMyLabelBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_my_label_icon;
      ImageView itemMyLabelIcon = rootView.findViewById(R.id.item_my_label_icon);
      if (itemMyLabelIcon == null) {
        break missingId;
      }

      id = R.id.item_my_label_icon_background;
      View itemMyLabelIconBackground = rootView.findViewById(R.id.item_my_label_icon_background);
      if (itemMyLabelIconBackground == null) {
        break missingId;
      }

      id = R.id.item_my_label_name;
      TextView itemMyLabelName = rootView.findViewById(R.id.item_my_label_name);
      if (itemMyLabelName == null) {
        break missingId;
      }

      id = R.id.item_recent_label_info;
      TextView itemRecentLabelInfo = rootView.findViewById(R.id.item_recent_label_info);
      if (itemRecentLabelInfo == null) {
        break missingId;
      }

      // peopleCommonRoot is the root view itself rather than a child lookup, so it needs no null
      // check and is always identical to rootView; if the layout root stops being a
      // ConstraintLayout, this cast throws ClassCastException before the constructor runs.
      ConstraintLayout peopleCommonRoot = (ConstraintLayout) rootView;

      return new ItemMyLabelBinding((ConstraintLayout) rootView, itemMyLabelIcon,
          itemMyLabelIconBackground, itemMyLabelName, itemRecentLabelInfo, peopleCommonRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemMyLabelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMyLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated detached and then added, so parent supplies the layout params while the
    // method still returns the row root.
    View root = inflater.inflate(R.layout.item_my_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
