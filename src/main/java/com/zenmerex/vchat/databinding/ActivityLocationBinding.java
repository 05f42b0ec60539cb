/*
 * Gives typed access to the views of the location layout: a search field with its result lists, a
 * map view, a toolbar and cancel and send labels. inflate builds the tree and hands it to bind,
 * which finds the eleven children in a fixed order under the given root and stores them, together
 * with the root, in final fields. A missing view stops the binding before it exists, so a
 * constructed binding has all of its fields non-null.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityLocationBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout, because bind casts the passed view to that type when it
   * builds the binding.
   */
  private final RelativeLayout rootView;

  public final EditText etSearch;

  public final ImageView ivLocation;

  /**
   * Only located here; the binding makes no calls on the map view itself.
   */
  public final MapView mapView;

  public final RecyclerView recyclerview;

  public final LoadMoreRecyclerView rvSearchPoi;

  public final LinearLayout searchLayout;

  public final LinearLayout searchListLayout;

  public final LinearLayout searchPoiLayout;

  public final Toolbar toolbar;

  public final TextView tvCancel;

  public final TextView tvSend;

  private ActivityLocationBinding(RelativeLayout rootView, EditText etSearch, ImageView ivLocation,
      MapView mapView, RecyclerView recyclerview, LoadMoreRecyclerView rvSearchPoi,
      LinearLayout searchLayout, LinearLayout searchListLayout, LinearLayout searchPoiLayout,
      Toolbar toolbar, TextView tvCancel, TextView tvSend) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivLocation = ivLocation;
    this.mapView = mapView;
    this.recyclerview = recyclerview;
    this.rvSearchPoi = rvSearchPoi;
    this.searchLayout = searchLayout;
    this.searchListLayout = searchListLayout;
    this.searchPoiLayout = searchPoiLayout;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvSend = tvSend;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityLocationBinding inflate(LayoutInflater inflater) {
    // The null parent means the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityLocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's top view, which bind requires;
    // attaching happens afterwards only when asked for.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLocationBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup leaves its own ID in id before the break, so the code after the block can
    // name that view.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = (ImageView) rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Each cast assumes the layout declares this ID with a matching type; a view of another type
      // throws ClassCastException here, not the missing-view error.
      MapView mapView = (MapView) rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // This list is a plain RecyclerView while rvSearchPoi is a LoadMoreRecyclerView, so the two
      // IDs cannot be swapped without changing the casts.
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rvSearchPoi;
      LoadMoreRecyclerView rvSearchPoi = (LoadMoreRecyclerView) rootView.findViewById(id);
      if (rvSearchPoi == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = (LinearLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchListLayout;
      LinearLayout searchListLayout = (LinearLayout) rootView.findViewById(id);
      if (searchListLayout == null) {
        break missingId;
      }

      id = R.id.searchPoiLayout;
      LinearLayout searchPoiLayout = (LinearLayout) rootView.findViewById(id);
      if (searchPoiLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = (TextView) rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed.
      return new ActivityLocationBinding((RelativeLayout) rootView, etSearch, ivLocation, mapView,
          recyclerview, rvSearchPoi, searchLayout, searchListLayout, searchPoiLayout, toolbar,
          tvCancel, tvSend);
    }
    // For example, if searchLayout is missing, the lookups that follow it never run, so a second
    // missing view further down the list goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
