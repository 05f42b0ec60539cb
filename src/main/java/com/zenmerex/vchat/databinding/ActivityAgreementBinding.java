/*
 * Binds the activity_agreement layout to eight typed child views. inflate builds the tree and
 * hands the root to bind, which finds each child by ID in declaration order and builds the binding
 * only when every lookup succeeds. A missing ID ends the lookups and raises a NullPointerException
 * naming that ID. A root that is not a ConstraintLayout raises a ClassCastException at the cast.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAgreementBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as View, like bgUserAgreement, so any view class with this ID satisfies the lookup.
   */
  public final View bgPrivateAgreement;

  public final View bgUserAgreement;

  public final ImageView ivBack;

  public final ImageView ivPrivateAgreementArrow;

  public final ImageView ivUserAgreementArrow;

  public final TextView tvPrivateAgreement;

  public final TextView tvTitle;

  public final TextView tvUserAgreement;

  /**
   * Parameter order must match the constructor call in bind; the three ImageView and three
   * TextView parameters could be swapped without a compile error.
   */
  private ActivityAgreementBinding(ConstraintLayout rootView, View bgPrivateAgreement,
      View bgUserAgreement, ImageView ivBack, ImageView ivPrivateAgreementArrow,
      ImageView ivUserAgreementArrow, TextView tvPrivateAgreement, TextView tvTitle,
      TextView tvUserAgreement) {
    this.rootView = rootView;
    this.bgPrivateAgreement = bgPrivateAgreement;
    this.bgUserAgreement = bgUserAgreement;
    this.ivBack = ivBack;
    this.ivPrivateAgreementArrow = ivPrivateAgreementArrow;
    this.ivUserAgreementArrow = ivUserAgreementArrow;
    this.tvPrivateAgreement = tvPrivateAgreement;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and attaching turned off.
   */
  public static ActivityAgreementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAgreementBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always off during inflation. The parent, if given, only sets up layout
    // parameters, and the root is added to it below only when asked.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAgreementBinding bind(View rootView) {
    int id;
    // id is assigned before each findViewById, so after a break it still holds the ID that failed.
    // For example, a missing tv_private_agreement stops the lookups before tv_title.
    missingId: {
      id = R.id.bg_private_agreement;
      View bgPrivateAgreement = rootView.findViewById(id);
      if (bgPrivateAgreement == null) {
        break missingId;
      }

      id = R.id.bg_user_agreement;
      View bgUserAgreement = rootView.findViewById(id);
      if (bgUserAgreement == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_private_agreement_arrow;
      ImageView ivPrivateAgreementArrow = rootView.findViewById(id);
      if (ivPrivateAgreementArrow == null) {
        break missingId;
      }

      id = R.id.iv_user_agreement_arrow;
      ImageView ivUserAgreementArrow = rootView.findViewById(id);
      if (ivUserAgreementArrow == null) {
        break missingId;
      }

      id = R.id.tv_private_agreement;
      TextView tvPrivateAgreement = rootView.findViewById(id);
      if (tvPrivateAgreement == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      return new ActivityAgreementBinding((ConstraintLayout) rootView, bgPrivateAgreement,
          bgUserAgreement, ivBack, ivPrivateAgreementArrow, ivUserAgreementArrow,
          tvPrivateAgreement, tvTitle, tvUserAgreement);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
