/*
 * Wraps the activity_apply layout so callers reach its root and eight child views through typed
 * final fields instead of repeated lookups. inflate builds the view tree and hands it to bind.
 * bind finds each child by id, stops at the first one that is absent, and otherwise passes all of
 * them to the private constructor. The constructor is reached only after every lookup succeeds, so
 * no public field is null on a returned instance.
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

import cn.dreamtobe.kpswitch.widget.KPSwitchRootRelativeLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.feed.widget.FilterPanel;
import com.zenmerex.vchat.moment.widget.MomentEffectPanel;
import com.zenmerex.vchat.widget.input.CommonInputPanel;

import androidx.viewbinding.ViewBinding;

public final class ActivityApplyBinding implements ViewBinding {
  /**
   * Typed as the KPSwitchRootRelativeLayout that bind casts the root to; callers reach it through
   * getRoot.
   */
  @NonNull
  private final KPSwitchRootRelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FilterPanel filterPanelView;

  @NonNull
  public final CommonInputPanel inputPanelView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MomentEffectPanel layoutEffectPanel;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  private ActivityApplyBinding(@NonNull KPSwitchRootRelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull FilterPanel filterPanelView,
      @NonNull CommonInputPanel inputPanelView, @NonNull ImageView ivBack,
      @NonNull MomentEffectPanel layoutEffectPanel, @NonNull FrameLayout toolbar,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.container = container;
    this.filterPanelView = filterPanelView;
    this.inputPanelView = inputPanelView;
    this.ivBack = ivBack;
    this.layoutEffectPanel = layoutEffectPanel;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public KPSwitchRootRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, because
    // inflating with attachToRoot true would return the parent, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.activity_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was not found.
    // For example, if container is found but filter_panel_view is not, the error names
    // filter_panel_view and the six later ids are never searched.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.filter_panel_view;
      FilterPanel filterPanelView = rootView.findViewById(id);
      if (filterPanelView == null) {
        break missingId;
      }

      id = R.id.input_panel_view;
      CommonInputPanel inputPanelView = rootView.findViewById(id);
      if (inputPanelView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_effect_panel;
      MomentEffectPanel layoutEffectPanel = rootView.findViewById(id);
      if (layoutEffectPanel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast expects the layout root to be a KPSwitchRootRelativeLayout; any other root type
      // throws ClassCastException here, after all lookups have passed.
      return new ActivityApplyBinding((KPSwitchRootRelativeLayout) rootView, container,
          filterPanelView, inputPanelView, ivBack, layoutEffectPanel, toolbar, tvTitle, tvUserName);
    }
    // Only a break reaches this line; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
