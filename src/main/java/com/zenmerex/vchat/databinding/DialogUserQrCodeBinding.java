/*
 * Binds the dialog_user_qr_code layout, whose root must be a ConstraintLayout. It holds a blurred
 * background, a card with a QR view, and a row of icon and label pairs for qq, save, share and
 * wechat. inflate passes the new view to bind. bind looks up fifteen ids in alphabetical order,
 * keeps each in a typed field, and throws, naming the first id not found. Apart from the root,
 * every field comes from a lookup by id.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.feed.widget.blur.RealtimeBlurView;
import com.zenmerex.vchat.profile.widget.QREffectView;

import androidx.viewbinding.ViewBinding;

public final class DialogUserQrCodeBinding implements ViewBinding {
  /**
   * The root returned by getRoot. Unlike every public field, it is not looked up by id but cast
   * from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bgQrCard;

  /**
   * Typed as plain View, so only base View methods are reachable without a cast.
   */
  @NonNull
  public final View bgQrCode;

  /**
   * findViewById assigns its result to this declared type, so if the layout puts another view
   * class under blur_view, the assignment throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgQrCard;

  @NonNull
  public final ImageView ivBgQrCode;

  @NonNull
  public final ImageView ivQq;

  /**
   * Typed as QREffectView, so if the layout changes this view's class, this field and its lookup
   * must change with it.
   */
  @NonNull
  public final QREffectView ivQrCode;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvWechat;

  /**
   * Private; bind calls it only after all fifteen lookups succeeded.
   */
  private DialogUserQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bgQrCard,
      @NonNull View bgQrCode, @NonNull RealtimeBlurView blurView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBgQrCard, @NonNull ImageView ivBgQrCode, @NonNull ImageView ivQq,
      @NonNull QREffectView ivQrCode, @NonNull ImageView ivSave, @NonNull ImageView ivShare,
      @NonNull ImageView ivWechat, @NonNull TextView tvQq, @NonNull TextView tvSave,
      @NonNull TextView tvShare, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.bgQrCard = bgQrCard;
    this.bgQrCode = bgQrCode;
    this.blurView = blurView;
    this.ivBack = ivBack;
    this.ivBgQrCard = ivBgQrCard;
    this.ivBgQrCode = ivBgQrCode;
    this.ivQq = ivQq;
    this.ivQrCode = ivQrCode;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.ivWechat = ivWechat;
    this.tvQq = tvQq;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from its layout_ attributes until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching by hand
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked alphabetically from bg_qr_card to tv_wechat, and id always holds the
   * current one, so a layout missing both iv_qq and tv_qq reports iv_qq.
   */
  @NonNull
  public static DialogUserQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_qr_card;
      FrameLayout bgQrCard = rootView.findViewById(id);
      if (bgQrCard == null) {
        break missingId;
      }

      id = R.id.bg_qr_code;
      View bgQrCode = rootView.findViewById(id);
      if (bgQrCode == null) {
        break missingId;
      }

      id = R.id.blur_view;
      RealtimeBlurView blurView = rootView.findViewById(id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_qr_card;
      ImageView ivBgQrCard = rootView.findViewById(id);
      if (ivBgQrCard == null) {
        break missingId;
      }

      id = R.id.iv_bg_qr_code;
      ImageView ivBgQrCode = rootView.findViewById(id);
      if (ivBgQrCode == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      // This id is found under the iv_ prefix but stored as a QREffectView, so it has to be that
      // class or a subclass.
      id = R.id.iv_qr_code;
      QREffectView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = rootView.findViewById(id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogUserQrCodeBinding((ConstraintLayout) rootView, bgQrCard, bgQrCode, blurView,
          ivBack, ivBgQrCard, ivBgQrCode, ivQq, ivQrCode, ivSave, ivShare, ivWechat, tvQq, tvSave,
          tvShare, tvWechat);
    }
    // Turns the numeric id of the first absent view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
