/*
 * Binds main_layout_square, which exposes the same three child ids as the message layout (ivIcon,
 * ivIgnoreUnread, tvMessageUnread) under a FrameLayout root. inflate builds the root without
 * attaching it, adds it to parent on request and passes it to bind. bind resolves each id in order
 * and either returns a binding holding all three views or throws naming the first id it could not
 * find.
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

public final class MainLayoutSquareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIgnoreUnread;

  @NonNull
  public final TextView tvMessageUnread;

  private MainLayoutSquareBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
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
  public static MainLayoutSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned from inflate and bound even when it is also added to parent, so callers
    // hold the layout's own root, not parent.
    View root = inflater.inflate(R.layout.main_layout_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutSquareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first, ivIcon
    // before ivIgnoreUnread before tvMessageUnread, is reported.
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

      // The FrameLayout cast assumes the layout's root class; another root type fails here with
      // ClassCastException after all lookups pass.
      return new MainLayoutSquareBinding((FrameLayout) rootView, ivIcon, ivIgnoreUnread,
          tvMessageUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
