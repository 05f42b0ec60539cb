/*
 * Binds the activity_one_click_bind layout: a ConstraintLayout root holding an agreement container
 * with a check box and hint image, a back image, images iv_left and iv_right, a page image with
 * its anchor view, a hint anchor, and several text views. inflate produces the tree and hands it
 * to bind. bind resolves all fifteen children by id and fails on the first one absent. Callers
 * then reach each view through the public final fields, which do not change after construction.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityOneClickBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout agreementContainer;

  @NonNull
  public final ImageView agreementHint;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * pageImageAnchor.
   */
  @NonNull
  public final View hintAnchor;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView layoutChangePhone;

  @NonNull
  public final ImageView pageImage;

  @NonNull
  public final View pageImageAnchor;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvOperatorName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTypeAgreement;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked non-null. The argument order must match the call in bind, because many parameters
   * share a type and a swap would compile silently.
   */
  private ActivityOneClickBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agreementContainer, @NonNull ImageView agreementHint,
      @NonNull CheckBox checkBox, @NonNull View hintAnchor, @NonNull ImageView ivBack,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView layoutChangePhone,
      @NonNull ImageView pageImage, @NonNull View pageImageAnchor, @NonNull TextView tvLoginTitle,
      @NonNull TextView tvOperatorName, @NonNull TextView tvPhone, @NonNull TextView tvSend,
      @NonNull TextView tvTypeAgreement) {
    this.rootView = rootView;
    this.agreementContainer = agreementContainer;
    this.agreementHint = agreementHint;
    this.checkBox = checkBox;
    this.hintAnchor = hintAnchor;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutChangePhone = layoutChangePhone;
    this.pageImage = pageImage;
    this.pageImageAnchor = pageImageAnchor;
    this.tvLoginTitle = tvLoginTitle;
    this.tvOperatorName = tvOperatorName;
    this.tvPhone = tvPhone;
    this.tvSend = tvSend;
    this.tvTypeAgreement = tvTypeAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneClickBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneClickBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching so bind can check it first. When a parent is given it
    // still supplies layout parameters, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_one_click_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneClickBindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in a fixed sequence and stop at the first null, so when several views are absent
    // only the earliest in this sequence is reported. findViewById also matches the root itself if
    // the root carries the id.
    missingId: {
      id = R.id.agreement_container;
      ConstraintLayout agreementContainer = rootView.findViewById(id);
      if (agreementContainer == null) {
        break missingId;
      }

      id = R.id.agreement_hint;
      ImageView agreementHint = rootView.findViewById(id);
      if (agreementHint == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.hint_anchor;
      View hintAnchor = rootView.findViewById(id);
      if (hintAnchor == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_change_phone;
      TextView layoutChangePhone = rootView.findViewById(id);
      if (layoutChangePhone == null) {
        break missingId;
      }

      id = R.id.page_image;
      ImageView pageImage = rootView.findViewById(id);
      if (pageImage == null) {
        break missingId;
      }

      id = R.id.page_image_anchor;
      View pageImageAnchor = rootView.findViewById(id);
      if (pageImageAnchor == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_operator_name;
      TextView tvOperatorName = rootView.findViewById(id);
      if (tvOperatorName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_type_agreement;
      TextView tvTypeAgreement = rootView.findViewById(id);
      if (tvTypeAgreement == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a root of another type surfaces as
      // ClassCastException only when all fifteen children exist.
      return new ActivityOneClickBindBinding((ConstraintLayout) rootView, agreementContainer,
          agreementHint, checkBox, hintAnchor, ivBack, ivLeft, ivRight, layoutChangePhone,
          pageImage, pageImageAnchor, tvLoginTitle, tvOperatorName, tvPhone, tvSend,
          tvTypeAgreement);
    }
    // Example: if the first eight views are found but page_image is missing, id is R.id.page_image
    // here and the message names that resource in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
