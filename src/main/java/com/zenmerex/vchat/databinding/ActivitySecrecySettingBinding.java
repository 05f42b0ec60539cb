/*
 * Gives typed access to the views of the secrecy settings screen. inflate builds the layout and
 * passes its root to bind, which looks up each required view by id and returns a binding only when
 * all of them are found. Otherwise it throws with the missing view's resource name, so a binding
 * never holds a null view.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zenmerex.vchat.base.ui.MomoSwitchButton;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySecrecySettingBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the root to ConstraintLayout, so a root of any other
   * type throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final View bgBlacklist;

  public final ImageView ivBack;

  public final MomoSwitchButton swbOpenContactRecommend;

  public final MomoSwitchButton swbOpenPhoneSearch;

  public final MomoSwitchButton swbOpenRecommendMe;

  private ActivitySecrecySettingBinding(ConstraintLayout rootView, View bgBlacklist, ImageView ivBack, MomoSwitchButton swbOpenContactRecommend, MomoSwitchButton swbOpenPhoneSearch, MomoSwitchButton swbOpenRecommendMe) {
    this.rootView = rootView;
    this.bgBlacklist = bgBlacklist;
    this.ivBack = ivBack;
    this.swbOpenContactRecommend = swbOpenContactRecommend;
    this.swbOpenPhoneSearch = swbOpenPhoneSearch;
    this.swbOpenRecommendMe = swbOpenRecommendMe;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySecrecySettingBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  public static ActivitySecrecySettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params; addView does the attaching, so
    // bind receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_secrecy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySecrecySettingBinding bind(View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.bgBlacklist;
      View bgBlacklist = rootView.findViewById(id);
      if (bgBlacklist == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.swbOpenContactRecommend;
      MomoSwitchButton swbOpenContactRecommend = rootView.findViewById(id);
      if (swbOpenContactRecommend == null) {
        break missingId;
      }

      id = R.id.swbOpenPhoneSearch;
      MomoSwitchButton swbOpenPhoneSearch = rootView.findViewById(id);
      if (swbOpenPhoneSearch == null) {
        break missingId;
      }

      id = R.id.swbOpenRecommendMe;
      MomoSwitchButton swbOpenRecommendMe = rootView.findViewById(id);
      if (swbOpenRecommendMe == null) {
        break missingId;
      }

      return new ActivitySecrecySettingBinding((ConstraintLayout) rootView, bgBlacklist, ivBack, swbOpenContactRecommend, swbOpenPhoneSearch, swbOpenRecommendMe);
    }
    // getResourceName turns that id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
