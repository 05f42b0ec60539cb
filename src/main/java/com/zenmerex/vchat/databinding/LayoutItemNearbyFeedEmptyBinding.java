/*
 * Gives typed access to the layout_item_nearby_feed_empty layout: a ConstraintLayout root and
 * eight children, namely two plain Views, two ImageViews and four TextViews. Both inflate
 * overloads inflate the layout and call bind, which finds each child by id in declaration order.
 * The first id not found sends control out of the labeled block to a NullPointerException naming
 * that resource. When all are found, the root is cast and the binding is built. Only references
 * are kept, so the binding has no state beyond the view tree it was given.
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

public final class LayoutItemNearbyFeedEmptyBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts any view type under btn_sign and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View btnSign;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView locationBtnText;

  /**
   * Also a plain View; callers needing a subtype must cast it themselves.
   */
  @NonNull
  public final View publishBtnBackground;

  @NonNull
  public final ImageView publishBtnImage;

  @NonNull
  public final TextView publishBtnText;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInfo;

  private LayoutItemNearbyFeedEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnSign, @NonNull ImageView ivIcon, @NonNull TextView locationBtnText,
      @NonNull View publishBtnBackground, @NonNull ImageView publishBtnImage,
      @NonNull TextView publishBtnText, @NonNull TextView tvHint, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.ivIcon = ivIcon;
    this.locationBtnText = locationBtnText;
    this.publishBtnBackground = publishBtnBackground;
    this.publishBtnImage = publishBtnImage;
    this.publishBtnText = publishBtnText;
    this.tvHint = tvHint;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static LayoutItemNearbyFeedEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is called on it. With
   * false, the caller adds the returned root.
   */
  @NonNull
  public static LayoutItemNearbyFeedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_nearby_feed_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With tv_hint and tv_info both absent, the error names tv_hint, the seventh lookup. A root that
   * is not a ConstraintLayout throws ClassCastException only after all eight lookups pass.
   */
  @NonNull
  public static LayoutItemNearbyFeedEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_sign;
      View btnSign = rootView.findViewById(id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.location_btn_text;
      TextView locationBtnText = rootView.findViewById(id);
      if (locationBtnText == null) {
        break missingId;
      }

      id = R.id.publish_btn_background;
      View publishBtnBackground = rootView.findViewById(id);
      if (publishBtnBackground == null) {
        break missingId;
      }

      id = R.id.publish_btn_image;
      ImageView publishBtnImage = rootView.findViewById(id);
      if (publishBtnImage == null) {
        break missingId;
      }

      id = R.id.publish_btn_text;
      TextView publishBtnText = rootView.findViewById(id);
      if (publishBtnText == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      return new LayoutItemNearbyFeedEmptyBinding((ConstraintLayout) rootView, btnSign, ivIcon,
          locationBtnText, publishBtnBackground, publishBtnImage, publishBtnText, tvHint, tvInfo);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ followed by
    // the missing entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
