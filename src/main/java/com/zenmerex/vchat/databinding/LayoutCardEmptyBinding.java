/*
 * Binds the layout_card_empty layout, a ConstraintLayout with a background view, a Group, two
 * image views and three text views. inflate builds the tree and passes it to bind. bind checks the
 * seven children in declaration order and assigns id only when a lookup fails. The first absent
 * view ends the search, and its resource name goes into the thrown exception.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutCardEmptyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget with this id satisfies the lookup.
   */
  public final View emptyBtnBackground;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling it
   * switches those views together.
   */
  public final Group emptyBtnRefreshGroup;

  public final ImageView ivEmptyBtnRefresh;

  public final ImageView ivIcon;

  public final TextView tvEmptyBtnRefresh;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  private LayoutCardEmptyBinding(ConstraintLayout rootView, View emptyBtnBackground,
      Group emptyBtnRefreshGroup, ImageView ivEmptyBtnRefresh, ImageView ivIcon,
      TextView tvEmptyBtnRefresh, TextView tvSubTitle, TextView tvTitle) {
    this.rootView = rootView;
    this.emptyBtnBackground = emptyBtnBackground;
    this.emptyBtnRefreshGroup = emptyBtnRefreshGroup;
    this.ivEmptyBtnRefresh = ivEmptyBtnRefresh;
    this.ivIcon = ivIcon;
    this.tvEmptyBtnRefresh = tvEmptyBtnRefresh;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCardEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCardEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params at this point; attaching happens in the next step
    // when requested.
    View root = inflater.inflate(R.layout.layout_card_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCardEmptyBinding bind(View rootView) {
    // Each missing view breaks out of the block to report its id.
    int id;
    missingId: {
      // Lookups run in a fixed order. If several views are missing, only the first,
      // empty_btn_background, is named.
      View emptyBtnBackground = rootView.findViewById(R.id.empty_btn_background);
      if (emptyBtnBackground == null) {
        id = R.id.empty_btn_background;
        break missingId;
      }

      Group emptyBtnRefreshGroup = rootView.findViewById(R.id.empty_btn_refresh_group);
      if (emptyBtnRefreshGroup == null) {
        id = R.id.empty_btn_refresh_group;
        break missingId;
      }

      ImageView ivEmptyBtnRefresh = rootView.findViewById(R.id.iv_empty_btn_refresh);
      if (ivEmptyBtnRefresh == null) {
        id = R.id.iv_empty_btn_refresh;
        break missingId;
      }

      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }

      TextView tvEmptyBtnRefresh = rootView.findViewById(R.id.tv_empty_btn_refresh);
      if (tvEmptyBtnRefresh == null) {
        id = R.id.tv_empty_btn_refresh;
        break missingId;
      }

      TextView tvSubTitle = rootView.findViewById(R.id.tv_sub_title);
      if (tvSubTitle == null) {
        id = R.id.tv_sub_title;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The ConstraintLayout cast comes last, so every child lookup is checked before a wrong root
      // type raises ClassCastException.
      return new LayoutCardEmptyBinding((ConstraintLayout) rootView, emptyBtnBackground,
          emptyBtnRefreshGroup, ivEmptyBtnRefresh, ivIcon, tvEmptyBtnRefresh, tvSubTitle, tvTitle);
    }
    // Here id holds the value set just before the break that brought control to this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
