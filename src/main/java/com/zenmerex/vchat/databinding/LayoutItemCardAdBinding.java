/*
 * Binds the card ad item layout, whose root is a SwipeTouchLayout, and exposes an ImageView, a
 * CommonVideoView and an inner FrameLayout. inflate creates the views from the layout resource and
 * defers to bind. bind resolves the three children in a fixed order and constructs the instance
 * only if all are present; otherwise it throws naming the first missing one.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.like.view.widget.cardlib.SwipeTouchLayout;

public final class LayoutItemCardAdBinding implements ViewBinding {
  @NonNull
  private final SwipeTouchLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final CommonVideoView adVideo;

  /**
   * A separate FrameLayout found by its own id inside the root. It is not the root itself, which
   * is what getRoot returns.
   */
  @NonNull
  public final FrameLayout itemCardAdRoot;

  private LayoutItemCardAdBinding(@NonNull SwipeTouchLayout rootView, @NonNull ImageView adImage,
      @NonNull CommonVideoView adVideo, @NonNull FrameLayout itemCardAdRoot) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adVideo = adVideo;
    this.itemCardAdRoot = itemCardAdRoot;
  }

  @Override
  @NonNull
  public SwipeTouchLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params only; when attaching is requested, addView does it
    // afterwards.
    View root = inflater.inflate(R.layout.layout_item_card_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCardAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageView adImage = rootView.findViewById(R.id.ad_image);
      if (adImage == null) {
        id = R.id.ad_image;
        break missingId;
      }

      CommonVideoView adVideo = rootView.findViewById(R.id.ad_video);
      if (adVideo == null) {
        id = R.id.ad_video;
        break missingId;
      }

      FrameLayout itemCardAdRoot = rootView.findViewById(R.id.item_card_ad_root);
      if (itemCardAdRoot == null) {
        id = R.id.item_card_ad_root;
        break missingId;
      }

      return new LayoutItemCardAdBinding((SwipeTouchLayout) rootView, adImage, adVideo,
          itemCardAdRoot);
    }
    // For example, with ad_image and ad_video present but item_card_ad_root absent, id is the
    // item_card_ad_root id, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
