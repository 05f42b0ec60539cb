/*
 * Binds main_layout_message: two images and an unread-count text under a FrameLayout root. The
 * one-argument inflate delegates with no parent; the three-argument one inflates unattached, adds
 * the root to parent if asked, and calls bind. bind finds ivIcon, ivIgnoreUnread and
 * tvMessageUnread in that order and stops at the first one that is missing.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class MainLayoutMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIgnoreUnread;

  @NonNull
  public final TextView tvMessageUnread;

  private MainLayoutMessageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIgnoreUnread, @NonNull TextView tvMessageUnread) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIgnoreUnread = ivIgnoreUnread;
    this.tvMessageUnread = tvMessageUnread;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means the binding's root is always the
    // inflated FrameLayout, even when attachToParent is true.
    View root = inflater.inflate(R.layout.main_layout_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutMessageBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a missing tvMessageUnread leaves id equal to
    // R.id.tvMessageUnread, and that name appears in the thrown message.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIgnoreUnread;
      ImageView ivIgnoreUnread = rootView.findViewById(id);
      if (ivIgnoreUnread == null) {
        break missingId;
      }

      id = R.id.tvMessageUnread;
      TextView tvMessageUnread = rootView.findViewById(id);
      if (tvMessageUnread == null) {
        break missingId;
      }

      // Reached only when all three views were found; the FrameLayout cast still throws
      // ClassCastException for a root of any other class.
      return new MainLayoutMessageBinding((FrameLayout) rootView, ivIcon, ivIgnoreUnread,
          tvMessageUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
