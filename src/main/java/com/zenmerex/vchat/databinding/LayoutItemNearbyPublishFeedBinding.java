/*
 * Binds the nearby publish prompt item layout to typed references for its background, button
 * background, button image, button text and prompt text. inflate creates the view without
 * attaching it, optionally adds it to the parent, and passes it to bind. bind checks the five ids
 * in order and either returns a holder whose fields never change or throws, naming the first id
 * missing. The root appears as both rootView_, which getRoot returns, and rootView, and both refer
 * to the same object.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemNearbyPublishFeedBinding implements ViewBinding {
  private final ConstraintLayout rootView_;

  public final View publishItemBackground;

  public final View publishItemBtnBackground;

  public final ImageView publishItemBtnImage;

  public final TextView publishItemBtnText;

  public final TextView publishItemText;

  public final ConstraintLayout rootView;

  /**
   * Reached only through bind, so every view argument is non-null.
   */
  private LayoutItemNearbyPublishFeedBinding(ConstraintLayout rootView_, View publishItemBackground,
      View publishItemBtnBackground, ImageView publishItemBtnImage, TextView publishItemBtnText,
      TextView publishItemText, ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.publishItemBackground = publishItemBackground;
    this.publishItemBtnBackground = publishItemBtnBackground;
    this.publishItemBtnImage = publishItemBtnImage;
    this.publishItemBtnText = publishItemBtnText;
    this.publishItemText = publishItemText;
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutItemNearbyPublishFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNearbyPublishFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_item_nearby_publish_feed, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNearbyPublishFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked in a fixed order: if publish_item_btn_image is the first absent id, the two earlier
    // lookups succeed and the message names publish_item_btn_image.
    missingId: {
      id = R.id.publish_item_background;
      View publishItemBackground = rootView.findViewById(id);
      if (publishItemBackground == null) {
        break missingId;
      }

      id = R.id.publish_item_btn_background;
      View publishItemBtnBackground = rootView.findViewById(id);
      if (publishItemBtnBackground == null) {
        break missingId;
      }

      id = R.id.publish_item_btn_image;
      ImageView publishItemBtnImage = rootView.findViewById(id);
      if (publishItemBtnImage == null) {
        break missingId;
      }

      id = R.id.publish_item_btn_text;
      TextView publishItemBtnText = rootView.findViewById(id);
      if (publishItemBtnText == null) {
        break missingId;
      }

      id = R.id.publish_item_text;
      TextView publishItemText = rootView.findViewById(id);
      if (publishItemText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout; the same
      // object fills both root fields.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      return new LayoutItemNearbyPublishFeedBinding((ConstraintLayout) rootView,
          publishItemBackground, publishItemBtnBackground, publishItemBtnImage, publishItemBtnText,
          publishItemText, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
