/*
 * Binds the item_select_theme layout, a LinearLayout root with a CheckBox and a name TextView. The
 * root doubles as the public rootView field alongside getRoot. inflate hands the new tree to bind,
 * which checks checkbox then tvName and throws a NullPointerException naming whichever is missing
 * first.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSelectThemeBinding implements ViewBinding {
  private final LinearLayout rootView_;

  public final CheckBox checkbox;

  /**
   * Holds the same LinearLayout as getRoot().
   */
  public final LinearLayout rootView;

  public final TextView tvName;

  private ItemSelectThemeBinding(LinearLayout rootView_, CheckBox checkbox, LinearLayout rootView,
      TextView tvName) {
    this.rootView_ = rootView_;
    this.checkbox = checkbox;
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static ItemSelectThemeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSelectThemeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used by the inflater only for layout params. Attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.item_select_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectThemeBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      // No lookup is made for the root: it is cast and reused. A root that is not a LinearLayout
      // throws ClassCastException here, before tvName is checked.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSelectThemeBinding((LinearLayout) rootView, checkbox, rootView2, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
