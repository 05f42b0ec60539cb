/*
 * Binds a list row rooted in a LinearLayout that holds a check box and two text views. Either
 * inflate overload builds the row from item_location_poi and hands its root to bind. bind finds
 * checkbox, tvAddress and tvPoiName in that order and throws a NullPointerException naming the
 * first id that is absent, so a returned binding never holds a null child.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class ItemLocationPoiBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox checkbox;

  public final TextView tvAddress;

  public final TextView tvPoiName;

  private ItemLocationPoiBinding(LinearLayout rootView, CheckBox checkbox, TextView tvAddress,
      TextView tvPoiName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvAddress = tvAddress;
    this.tvPoiName = tvPoiName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemLocationPoiBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(R.id.tvAddress);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvPoiName;
      TextView tvPoiName = rootView.findViewById(R.id.tvPoiName);
      if (tvPoiName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other type throws
      // ClassCastException even when all three children exist.
      return new ItemLocationPoiBinding((LinearLayout) rootView, checkbox, tvAddress, tvPoiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemLocationPoiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLocationPoiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the return value the row root rather than parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_location_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
