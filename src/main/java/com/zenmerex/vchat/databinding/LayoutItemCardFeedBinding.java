/*
 * Binds the card feed item layout, a ConstraintLayout root with an ImageView and a
 * CommonVideoView, to typed fields. Calling inflate, which creates the views from the layout
 * resource, or calling bind directly both lead to the lookup of the two children by id. The
 * instance is built only when both exist.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;

public final class LayoutItemCardFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardFeedImage;

  @NonNull
  public final CommonVideoView cardFeedVideo;

  private LayoutItemCardFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardFeedImage, @NonNull CommonVideoView cardFeedVideo) {
    this.rootView = rootView;
    this.cardFeedImage = cardFeedImage;
    this.cardFeedVideo = cardFeedVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCardFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCardFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params derived from parent
    // without attaching it. addView then attaches it, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_item_card_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCardFeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageView cardFeedImage = rootView.findViewById(R.id.card_feed_image);
      if (cardFeedImage == null) {
        id = R.id.card_feed_image;
        break missingId;
      }

      CommonVideoView cardFeedVideo = rootView.findViewById(R.id.card_feed_video);
      if (cardFeedVideo == null) {
        id = R.id.card_feed_video;
        break missingId;
      }

      return new LayoutItemCardFeedBinding((ConstraintLayout) rootView, cardFeedImage, cardFeedVideo);
    }
    // Lookup order decides what is reported: when both children are missing, id holds
    // card_feed_image because that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
