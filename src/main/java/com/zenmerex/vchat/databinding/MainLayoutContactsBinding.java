/*
 * Binds the main_layout_contacts layout: an icon, an unread-count text and an unread-dot view
 * under a FrameLayout root. Both inflate overloads inflate without attaching, optionally add the
 * root to parent, and pass the root to bind. bind resolves the three children by id and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class MainLayoutContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessageUnread;

  @NonNull
  public final View unreadDot;

  private MainLayoutContactsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvMessageUnread, @NonNull View unreadDot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMessageUnread = tvMessageUnread;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params for the root without
    // adding it; attachToParent true then adds it here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.main_layout_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvMessageUnread;
      TextView tvMessageUnread = rootView.findViewById(id);
      if (tvMessageUnread == null) {
        break missingId;
      }

      id = R.id.unreadDot;
      View unreadDot = rootView.findViewById(id);
      if (unreadDot == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a root that is not a FrameLayout
      // fails with ClassCastException rather than the missing-view message.
      return new MainLayoutContactsBinding((FrameLayout) rootView, ivIcon, tvMessageUnread,
          unreadDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
