/*
 * Binds a mood item rooted in a ConstraintLayout with two image views and one text view. inflate
 * creates the view from item_moment_mood and delegates to bind. bind looks up iv_moment_emoji,
 * iv_moment_mood_bg and tv_moment_emoji in that order and throws on the first absent one, so a
 * returned binding never holds a null child.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class ItemMomentMoodBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivMomentEmoji;

  public final ImageView ivMomentMoodBg;

  public final TextView tvMomentEmoji;

  private ItemMomentMoodBinding(ConstraintLayout rootView, ImageView ivMomentEmoji,
      ImageView ivMomentMoodBg, TextView tvMomentEmoji) {
    this.rootView = rootView;
    this.ivMomentEmoji = ivMomentEmoji;
    this.ivMomentMoodBg = ivMomentMoodBg;
    this.tvMomentEmoji = tvMomentEmoji;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMomentMoodBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_moment_emoji;
      ImageView ivMomentEmoji = rootView.findViewById(R.id.iv_moment_emoji);
      if (ivMomentEmoji == null) {
        break missingId;
      }

      id = R.id.iv_moment_mood_bg;
      ImageView ivMomentMoodBg = rootView.findViewById(R.id.iv_moment_mood_bg);
      if (ivMomentMoodBg == null) {
        break missingId;
      }

      id = R.id.tv_moment_emoji;
      TextView tvMomentEmoji = rootView.findViewById(R.id.tv_moment_emoji);
      if (tvMomentEmoji == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so passing a view whose class is not
      // ConstraintLayout ends in ClassCastException even when all three children are found.
      return new ItemMomentMoodBinding((ConstraintLayout) rootView, ivMomentEmoji, ivMomentMoodBg,
          tvMomentEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemMomentMoodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The item is inflated with attach false and added by hand, so the return value is the item root
   * and not parent; parent may be null only when attachToParent is false.
   */
  public static ItemMomentMoodBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moment_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
