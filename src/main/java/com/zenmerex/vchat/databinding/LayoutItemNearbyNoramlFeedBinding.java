/*
 * Binds the nearby feed item layout, whose root is a ConstraintLayout, to typed references for its
 * content view, top view, end marker and the parts of the distance badge (background, divider,
 * image, text, top). The inflate overloads inflate the layout without attaching it, optionally add
 * it to the parent, and then hand the root to bind. bind looks up every required id in a fixed
 * order and either builds an instance or throws, naming the first id it could not find. Instances
 * never change after construction; rootView and rootView_ hold the same root, and getRoot returns
 * it.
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
import com.zenmerex.vchat.feed.widget.NearbyFeedContentView;
import com.zenmerex.vchat.nearby.view.NearbyFeedTopView;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemNearbyNoramlFeedBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind sets it to the same object as the public rootView field.
   */
  private final ConstraintLayout rootView_;

  public final NearbyFeedContentView feedContent;

  public final View feedEnd;

  public final NearbyFeedTopView feedTop;

  public final ImageView itemNearbyDistanceBackground;

  public final View itemNearbyDistanceDiv;

  public final ImageView itemNearbyDistanceImage;

  public final TextView itemNearbyDistanceText;

  public final View itemNearbyDistanceTop;

  /**
   * Public copy of the root reference; bind passes the same ConstraintLayout here and to
   * rootView_.
   */
  public final ConstraintLayout rootView;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private LayoutItemNearbyNoramlFeedBinding(ConstraintLayout rootView_,
      NearbyFeedContentView feedContent, View feedEnd, NearbyFeedTopView feedTop,
      ImageView itemNearbyDistanceBackground, View itemNearbyDistanceDiv,
      ImageView itemNearbyDistanceImage, TextView itemNearbyDistanceText,
      View itemNearbyDistanceTop, ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.feedContent = feedContent;
    this.feedEnd = feedEnd;
    this.feedTop = feedTop;
    this.itemNearbyDistanceBackground = itemNearbyDistanceBackground;
    this.itemNearbyDistanceDiv = itemNearbyDistanceDiv;
    this.itemNearbyDistanceImage = itemNearbyDistanceImage;
    this.itemNearbyDistanceText = itemNearbyDistanceText;
    this.itemNearbyDistanceTop = itemNearbyDistanceTop;
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutItemNearbyNoramlFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout params from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNearbyNoramlFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the return value is the item's own root, not the
    // parent; a given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.layout_item_nearby_noraml_feed, parent, false);
    if (attachToParent) {
      // Adding the view here keeps the returned view the item itself; parent must be non-null when
      // attachToParent is true, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNearbyNoramlFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order decides what is reported: if feed_top and item_nearby_distance_text were both absent,
    // the lookups stop at feed_top and the exception names only that id.
    missingId: {
      id = R.id.feed_content;
      NearbyFeedContentView feedContent = rootView.findViewById(id);
      if (feedContent == null) {
        break missingId;
      }

      id = R.id.feed_end;
      View feedEnd = rootView.findViewById(id);
      if (feedEnd == null) {
        break missingId;
      }

      id = R.id.feed_top;
      NearbyFeedTopView feedTop = rootView.findViewById(id);
      if (feedTop == null) {
        break missingId;
      }

      id = R.id.item_nearby_distance_background;
      ImageView itemNearbyDistanceBackground = rootView.findViewById(id);
      if (itemNearbyDistanceBackground == null) {
        break missingId;
      }

      id = R.id.item_nearby_distance_div;
      View itemNearbyDistanceDiv = rootView.findViewById(id);
      if (itemNearbyDistanceDiv == null) {
        break missingId;
      }

      id = R.id.item_nearby_distance_image;
      ImageView itemNearbyDistanceImage = rootView.findViewById(id);
      if (itemNearbyDistanceImage == null) {
        break missingId;
      }

      id = R.id.item_nearby_distance_text;
      TextView itemNearbyDistanceText = rootView.findViewById(id);
      if (itemNearbyDistanceText == null) {
        break missingId;
      }

      id = R.id.item_nearby_distance_top;
      View itemNearbyDistanceTop = rootView.findViewById(id);
      if (itemNearbyDistanceTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout; the same root is
      // passed for both root fields.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      return new LayoutItemNearbyNoramlFeedBinding((ConstraintLayout) rootView, feedContent,
          feedEnd, feedTop, itemNearbyDistanceBackground, itemNearbyDistanceDiv,
          itemNearbyDistanceImage, itemNearbyDistanceText, itemNearbyDistanceTop, rootView_);
    }
    // Reached only after a break; id still holds the failed lookup, which is resolved to its
    // resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
