/*
 * Binds photo_widget_small, which uses the same three ids as the medium widget (iv_photo,
 * ll_cover_container, tv_click_view) under a RelativeLayout root, so both bindings expose
 * identical fields. inflate builds the root unattached, adds it to parent on request, and calls
 * bind, which resolves the ids in order and throws naming the first one missing.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class PhotoWidgetSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView llCoverContainer;

  @NonNull
  public final TextView tvClickView;

  private PhotoWidgetSmallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull ImageView llCoverContainer, @NonNull TextView tvClickView) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.llCoverContainer = llCoverContainer;
    this.tvClickView = tvClickView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoWidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoWidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the medium widget's inflate; attaching by addView
    // afterwards keeps the inflated root as the binding's root.
    View root = inflater.inflate(R.layout.photo_widget_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoWidgetSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the thrown message names exactly the
      // view that was not found, for example iv_photo when the photo image is absent.
      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_cover_container;
      ImageView llCoverContainer = rootView.findViewById(id);
      if (llCoverContainer == null) {
        break missingId;
      }

      id = R.id.tv_click_view;
      TextView tvClickView = rootView.findViewById(id);
      if (tvClickView == null) {
        break missingId;
      }

      // Runs only after all three views are found; a root of a class other than RelativeLayout
      // fails this cast with ClassCastException.
      return new PhotoWidgetSmallBinding((RelativeLayout) rootView, ivPhoto, llCoverContainer,
          tvClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
