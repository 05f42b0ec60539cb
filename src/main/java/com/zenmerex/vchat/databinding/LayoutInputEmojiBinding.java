/*
 * Binds the emoji input layout, whose views are placed straight into a caller-given parent rather
 * than under a root of their own. `inflate` adds the layout's children to `parent`, then binds
 * `parent` itself, so the holder's root is that parent. `bind` then requires four child views, the
 * button container, delete image, list and send label, and fails on the first missing one.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutInputEmojiBinding implements ViewBinding {
  /**
   * Typed as plain `View`, because the root is whatever container the caller supplied, not a view
   * created by this layout.
   */
  private final View rootView;

  public final LinearLayout emojiBtnContainer;

  public final ImageView ivDelete;

  public final RecyclerView recyclerView;

  public final TextView tvEmojiSend;

  /**
   * Private; built only by `bind` after all four lookups succeed.
   */
  private LayoutInputEmojiBinding(View rootView, LinearLayout emojiBtnContainer,
      ImageView ivDelete, RecyclerView recyclerView, TextView tvEmojiSend) {
    this.rootView = rootView;
    this.emojiBtnContainer = emojiBtnContainer;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
    this.tvEmojiSend = tvEmojiSend;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * This can also bind an existing container that already holds these children, because it only
   * searches `rootView`'s tree and never inflates.
   */
  public static LayoutInputEmojiBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emoji_btn_container;
      LinearLayout emojiBtnContainer = rootView.findViewById(id);
      if (emojiBtnContainer == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_emoji_send;
      TextView tvEmojiSend = rootView.findViewById(id);
      if (tvEmojiSend == null) {
        break missingId;
      }

      return new LayoutInputEmojiBinding(rootView, emojiBtnContainer, ivDelete, recyclerView,
          tvEmojiSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A parent is mandatory because the layout has no root of its own to return. A null `parent`
   * fails at once with a `NullPointerException` naming `parent`, before any inflation.
   */
  public static LayoutInputEmojiBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument `inflate` with a non-null root attaches the inflated content to `parent`,
    // so no `addView` call follows.
    inflater.inflate(R.layout.layout_input_emoji, parent);
    // `bind` gets `parent`, so the lookups search every child of `parent`, including any that were
    // there before inflation.
    return bind(parent);
  }
}
