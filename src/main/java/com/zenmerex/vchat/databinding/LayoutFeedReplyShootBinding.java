/*
 * Binds the layout_feed_reply_shoot layout, a ConstraintLayout root with twenty-two views found by
 * id, to typed final fields. Those views include a SurfaceView, a FrameLayout named previewLayout
 * and several ImageView and TextView controls. inflate builds the tree and hands the root to bind,
 * and bind can also be used on a root inflated elsewhere. bind looks up the ids one at a time in a
 * fixed order. It either returns an instance with every field set or throws NullPointerException
 * naming the first id it could not find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.chat.view.ChatRecordLayout;
import com.zenmerex.vchat.widget.FaceTipView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutFeedReplyShootBinding implements ViewBinding {
  /**
   * The root view, typed ConstraintLayout because bind casts to it; getRoot returns this same
   * object for the life of the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView animView;

  @NonNull
  public final FaceTipView faceTipView;

  @NonNull
  public final LinearLayout feedShootGuide;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final TextView filterName;

  /**
   * frameView and ivCaptureBgAnimation are held as plain View, so their lookups accept a view of
   * any class.
   */
  @NonNull
  public final View frameView;

  @NonNull
  public final ImageView ivCaptureAnimation;

  @NonNull
  public final View ivCaptureBgAnimation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final ImageView ivFlashRecord;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final TextView progressView;

  @NonNull
  public final ChatRecordLayout recordLayout;

  /**
   * The SurfaceView is stored as found; this binding does no surface setup of its own.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final TextView tvEffect;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvFlashRecord;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvSwitchCamera;

  /**
   * Private, so instances come only from bind. Several adjacent parameters share a type, such as
   * the run of TextViews at the end, so swapping arguments in bind would still compile but bind
   * the wrong views.
   */
  private LayoutFeedReplyShootBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView animView, @NonNull FaceTipView faceTipView,
      @NonNull LinearLayout feedShootGuide, @NonNull ImageView filter,
      @NonNull TextView filterName, @NonNull View frameView,
      @NonNull ImageView ivCaptureAnimation, @NonNull View ivCaptureBgAnimation,
      @NonNull ImageView ivClose, @NonNull ImageView ivContent, @NonNull ImageView ivEffect,
      @NonNull ImageView ivFlashRecord, @NonNull FrameLayout previewLayout,
      @NonNull TextView progressView, @NonNull ChatRecordLayout recordLayout,
      @NonNull SurfaceView surfaceView, @NonNull ImageView switchCamera,
      @NonNull TextView tvEffect, @NonNull TextView tvFilter, @NonNull TextView tvFlashRecord,
      @NonNull TextView tvPrompt, @NonNull TextView tvSwitchCamera) {
    // Each field is assigned once here and is final, so a binding never points at other views
    // later.
    this.rootView = rootView;
    this.animView = animView;
    this.faceTipView = faceTipView;
    this.feedShootGuide = feedShootGuide;
    this.filter = filter;
    this.filterName = filterName;
    this.frameView = frameView;
    this.ivCaptureAnimation = ivCaptureAnimation;
    this.ivCaptureBgAnimation = ivCaptureBgAnimation;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.ivEffect = ivEffect;
    this.ivFlashRecord = ivFlashRecord;
    this.previewLayout = previewLayout;
    this.progressView = progressView;
    this.recordLayout = recordLayout;
    this.surfaceView = surfaceView;
    this.switchCamera = switchCamera;
    this.tvEffect = tvEffect;
    this.tvFilter = tvFilter;
    this.tvFlashRecord = tvFlashRecord;
    this.tvPrompt = tvPrompt;
    this.tvSwitchCamera = tvSwitchCamera;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedReplyShootBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedReplyShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflater call, and attaching is left to the next step. This
    // way bind receives the layout's own root instead of the parent, which the inflater returns
    // when it attaches.
    View root = inflater.inflate(R.layout.layout_feed_reply_shoot, parent, false);
    // When this is true, parent must be non-null, since addView is called on it; the root is added
    // after any existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedReplyShootBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // Each id is assigned before its lookup so the shared error path knows which one failed. A
    // missing tv_switch_camera, the last of the twenty-two lookups, is reported only after the
    // twenty-one before it have succeeded.
    missingId: {
      id = R.id.animView;
      CircleImageView animView = (CircleImageView) rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.faceTipView;
      FaceTipView faceTipView = (FaceTipView) rootView.findViewById(id);
      if (faceTipView == null) {
        break missingId;
      }

      id = R.id.feed_shoot_guide;
      LinearLayout feedShootGuide = (LinearLayout) rootView.findViewById(id);
      if (feedShootGuide == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = (ImageView) rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filterName;
      TextView filterName = (TextView) rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.frameView;
      View frameView = rootView.findViewById(id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.iv_capture_animation;
      ImageView ivCaptureAnimation = (ImageView) rootView.findViewById(id);
      if (ivCaptureAnimation == null) {
        break missingId;
      }

      id = R.id.iv_capture_bg_animation;
      View ivCaptureBgAnimation = rootView.findViewById(id);
      if (ivCaptureBgAnimation == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = (ImageView) rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so this lookup uses iv_Effect exactly as spelled, capital
      // E included.
      id = R.id.iv_Effect;
      ImageView ivEffect = (ImageView) rootView.findViewById(id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.iv_flash_record;
      ImageView ivFlashRecord = (ImageView) rootView.findViewById(id);
      if (ivFlashRecord == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      FrameLayout previewLayout = (FrameLayout) rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      TextView progressView = (TextView) rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      ChatRecordLayout recordLayout = (ChatRecordLayout) rootView.findViewById(id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = (SurfaceView) rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.switchCamera;
      ImageView switchCamera = (ImageView) rootView.findViewById(id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.tv_effect;
      TextView tvEffect = (TextView) rootView.findViewById(id);
      if (tvEffect == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = (TextView) rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_flash_record;
      TextView tvFlashRecord = (TextView) rootView.findViewById(id);
      if (tvFlashRecord == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = (TextView) rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_switch_camera;
      TextView tvSwitchCamera = (TextView) rootView.findViewById(id);
      if (tvSwitchCamera == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast throws
      // ClassCastException when bind is given a view that is not a ConstraintLayout.
      return new LayoutFeedReplyShootBinding((ConstraintLayout) rootView, animView, faceTipView,
          feedShootGuide, filter, filterName, frameView, ivCaptureAnimation, ivCaptureBgAnimation,
          ivClose, ivContent, ivEffect, ivFlashRecord, previewLayout, progressView, recordLayout,
          surfaceView, switchCamera, tvEffect, tvFilter, tvFlashRecord, tvPrompt, tvSwitchCamera);
    }
    // Reached only through a break from the block above. getResourceName turns the stored id into
    // its package:type/entry name, for example com.zenmerex.vchat:id/tvPrompt, which ends the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
