/*
 * Wraps the chat-hint layout, whose FrameLayout root holds one required ImageView. Either inflate
 * method inflates the layout and delegates to bind, which checks that image and builds the
 * instance.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeChatHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHint;

  private IncludeChatHintBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHint) {
    this.rootView = rootView;
    this.ivHint = ivHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChatHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to the parent afterwards, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_chat_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatHintBinding bind(@NonNull View rootView) {
    int id;
    // If iv_hint is absent, id still holds its value when the block is left, and the exception
    // names that entry.
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = rootView.findViewById(id);
      if (ivHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new IncludeChatHintBinding((FrameLayout) rootView, ivHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
