/*
 * Binds the location detail layout, whose root is a vertical container holding a map view, a
 * toolbar, two icons and two address labels. inflate produces the view tree and bind resolves the
 * seven children under that root, in a fixed order, into final fields. Either every field is
 * filled or bind throws for the first view that is absent, so callers never get a partly filled
 * binding.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.maps2d.MapView;
import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityLocationDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to LinearLayout, so a layout with another root
   * type fails there.
   */
  private final LinearLayout rootView;

  public final ImageView ivGotoMapApp;

  public final ImageView ivLocation;

  public final LinearLayout llLocation;

  public final MapView mapView;

  public final Toolbar toolbar;

  public final TextView tvAddress;

  public final TextView tvAddressName;

  private ActivityLocationDetailBinding(LinearLayout rootView, ImageView ivGotoMapApp,
      ImageView ivLocation, LinearLayout llLocation, MapView mapView, Toolbar toolbar,
      TextView tvAddress, TextView tvAddressName) {
    this.rootView = rootView;
    this.ivGotoMapApp = ivGotoMapApp;
    this.ivLocation = ivLocation;
    this.llLocation = llLocation;
    this.mapView = mapView;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLocationDetailBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attach, the usual form for a screen's content view.
    return inflate(inflater, null, false);
  }

  public static ActivityLocationDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is never attached by the inflater itself, so root stays the layout's own top view
    // for bind.
    View root = inflater.inflate(R.layout.activity_location_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLocationDetailBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out of this block skips the constructor and reaches the throw with id set to the
    // failed lookup.
    missingId: {
      id = R.id.ivGotoMapApp;
      ImageView ivGotoMapApp = (ImageView) rootView.findViewById(id);
      if (ivGotoMapApp == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = (ImageView) rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = (LinearLayout) rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.mapView;
      // findViewById also searches descendants of the root, so the map view may sit at any depth
      // in the layout.
      MapView mapView = (MapView) rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressName;
      TextView tvAddressName = (TextView) rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      // The root passed in becomes rootView; none of the seven children is checked against it.
      return new ActivityLocationDetailBinding((LinearLayout) rootView, ivGotoMapApp, ivLocation,
          llLocation, mapView, toolbar, tvAddress, tvAddressName);
    }
    // A missing tvAddressName, the last lookup, is only reported after the six before it are
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
