/*
 * Binds layout_item_publish_feed, whose root view is the ImageView ivFeed itself. bind needs no
 * child lookups and stores the cast root as both rootView and ivFeed.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemPublishFeedBinding implements ViewBinding {

  public final ImageView rootView;

  public final ImageView ivFeed;

  public LayoutItemPublishFeedBinding(ImageView rootView, ImageView ivFeed) {
    this.rootView = rootView;
    this.ivFeed = ivFeed;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPublishFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPublishFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so a null parent works only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_item_publish_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPublishFeedBinding bind(@NonNull View rootView) {
    // This check fails with the parameter name before the cast can throw a less specific error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the feed image itself, and a root of any other type throws
    // ClassCastException.
    ImageView ivFeed = (ImageView) rootView;

    return new LayoutItemPublishFeedBinding(ivFeed, ivFeed);
  }
}
