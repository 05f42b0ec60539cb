/*
 * Binds the emoji input layout, exposing two image views, three frame layouts and a linear layout
 * found under a parent view. inflate attaches the layout to the caller's parent and binds that
 * parent, so getRoot returns the parent and later lookups search everything under it. bind
 * requires all six ids, and the first one missing stops the search and ends in an exception that
 * names it.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class LayoutChatInputEmojiBinding implements ViewBinding {
  /**
   * When created through inflate this is not a view of this layout but the parent the content was
   * attached into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final FrameLayout layoutCustom;

  @NonNull
  public final FrameLayout layoutEmoji;

  @NonNull
  public final FrameLayout layoutPanel;

  @NonNull
  public final LinearLayout layoutTab;

  private LayoutChatInputEmojiBinding(@NonNull View rootView, @NonNull ImageView ivCustom,
      @NonNull ImageView ivEmoji, @NonNull FrameLayout layoutCustom,
      @NonNull FrameLayout layoutEmoji, @NonNull FrameLayout layoutPanel,
      @NonNull LinearLayout layoutTab) {
    this.rootView = rootView;
    this.ivCustom = ivCustom;
    this.ivEmoji = ivEmoji;
    this.layoutCustom = layoutCustom;
    this.layoutEmoji = layoutEmoji;
    this.layoutPanel = layoutPanel;
    this.layoutTab = layoutTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatInputEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form of LayoutInflater.inflate adds the new views to parent, so there is no
    // separate root to capture and bind runs on parent instead.
    inflater.inflate(R.layout.layout_chat_input_emoji, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChatInputEmojiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order of the constructor arguments, and reaching the return means all six
    // were found, so no field of a built binding is null.
    missingId: {
      id = R.id.iv_custom;
      ImageView ivCustom = rootView.findViewById(id);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.layout_custom;
      FrameLayout layoutCustom = rootView.findViewById(id);
      if (layoutCustom == null) {
        break missingId;
      }

      id = R.id.layout_emoji;
      FrameLayout layoutEmoji = rootView.findViewById(id);
      if (layoutEmoji == null) {
        break missingId;
      }

      id = R.id.layout_panel;
      FrameLayout layoutPanel = rootView.findViewById(id);
      if (layoutPanel == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      return new LayoutChatInputEmojiBinding(rootView, ivCustom, ivEmoji, layoutCustom, layoutEmoji,
          layoutPanel, layoutTab);
    }
    // getResourceName converts the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
