/*
 * Binds photo_widget_medium: a photo image, a second image under the ll_cover_container id and a
 * click text, all under a RelativeLayout root. inflate creates the root unattached, adds it to
 * parent when requested and passes it to bind. bind resolves the three ids in order and throws a
 * NullPointerException naming the first missing one.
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

public final class PhotoWidgetMediumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView llCoverContainer;

  @NonNull
  public final TextView tvClickView;

  private PhotoWidgetMediumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPhoto,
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
  public static PhotoWidgetMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoWidgetMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the root is added through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_widget_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoWidgetMediumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      // ll_cover_container is looked up and stored as an ImageView, so a view of another class
      // under that id fails with ClassCastException at this assignment rather than being reported
      // as missing.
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

      // The RelativeLayout cast holds only if the layout's root is that class or a subclass;
      // otherwise ClassCastException is thrown here.
      return new PhotoWidgetMediumBinding((RelativeLayout) rootView, ivPhoto, llCoverContainer,
          tvClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
