/*
 * Wraps include_chat_gif, whose root is a single ImageView exposed both as getRoot and as ivgif.
 * bind does no id lookup; it rejects a null root and casts it.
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

public final class IncludeChatGifBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivgif;

  private IncludeChatGifBinding(@NonNull ImageView rootView, @NonNull ImageView ivgif) {
    this.rootView = rootView;
    this.ivgif = ivgif;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached; attaching with addView needs a non-null parent.
   */
  @NonNull
  public static IncludeChatGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chat_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatGifBinding bind(@NonNull View rootView) {
    // This check replaces the per-id lookups of the larger layouts, since the only bound view is
    // the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivgif is the root itself; the cast throws ClassCastException if the view passed in is not an
    // ImageView.
    ImageView ivgif = (ImageView) rootView;

    return new IncludeChatGifBinding((ImageView) rootView, ivgif);
  }
}
