/*
 * Binds the emoji item layout, a ConstraintLayout root with a background View and an emoji
 * ImageView, to typed fields. inflate turns the layout resource into views and passes the root to
 * bind. bind looks up both children and constructs the instance, or throws naming the first
 * missing id.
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

public final class LayoutItemEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class for emoji_bg.
   */
  @NonNull
  public final View emojiBg;

  @NonNull
  public final ImageView ivEmoji;

  private LayoutItemEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull View emojiBg,
      @NonNull ImageView ivEmoji) {
    this.rootView = rootView;
    this.emojiBg = emojiBg;
    this.ivEmoji = ivEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attachment follows through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEmojiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      View emojiBg = rootView.findViewById(R.id.emoji_bg);
      if (emojiBg == null) {
        id = R.id.emoji_bg;
        break missingId;
      }

      ImageView ivEmoji = rootView.findViewById(R.id.iv_emoji);
      if (ivEmoji == null) {
        id = R.id.iv_emoji;
        break missingId;
      }

      return new LayoutItemEmojiBinding((ConstraintLayout) rootView, emojiBg, ivEmoji);
    }
    // emoji_bg is checked before iv_emoji, so when both are missing the message names emoji_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
