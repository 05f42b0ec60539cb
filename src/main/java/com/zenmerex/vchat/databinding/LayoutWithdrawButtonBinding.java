/*
 * Binds the withdraw button layout, exposing its title and subtitle texts, a cover view, and
 * withdrawRoot. withdrawRoot is the root itself rather than a looked-up child. The inflate
 * overloads pass through bind, which checks the three children in order and throws naming the
 * first missing id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutWithdrawButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnSubtitle;

  public final TextView btnTitle;

  /**
   * Plain View, so any view class under unable_cover satisfies the lookup.
   */
  public final View unableCover;

  /**
   * Same object as getRoot returns; bind sets it from the root instead of searching for a child.
   */
  public final ConstraintLayout withdrawRoot;

  private LayoutWithdrawButtonBinding(ConstraintLayout rootView, TextView btnSubtitle,
      TextView btnTitle, View unableCover, ConstraintLayout withdrawRoot) {
    this.rootView = rootView;
    this.btnSubtitle = btnSubtitle;
    this.btnTitle = btnTitle;
    this.unableCover = unableCover;
    this.withdrawRoot = withdrawRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutWithdrawButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, so attaching callers must
   * supply one.
   */
  public static LayoutWithdrawButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached; the addView below does the attaching, and a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_withdraw_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutWithdrawButtonBinding bind(View rootView) {
    int id;
    // Each lookup records its id first, so a break exits with id naming the first missing view
    // among subtitle, title and cover.
    missingId: {
      id = R.id.btn_subtitle;
      TextView btnSubtitle = rootView.findViewById(id);
      if (btnSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_title;
      TextView btnTitle = rootView.findViewById(id);
      if (btnTitle == null) {
        break missingId;
      }

      id = R.id.unable_cover;
      View unableCover = rootView.findViewById(id);
      if (unableCover == null) {
        break missingId;
      }

      // Takes the root itself, with no lookup, so this step cannot fail with the missing-view
      // error; a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout withdrawRoot = (ConstraintLayout) rootView;

      // Passes the same root twice, once as rootView and once as withdrawRoot.
      return new LayoutWithdrawButtonBinding((ConstraintLayout) rootView, btnSubtitle, btnTitle,
          unableCover, withdrawRoot);
    }
    // Builds the missing-view message from the resource name of the id the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
