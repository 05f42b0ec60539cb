/*
 * Binds the one-third ad item layout to typed fields: a `RoundCornerRelativeLayout` root holding
 * an ad image and a `CommonVideoView`. `bind` requires both children and fails on the first one
 * missing. The root is kept twice: privately for `getRoot()` and publicly as `rootView`.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.widget.RoundCornerRelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemAdOneThirdBinding implements ViewBinding {
  /**
   * Backs `getRoot()`; always the same instance as the public `rootView`.
   */
  private final RoundCornerRelativeLayout root;

  public final ImageView adImage;

  public final CommonVideoView adVideo;

  /**
   * The layout root exposed under this view's id; it is not a separate child.
   */
  public final RoundCornerRelativeLayout rootView;

  private LayoutItemAdOneThirdBinding(RoundCornerRelativeLayout root, ImageView adImage,
      CommonVideoView adVideo, RoundCornerRelativeLayout rootView) {
    this.root = root;
    this.adImage = adImage;
    this.adVideo = adVideo;
    this.rootView = rootView;
  }

  @Override
  public RoundCornerRelativeLayout getRoot() {
    return root;
  }

  public static LayoutItemAdOneThirdBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ad_image;
      ImageView adImage = rootView.findViewById(id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_video;
      CommonVideoView adVideo = rootView.findViewById(id);
      if (adVideo == null) {
        break missingId;
      }

      // The root itself stands in for this id, so no lookup or null check happens. A root of
      // another type throws `ClassCastException` here.
      RoundCornerRelativeLayout rootView_ = (RoundCornerRelativeLayout) rootView;

      return new LayoutItemAdOneThirdBinding((RoundCornerRelativeLayout) rootView, adImage, adVideo,
          rootView_);
    }
    // Reached only when the image or video lookup fails; `id` then holds that child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutItemAdOneThirdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutItemAdOneThirdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so `parent` gives only layout parameters; attaching is a separate step that
    // needs a non-null `parent`.
    View root = inflater.inflate(R.layout.layout_item_ad_one_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
