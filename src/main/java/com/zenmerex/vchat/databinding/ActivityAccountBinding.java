/*
 * Binds the activity_account layout, whose root must be a FrameLayout, to 19 typed child view
 * references. inflate creates the view tree and passes its root to bind. bind looks up every child
 * by ID in a fixed order and builds the binding only if all are present; otherwise it throws a
 * NullPointerException carrying the resource name of the first absent ID. All public fields are
 * final and non-null once a binding exists.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as FrameLayout.
   */
  private final FrameLayout rootView;

  public final ImageView accountBindAlipayArrow;

  /**
   * Declared as plain View, so the lookup accepts whatever view class the layout uses for this ID;
   * the same holds for the other Btn fields.
   */
  public final View accountBindAlipayBtn;

  public final TextView accountBindAlipayContent;

  public final TextView accountBindAlipayTitle;

  public final ImageView accountCertifyArrow;

  public final View accountCertifyBtn;

  public final TextView accountCertifyContent;

  public final TextView accountCertifyTitle;

  public final TextView accountOidContent;

  public final TextView accountOidTitle;

  public final TextView accountPhotoContent;

  public final TextView accountPhotoTitle;

  public final ImageView accountWechatArrow;

  public final View accountWechatBtn;

  public final TextView accountWechatContent;

  public final TextView accountWechatTitle;

  public final TextView accountWriteOff;

  public final ImageView ivBack;

  public final TextView tvTitle;

  /**
   * Many parameters share the TextView type, so the call in bind must keep exactly this order.
   * Swapping two arguments would still compile but would wire fields to the wrong views.
   */
  private ActivityAccountBinding(FrameLayout rootView, ImageView accountBindAlipayArrow,
      View accountBindAlipayBtn, TextView accountBindAlipayContent,
      TextView accountBindAlipayTitle, ImageView accountCertifyArrow, View accountCertifyBtn,
      TextView accountCertifyContent, TextView accountCertifyTitle, TextView accountOidContent,
      TextView accountOidTitle, TextView accountPhotoContent, TextView accountPhotoTitle,
      ImageView accountWechatArrow, View accountWechatBtn, TextView accountWechatContent,
      TextView accountWechatTitle, TextView accountWriteOff, ImageView ivBack, TextView tvTitle) {
    this.rootView = rootView;
    this.accountBindAlipayArrow = accountBindAlipayArrow;
    this.accountBindAlipayBtn = accountBindAlipayBtn;
    this.accountBindAlipayContent = accountBindAlipayContent;
    this.accountBindAlipayTitle = accountBindAlipayTitle;
    this.accountCertifyArrow = accountCertifyArrow;
    this.accountCertifyBtn = accountCertifyBtn;
    this.accountCertifyContent = accountCertifyContent;
    this.accountCertifyTitle = accountCertifyTitle;
    this.accountOidContent = accountOidContent;
    this.accountOidTitle = accountOidTitle;
    this.accountPhotoContent = accountPhotoContent;
    this.accountPhotoTitle = accountPhotoTitle;
    this.accountWechatArrow = accountWechatArrow;
    this.accountWechatBtn = accountWechatBtn;
    this.accountWechatContent = accountWechatContent;
    this.accountWechatTitle = accountWechatTitle;
    this.accountWriteOff = accountWriteOff;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers need no
   * cast.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the root carries no layout parameters generated
   * by a container.
   */
  public static ActivityAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout parameters. Attaching happens in
    // the next step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root that is, or contains, views with every ID below; findViewById also matches the
   * root itself.
   */
  public static ActivityAccountBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is updated
    // before each search, so it names the view that was not found.
    missingId: {
      id = R.id.account_bind_alipay_arrow;
      ImageView accountBindAlipayArrow = rootView.findViewById(id);
      if (accountBindAlipayArrow == null) {
        break missingId;
      }

      id = R.id.account_bind_alipay_btn;
      // Unlike the typed lookups, a View-typed lookup cannot raise a ClassCastException when the
      // view found is some other class; it fails only when the view is absent.
      View accountBindAlipayBtn = rootView.findViewById(id);
      if (accountBindAlipayBtn == null) {
        break missingId;
      }

      id = R.id.account_bind_alipay_content;
      TextView accountBindAlipayContent = rootView.findViewById(id);
      if (accountBindAlipayContent == null) {
        break missingId;
      }

      id = R.id.account_bind_alipay_title;
      TextView accountBindAlipayTitle = rootView.findViewById(id);
      if (accountBindAlipayTitle == null) {
        break missingId;
      }

      id = R.id.account_certify_arrow;
      ImageView accountCertifyArrow = rootView.findViewById(id);
      if (accountCertifyArrow == null) {
        break missingId;
      }

      id = R.id.account_certify_btn;
      View accountCertifyBtn = rootView.findViewById(id);
      if (accountCertifyBtn == null) {
        break missingId;
      }

      id = R.id.account_certify_content;
      TextView accountCertifyContent = rootView.findViewById(id);
      if (accountCertifyContent == null) {
        break missingId;
      }

      id = R.id.account_certify_title;
      TextView accountCertifyTitle = rootView.findViewById(id);
      if (accountCertifyTitle == null) {
        break missingId;
      }

      id = R.id.account_oid_content;
      TextView accountOidContent = rootView.findViewById(id);
      if (accountOidContent == null) {
        break missingId;
      }

      id = R.id.account_oid_title;
      TextView accountOidTitle = rootView.findViewById(id);
      if (accountOidTitle == null) {
        break missingId;
      }

      id = R.id.account_photo_content;
      TextView accountPhotoContent = rootView.findViewById(id);
      if (accountPhotoContent == null) {
        break missingId;
      }

      id = R.id.account_photo_title;
      TextView accountPhotoTitle = rootView.findViewById(id);
      if (accountPhotoTitle == null) {
        break missingId;
      }

      id = R.id.account_wechat_arrow;
      ImageView accountWechatArrow = rootView.findViewById(id);
      if (accountWechatArrow == null) {
        break missingId;
      }

      id = R.id.account_wechat_btn;
      View accountWechatBtn = rootView.findViewById(id);
      if (accountWechatBtn == null) {
        break missingId;
      }

      id = R.id.account_wechat_content;
      TextView accountWechatContent = rootView.findViewById(id);
      if (accountWechatContent == null) {
        break missingId;
      }

      id = R.id.account_wechat_title;
      TextView accountWechatTitle = rootView.findViewById(id);
      if (accountWechatTitle == null) {
        break missingId;
      }

      id = R.id.account_write_off;
      TextView accountWriteOff = rootView.findViewById(id);
      if (accountWriteOff == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a FrameLayout; otherwise a ClassCastException is
      // thrown instead of the missing-ID error.
      return new ActivityAccountBinding((FrameLayout) rootView, accountBindAlipayArrow,
          accountBindAlipayBtn, accountBindAlipayContent, accountBindAlipayTitle,
          accountCertifyArrow, accountCertifyBtn, accountCertifyContent, accountCertifyTitle,
          accountOidContent, accountOidTitle, accountPhotoContent, accountPhotoTitle,
          accountWechatArrow, accountWechatBtn, accountWechatContent, accountWechatTitle,
          accountWriteOff, ivBack, tvTitle);
    }
    // Reached only through a break. If account_wechat_btn is absent, the lookups stop there and
    // the message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
