/*
 * Gives typed access to the QR code share layout: background image and QR background view, logo,
 * QR image with its own avatar, user avatar and name, invite text, and the user and oid rows. Both
 * inflate overloads finish in bind, which checks eleven required children in a fixed order. bind
 * either returns a fully populated binding or throws naming the first missing id. Fields are final
 * and set once in the private constructor, so each binding refers to the views bind found in one
 * tree.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutQrCodeShareBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under bg_qr_code satisfies the lookup.
   */
  public final View bgQrCode;

  public final CircleImageView ivAvatar;

  public final ImageView ivBg;

  public final ImageView ivLogo;

  public final ImageView ivQrCode;

  public final CircleImageView ivQrCodeAvatar;

  public final LinearLayout layoutOid;

  public final LinearLayout layoutUser;

  public final TextView tvInvite;

  public final TextView tvName;

  public final TextView tvOid;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutQrCodeShareBinding(ConstraintLayout rootView, View bgQrCode, CircleImageView ivAvatar,
      ImageView ivBg, ImageView ivLogo, ImageView ivQrCode, CircleImageView ivQrCodeAvatar,
      LinearLayout layoutOid, LinearLayout layoutUser, TextView tvInvite, TextView tvName,
      TextView tvOid) {
    this.rootView = rootView;
    this.bgQrCode = bgQrCode;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.ivQrCode = ivQrCode;
    this.ivQrCodeAvatar = ivQrCodeAvatar;
    this.layoutOid = layoutOid;
    this.layoutUser = layoutUser;
    this.tvInvite = tvInvite;
    this.tvName = tvName;
    this.tvOid = tvOid;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates detached and with no parent; the caller decides where getRoot ends up.
   */
  public static LayoutQrCodeShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutQrCodeShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the explicit addView below controls attaching, while a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_qr_code_share, parent, false);
    // When true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutQrCodeShareBinding bind(View rootView) {
    int id;
    // id is updated before each search, so breaking out of this block leaves it holding the id
    // that was not found; lookups stop at the first failure.
    missingId: {
      id = R.id.bg_qr_code;
      View bgQrCode = rootView.findViewById(id);
      if (bgQrCode == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code_avatar;
      CircleImageView ivQrCodeAvatar = rootView.findViewById(id);
      if (ivQrCodeAvatar == null) {
        break missingId;
      }

      id = R.id.layout_oid;
      LinearLayout layoutOid = rootView.findViewById(id);
      if (layoutOid == null) {
        break missingId;
      }

      id = R.id.layout_user;
      LinearLayout layoutUser = rootView.findViewById(id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_oid;
      TextView tvOid = rootView.findViewById(id);
      if (tvOid == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new LayoutQrCodeShareBinding((ConstraintLayout) rootView, bgQrCode, ivAvatar, ivBg,
          ivLogo, ivQrCode, ivQrCodeAvatar, layoutOid, layoutUser, tvInvite, tvName, tvOid);
    }
    // Builds the error text from the resource name of the failing id, for example a missing tv_oid
    // is reported by its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
