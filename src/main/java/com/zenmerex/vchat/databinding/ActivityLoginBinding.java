/*
 * Binds the phone-login layout: a country code label, a number field and a code field with icons
 * on each side, a countdown label, a send label, agreement views, a checkbox and two anchor views
 * under a constraint-layout root. inflate produces the tree and bind resolves the twenty children,
 * in a fixed order, into final fields. A binding exists only if every lookup succeeds; otherwise
 * bind throws naming the first missing ID, and the caller gets no binding at all.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root object passed to bind, cast to ConstraintLayout; getRoot returns it for use as the
   * screen's content view.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout agreementContainer;

  public final ImageView agreementHint;

  public final CheckBox checkBox;

  public final TextView countryCode;

  /**
   * Of the two EditText fields this is the one bound to et_code_input; etInput is bound to
   * et_input.
   */
  public final EditText etCodeInput;

  public final EditText etInput;

  /**
   * Stored as a plain View with no cast, so any view type declared under hint_anchor is accepted.
   */
  public final View hintAnchor;

  public final ImageView ivCodeLeft;

  public final ImageView ivCodeRight;

  public final ImageView ivInputLeft;

  public final ImageView ivInputRight;

  public final TextView layoutChangeOneClick;

  public final ImageView pageImage;

  public final View pageImageAnchor;

  public final TextView thirdLabel;

  public final TextView tvAgreement;

  public final TextView tvCountDown;

  public final TextView tvLoginTitle;

  public final TextView tvSend;

  public final ImageView wechatLogin;

  private ActivityLoginBinding(ConstraintLayout rootView, ConstraintLayout agreementContainer,
      ImageView agreementHint, CheckBox checkBox, TextView countryCode, EditText etCodeInput,
      EditText etInput, View hintAnchor, ImageView ivCodeLeft, ImageView ivCodeRight,
      ImageView ivInputLeft, ImageView ivInputRight, TextView layoutChangeOneClick,
      ImageView pageImage, View pageImageAnchor, TextView thirdLabel, TextView tvAgreement,
      TextView tvCountDown, TextView tvLoginTitle, TextView tvSend, ImageView wechatLogin) {
    this.rootView = rootView;
    this.agreementContainer = agreementContainer;
    this.agreementHint = agreementHint;
    this.checkBox = checkBox;
    this.countryCode = countryCode;
    this.etCodeInput = etCodeInput;
    this.etInput = etInput;
    this.hintAnchor = hintAnchor;
    this.ivCodeLeft = ivCodeLeft;
    this.ivCodeRight = ivCodeRight;
    this.ivInputLeft = ivInputLeft;
    this.ivInputRight = ivInputRight;
    this.layoutChangeOneClick = layoutChangeOneClick;
    this.pageImage = pageImage;
    this.pageImageAnchor = pageImageAnchor;
    this.thirdLabel = thirdLabel;
    this.tvAgreement = tvAgreement;
    this.tvCountDown = tvCountDown;
    this.tvLoginTitle = tvLoginTitle;
    this.tvSend = tvSend;
    this.wechatLogin = wechatLogin;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    // Passing null for parent means no layout params come from a parent, and addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's root, which bind casts;
    // attaching via the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Adds root as the parent's last child; a null parent with attachToParent set throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id before searching, so on a break id names exactly the view that was not
    // found.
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

      id = R.id.check_box;
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = (TextView) rootView.findViewById(id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.et_code_input;
      // If both EditText IDs were missing, the message would name et_code_input, because it is
      // looked up before et_input.
      EditText etCodeInput = (EditText) rootView.findViewById(id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = (EditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.hint_anchor;
      // A plain lookup with no cast: only a missing hint_anchor can fail here, never a wrong view
      // type.
      View hintAnchor = rootView.findViewById(id);
      if (hintAnchor == null) {
        break missingId;
      }

      id = R.id.iv_code_left;
      ImageView ivCodeLeft = (ImageView) rootView.findViewById(id);
      if (ivCodeLeft == null) {
        break missingId;
      }

      id = R.id.iv_code_right;
      ImageView ivCodeRight = (ImageView) rootView.findViewById(id);
      if (ivCodeRight == null) {
        break missingId;
      }

      id = R.id.iv_input_left;
      ImageView ivInputLeft = (ImageView) rootView.findViewById(id);
      if (ivInputLeft == null) {
        break missingId;
      }

      id = R.id.iv_input_right;
      ImageView ivInputRight = (ImageView) rootView.findViewById(id);
      if (ivInputRight == null) {
        break missingId;
      }

      id = R.id.layout_change_one_click;
      // This ID must refer to a TextView; any other view type throws ClassCastException instead of
      // the missing-view error.
      TextView layoutChangeOneClick = (TextView) rootView.findViewById(id);
      if (layoutChangeOneClick == null) {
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

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      // Found like every other TextView; the binding holds no countdown state and only stores the
      // view.
      TextView tvCountDown = (TextView) rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = (TextView) rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = (TextView) rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.wechat_login;
      ImageView wechatLogin = (ImageView) rootView.findViewById(id);
      if (wechatLogin == null) {
        break missingId;
      }

      // Reached only after all twenty lookups return views, so none of the fields is ever null.
      return new ActivityLoginBinding((ConstraintLayout) rootView, agreementContainer,
          agreementHint, checkBox, countryCode, etCodeInput, etInput, hintAnchor, ivCodeLeft,
          ivCodeRight, ivInputLeft, ivInputRight, layoutChangeOneClick, pageImage, pageImageAnchor,
          thirdLabel, tvAgreement, tvCountDown, tvLoginTitle, tvSend, wechatLogin);
    }
    // getResourceName turns the failed ID into text like package:id/tv_send, which becomes the
    // tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
