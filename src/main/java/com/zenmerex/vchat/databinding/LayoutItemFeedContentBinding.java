/*
 * Binds the feed content layout, whose root is a DragTouchView holding an album image and a
 * CommonVideoView, to typed fields. inflate passes the inflated tree to bind, which finds the
 * album then the video by id and throws naming the first id that is absent. layoutContent is the
 * same DragTouchView as the root, so it and getRoot() hand back one object.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.widget.drag.DragTouchView;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemFeedContentBinding implements ViewBinding {
  @NonNull
  private final DragTouchView rootView;

  @NonNull
  public final ImageView contentAlbum;

  @NonNull
  public final CommonVideoView contentVideo;

  @NonNull
  public final DragTouchView layoutContent;

  private LayoutItemFeedContentBinding(@NonNull DragTouchView rootView,
      @NonNull ImageView contentAlbum, @NonNull CommonVideoView contentVideo,
      @NonNull DragTouchView layoutContent) {
    this.rootView = rootView;
    this.contentAlbum = contentAlbum;
    this.contentVideo = contentVideo;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public DragTouchView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFeedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; a true attachToParent adds the view by hand and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_feed_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_album;
      ImageView contentAlbum = rootView.findViewById(id);
      if (contentAlbum == null) {
        break missingId;
      }

      id = R.id.content_video;
      CommonVideoView contentVideo = rootView.findViewById(id);
      if (contentVideo == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id; a root that is not a DragTouchView fails here with
      // ClassCastException before any binding is built.
      DragTouchView layoutContent = (DragTouchView) rootView;

      return new LayoutItemFeedContentBinding((DragTouchView) rootView, contentAlbum, contentVideo,
          layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
