/*
 * Binds the ad item layout, a RoundCornerRelativeLayout root holding an ImageView and a
 * CommonVideoView, to typed fields. inflate builds the view tree from the layout resource and
 * hands it to bind. bind looks up each child by id and only then calls the private constructor, so
 * an instance exists only when every required child was found.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.widget.RoundCornerRelativeLayout;

public final class LayoutItemAdTwoThirdBinding implements ViewBinding {
  @NonNull
  private final RoundCornerRelativeLayout root;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final CommonVideoView adVideo;

  /**
   * Refers to the same object as root, because bind passes the one cast root view for both
   * constructor arguments.
   */
  @NonNull
  public final RoundCornerRelativeLayout rootView;

  private LayoutItemAdTwoThirdBinding(@NonNull RoundCornerRelativeLayout root,
      @NonNull ImageView adImage, @NonNull CommonVideoView adVideo,
      @NonNull RoundCornerRelativeLayout rootView1) {
    this.root = root;
    this.adImage = adImage;
    this.adVideo = adVideo;
    this.rootView = rootView1;
  }

  @Override
  @NonNull
  public RoundCornerRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemAdTwoThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAdTwoThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while not attaching lets it build the root's layout params
    // from that parent. attachToParent then adds the root through addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_item_ad_two_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAdTwoThirdBinding bind(@NonNull View rootView) {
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

      RoundCornerRelativeLayout rootView1 = (RoundCornerRelativeLayout) rootView;

      return new LayoutItemAdTwoThirdBinding((RoundCornerRelativeLayout) rootView, adImage, adVideo,
          rootView1);
    }
    // Reached only after a break, with id set to the first absent view in lookup order. For
    // example, if ad_image exists but ad_video does not, the message names ad_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
