/*
 * Gives typed access to the moment location layout. Its root is a RelativeLayout, not a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind, which finds ten
 * child views by ID, including a map view, a search field and two lists, and stores them in one
 * immutable instance. The first view that cannot be found stops binding with a
 * NullPointerException that names its resource ID.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentMomentLoactionBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so getRoot returns that type, and a root of
   * another class throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout layoutNearby;

  /**
   * Typed as a plain View, so bind makes no cast and checks only that something has this ID.
   */
  @NonNull
  public final View layoutTop;

  /**
   * MapView comes from the com.amap maps2d library. bind only finds and casts it and makes no
   * calls on the map.
   */
  @NonNull
  public final MapView mapView;

  /**
   * A plain RecyclerView, while rvSearchPoi below must be a LoadMoreRecyclerView. The view under
   * each ID must be of a class that its cast in bind accepts.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LoadMoreRecyclerView rvSearchPoi;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout searchListLayout;

  @NonNull
  public final LinearLayout searchPoiLayout;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so each instance comes from bind after every lookup has returned a non-null view.
   */
  private FragmentMomentLoactionBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull LinearLayout layoutNearby, @NonNull View layoutTop,
      @NonNull MapView mapView, @NonNull RecyclerView recyclerview,
      @NonNull LoadMoreRecyclerView rvSearchPoi, @NonNull LinearLayout searchLayout,
      @NonNull LinearLayout searchListLayout, @NonNull LinearLayout searchPoiLayout,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutNearby = layoutNearby;
    this.layoutTop = layoutTop;
    this.mapView = mapView;
    this.recyclerview = recyclerview;
    this.rvSearchPoi = rvSearchPoi;
    this.searchLayout = searchLayout;
    this.searchListLayout = searchListLayout;
    this.searchPoiLayout = searchPoiLayout;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentLoactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentLoactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the root is added by hand below when requested. That path
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_moment_loaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentLoactionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks to the throw after this block, so the return is reached only when all
    // ten views exist.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_nearby;
      LinearLayout layoutNearby = (LinearLayout) rootView.findViewById(id);
      if (layoutNearby == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = (MapView) rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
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

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast here, after every lookup has succeeded, so a root of the wrong type fails
      // only at this point.
      return new FragmentMomentLoactionBinding((RelativeLayout) rootView, etSearch, layoutNearby,
          layoutTop, mapView, recyclerview, rvSearchPoi, searchLayout, searchListLayout,
          searchPoiLayout, tvCancel);
    }
    // Turns the ID left by the failed lookup into its package:type/name form, for example one
    // ending in id/tvCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
