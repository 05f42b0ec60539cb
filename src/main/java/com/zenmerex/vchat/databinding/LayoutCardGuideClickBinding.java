/*
 * Binds the layout_card_guide_click layout, a ConstraintLayout with a background view, a click
 * area, two CardSplitView dividers and three image and text pairs. inflate creates the tree and
 * defers to bind. bind finds the children in a fixed order and sets cardGuideClickRoot to the root
 * itself. It returns the binding only when all ten looked-up children exist; otherwise it throws
 * with the first missing id's name.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.like.view.widget.CardSplitView;

import androidx.viewbinding.ViewBinding;

public final class LayoutCardGuideClickBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View cardGuideClickBackground;

  /**
   * Same object as the private rootView returned by getRoot, since bind supplies the root for
   * both.
   */
  public final ConstraintLayout cardGuideClickRoot;

  public final View clickTop;

  /**
   * A CardSplitView, like verticalDiv. The findViewById result is assigned to that type, so a
   * different view class under this id fails with ClassCastException.
   */
  public final CardSplitView horizontalDiv;

  public final ImageView ivBottom;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  /**
   * The three text views (bottom, left, right) pair with the three image views declared above them
   * by name only; nothing in this class links them.
   */
  public final TextView tvBottom;

  public final TextView tvLeft;

  public final TextView tvRight;

  public final CardSplitView verticalDiv;

  private LayoutCardGuideClickBinding(ConstraintLayout rootView, View cardGuideClickBackground,
      ConstraintLayout cardGuideClickRoot, View clickTop, CardSplitView horizontalDiv,
      ImageView ivBottom, ImageView ivLeft, ImageView ivRight, TextView tvBottom, TextView tvLeft,
      TextView tvRight, CardSplitView verticalDiv) {
    this.rootView = rootView;
    this.cardGuideClickBackground = cardGuideClickBackground;
    this.cardGuideClickRoot = cardGuideClickRoot;
    this.clickTop = clickTop;
    this.horizontalDiv = horizontalDiv;
    this.ivBottom = ivBottom;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvBottom = tvBottom;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.verticalDiv = verticalDiv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCardGuideClickBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCardGuideClickBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the view detached while still taking layout params from a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_card_guide_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCardGuideClickBinding bind(View rootView) {
    // Each missing view breaks out of the block to report its id.
    int id;
    missingId: {
      // If card_guide_click_background and later views are all absent, only
      // card_guide_click_background is reported, because the block exits at the first failure.
      View cardGuideClickBackground = rootView.findViewById(R.id.card_guide_click_background);
      if (cardGuideClickBackground == null) {
        id = R.id.card_guide_click_background;
        break missingId;
      }

      // The root cast happens after one lookup, so a wrong root type is reported as
      // ClassCastException only if the background view exists.
      ConstraintLayout cardGuideClickRoot = (ConstraintLayout) rootView;

      View clickTop = rootView.findViewById(R.id.click_top);
      if (clickTop == null) {
        id = R.id.click_top;
        break missingId;
      }

      CardSplitView horizontalDiv = rootView.findViewById(R.id.horizontal_div);
      if (horizontalDiv == null) {
        id = R.id.horizontal_div;
        break missingId;
      }

      ImageView ivBottom = rootView.findViewById(R.id.iv_bottom);
      if (ivBottom == null) {
        id = R.id.iv_bottom;
        break missingId;
      }

      ImageView ivLeft = rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        id = R.id.iv_left;
        break missingId;
      }

      ImageView ivRight = rootView.findViewById(R.id.iv_right);
      if (ivRight == null) {
        id = R.id.iv_right;
        break missingId;
      }

      TextView tvBottom = rootView.findViewById(R.id.tv_bottom);
      if (tvBottom == null) {
        id = R.id.tv_bottom;
        break missingId;
      }

      TextView tvLeft = rootView.findViewById(R.id.tv_left);
      if (tvLeft == null) {
        id = R.id.tv_left;
        break missingId;
      }

      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        id = R.id.tv_right;
        break missingId;
      }

      // vertical_div is the last check. Reaching the return means every earlier lookup succeeded
      // too.
      CardSplitView verticalDiv = rootView.findViewById(R.id.vertical_div);
      if (verticalDiv == null) {
        id = R.id.vertical_div;
        break missingId;
      }

      // Ten looked-up children plus the root twice make the twelve constructor arguments.
      return new LayoutCardGuideClickBinding((ConstraintLayout) rootView,
          cardGuideClickBackground, cardGuideClickRoot, clickTop, horizontalDiv, ivBottom, ivLeft,
          ivRight, tvBottom, tvLeft, tvRight, verticalDiv);
    }
    // getResourceName converts the int id into a readable package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
