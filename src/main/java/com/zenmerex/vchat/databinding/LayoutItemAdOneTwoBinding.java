/*
 * Binds the one-two ad item layout to typed fields: a `RoundCornerRelativeLayout` root with an ad
 * image and a `CommonVideoView`. `bind` requires both children and throws on the first one
 * missing. `inflate` creates the tree and passes it on. The root is stored twice, privately for
 * `getRoot()` and publicly as `rootView`.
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

public final class LayoutItemAdOneTwoBinding implements ViewBinding {
  /**
   * Backs `getRoot()`; `bind` fills it and `rootView` with the same object.
   */
  private final RoundCornerRelativeLayout root;

  public final ImageView adImage;

  public final CommonVideoView adVideo;

  /**
   * The root view itself, exposed publicly; it is not a child that `bind` looks up.
   */
  public final RoundCornerRelativeLayout rootView;

  private LayoutItemAdOneTwoBinding(RoundCornerRelativeLayout root, ImageView adImage,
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

  public static LayoutItemAdOneTwoBinding bind(View rootView) {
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

      // Cast, not searched, because the root holds this id; a root of another type fails here
      // after both child lookups have passed.
      RoundCornerRelativeLayout rootView_ = (RoundCornerRelativeLayout) rootView;

      return new LayoutItemAdOneTwoBinding((RoundCornerRelativeLayout) rootView, adImage, adVideo,
          rootView_);
    }
    // `id` holds whichever of the two lookups returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutItemAdOneTwoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutItemAdOneTwoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // `parent` only supplies layout parameters here; when `attachToParent` is true, `addView`
    // attaches the item and needs a non-null `parent`.
    View root = inflater.inflate(R.layout.layout_item_ad_one_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
