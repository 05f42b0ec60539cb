/*
 * Binds the agreement-login layout: a checkbox, agreement texts and hint image, phone and operator
 * labels, a send label, left and right images and two plain anchor views inside a
 * constraint-layout root. inflate creates the tree and bind resolves the seventeen children in a
 * fixed order into final fields, throwing for the first absent one. Several IDs, such as
 * agreement_container, check_box, hint_anchor and page_image, also appear in the login binding;
 * each bind searches only under the root it is handed, so the two layouts do not interfere.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityLoginAgreementBinding implements ViewBinding {
  /**
   * Both the return type of getRoot and the cast in bind require the layout's root to be a
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout agreementContainer;

  public final ImageView agreementHint;

  public final TextView agreementLogin;

  public final CheckBox checkBox;

  /**
   * Held as a plain View, so the layout may declare any view type under this ID.
   */
  public final View hintAnchor;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final TextView layoutChangePhone;

  public final ImageView pageImage;

  /**
   * Also a plain View; bind stores it without a cast, so only its absence can fail the binding.
   */
  public final View pageImageAnchor;

  public final TextView thirdLabel;

  public final TextView tvLoginTitle;

  public final TextView tvOperatorName;

  public final TextView tvPhone;

  public final TextView tvSend;

  public final TextView tvTypeAgreement;

  public final ImageView wechatLogin;

  private ActivityLoginAgreementBinding(ConstraintLayout rootView,
      ConstraintLayout agreementContainer, ImageView agreementHint, TextView agreementLogin,
      CheckBox checkBox, View hintAnchor, ImageView ivLeft, ImageView ivRight,
      TextView layoutChangePhone, ImageView pageImage, View pageImageAnchor, TextView thirdLabel,
      TextView tvLoginTitle, TextView tvOperatorName, TextView tvPhone, TextView tvSend,
      TextView tvTypeAgreement, ImageView wechatLogin) {
    this.rootView = rootView;
    this.agreementContainer = agreementContainer;
    this.agreementHint = agreementHint;
    this.agreementLogin = agreementLogin;
    this.checkBox = checkBox;
    this.hintAnchor = hintAnchor;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutChangePhone = layoutChangePhone;
    this.pageImage = pageImage;
    this.pageImageAnchor = pageImageAnchor;
    this.thirdLabel = thirdLabel;
    this.tvLoginTitle = tvLoginTitle;
    this.tvOperatorName = tvOperatorName;
    this.tvPhone = tvPhone;
    this.tvSend = tvSend;
    this.tvTypeAgreement = tvTypeAgreement;
    this.wechatLogin = wechatLogin;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginAgreementBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginAgreementBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached even when attaching is requested, so root is the layout's top view and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_login_agreement, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginAgreementBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any break from this block jumps past the return to the throw, carrying the last ID assigned
    // to id.
    missingId: {
      id = R.id.agreement_container;
      ConstraintLayout agreementContainer = (ConstraintLayout) rootView.findViewById(id);
      if (agreementContainer == null) {
        break missingId;
      }

      id = R.id.agreement_hint;
      ImageView agreementHint = (ImageView) rootView.findViewById(id);
      if (agreementHint == null) {
        break missingId;
      }

      id = R.id.agreement_login;
      TextView agreementLogin = (TextView) rootView.findViewById(id);
      if (agreementLogin == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.hint_anchor;
      // No cast here, unlike the typed lookups, so a wrong view type cannot throw
      // ClassCastException for this ID.
      View hintAnchor = rootView.findViewById(id);
      if (hintAnchor == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_change_phone;
      // Despite the layout prefix, this ID must refer to a TextView or the cast throws.
      TextView layoutChangePhone = (TextView) rootView.findViewById(id);
      if (layoutChangePhone == null) {
        break missingId;
      }

      id = R.id.page_image;
      ImageView pageImage = (ImageView) rootView.findViewById(id);
      if (pageImage == null) {
        break missingId;
      }

      id = R.id.page_image_anchor;
      View pageImageAnchor = rootView.findViewById(id);
      if (pageImageAnchor == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = (TextView) rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = (TextView) rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_operator_name;
      TextView tvOperatorName = (TextView) rootView.findViewById(id);
      if (tvOperatorName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = (TextView) rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_type_agreement;
      TextView tvTypeAgreement = (TextView) rootView.findViewById(id);
      if (tvTypeAgreement == null) {
        break missingId;
      }

      id = R.id.wechat_login;
      ImageView wechatLogin = (ImageView) rootView.findViewById(id);
      if (wechatLogin == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have returned views.
      return new ActivityLoginAgreementBinding((ConstraintLayout) rootView, agreementContainer,
          agreementHint, agreementLogin, checkBox, hintAnchor, ivLeft, ivRight, layoutChangePhone,
          pageImage, pageImageAnchor, thirdLabel, tvLoginTitle, tvOperatorName, tvPhone, tvSend,
          tvTypeAgreement, wechatLogin);
    }
    // If check_box is missing, the lookups that follow it never run, and the message names
    // check_box even when later views are absent as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
