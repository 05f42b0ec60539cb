/*
 * Holds typed references to the seven views of the layout_zxing_scanner layout: a barcode surface,
 * a viewfinder, two images, a card and two text views. inflate adds the layout's views directly
 * into a caller-supplied parent and then hands that parent to bind. bind looks up each child by id
 * and builds the binding only if every one is found, otherwise it throws. The fields are final,
 * and getRoot returns the view that was searched rather than a view of this layout.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.zenmerex.vchat.R;

public final class LayoutZxingScannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgQrcodeFinder;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  private LayoutZxingScannerBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBgQrcodeFinder, @NonNull LinearLayout layoutCard,
      @NonNull TextView tvHint, @NonNull TextView tvId, @NonNull BarcodeView zxingBarcodeSurface,
      @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBgQrcodeFinder = ivBgQrcodeFinder;
    this.layoutCard = layoutCard;
    this.tvHint = tvHint;
    this.tvId = tvId;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZxingScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so that a null parent fails with a message naming it before anything is
    // inflated, since inflate has no other view to attach to or search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate overload attaches the inflated views to parent, so
    // binding parent finds them as descendants; findViewById returns the first match, so another
    // child of parent using one of these ids could be picked instead.
    inflater.inflate(R.layout.layout_zxing_scanner, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutZxingScannerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found; for
    // example, if ivBgQrcodeFinder is absent, the search stops there without checking the five
    // after it and the message names that resource.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBgQrcodeFinder;
      ImageView ivBgQrcodeFinder = rootView.findViewById(id);
      if (ivBgQrcodeFinder == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      LinearLayout layoutCard = rootView.findViewById(id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = rootView.findViewById(id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      ViewfinderView zxingViewfinderView = rootView.findViewById(id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      return new LayoutZxingScannerBinding(rootView, ivBack, ivBgQrcodeFinder, layoutCard, tvHint,
          tvId, zxingBarcodeSurface, zxingViewfinderView);
    }
    // getResourceName gives the full package:type/entry name, which becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
