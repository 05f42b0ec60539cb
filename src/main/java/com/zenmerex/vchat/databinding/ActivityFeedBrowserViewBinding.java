/*
 * Binds the views of the activity_feed_browser_view layout to typed fields. Both inflate overloads
 * build the tree from that layout and pass its root to bind. bind finds each required child by id
 * and throws as soon as one is absent; only then does the private constructor store them. The
 * fields are final, so a binding always points at the one tree it was built from.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.feed.widget.DeclineCloseView;
import com.zenmerex.vchat.widget.drag.DragShowView;

import androidx.viewbinding.ViewBinding;

public final class ActivityFeedBrowserViewBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout, the type bind casts the root to.
   */
  private final ConstraintLayout rootView;

  public final ViewPager contentAlbum;

  public final FrameLayout contentParent;

  public final DragShowView dragShowView;

  public final ImageView ivSetting;

  public final DeclineCloseView layoutContent;

  private ActivityFeedBrowserViewBinding(ConstraintLayout rootView, ViewPager contentAlbum,
      FrameLayout contentParent, DragShowView dragShowView, ImageView ivSetting,
      DeclineCloseView layoutContent) {
    this.rootView = rootView;
    this.contentAlbum = contentAlbum;
    this.contentParent = contentParent;
    this.dragShowView = dragShowView;
    this.ivSetting = ivSetting;
    this.layoutContent = layoutContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityFeedBrowserViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFeedBrowserViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation itself never attaches, so parent only supplies layout params. Attaching happens
    // through addView, which throws a NullPointerException when attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.activity_feed_browser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFeedBrowserViewBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id on the first view not
    // found. The order is content_album, content_parent, drag_show_view, iv_setting,
    // layout_content, and the exception below names that id.
    missingId: {
      id = R.id.content_album;
      ViewPager contentAlbum = rootView.findViewById(id);
      if (contentAlbum == null) {
        break missingId;
      }

      id = R.id.content_parent;
      FrameLayout contentParent = rootView.findViewById(id);
      if (contentParent == null) {
        break missingId;
      }

      id = R.id.drag_show_view;
      DragShowView dragShowView = rootView.findViewById(id);
      if (dragShowView == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_content;
      DeclineCloseView layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityFeedBrowserViewBinding((ConstraintLayout) rootView, contentAlbum,
          contentParent, dragShowView, ivSetting, layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
