/*
 * Gives typed access to the fragment_moment_reply_capture layout. Besides plain image and text
 * views, it holds a SurfaceView, a CommonVideoView, an EmojiEditText with a CommonInputPanel, a
 * ChatRecordLayout, a MomentEffectPanel, a FaceTipView and a constraint Barrier. inflate builds
 * the tree without attaching it, optionally adds it to a parent, and then calls bind. bind
 * resolves 29 children by id in one fixed order and returns a holder whose fields are all final. A
 * missing id aborts binding with an exception that names it, and the root view itself fills two of
 * the fields.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.chat.view.ChatRecordLayout;
import com.zenmerex.vchat.moment.widget.MomentEffectPanel;
import com.zenmerex.vchat.widget.FaceTipView;
import com.zenmerex.vchat.widget.emoji.EmojiEditText;
import com.zenmerex.vchat.widget.input.CommonInputPanel;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class FragmentMomentReplyCaptureBinding implements ViewBinding {
  /**
   * Same object as layoutContent, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animView;

  /**
   * Barrier is a ConstraintLayout helper whose position follows the outer edge of the views it
   * references. It is looked up and stored like an ordinary view.
   */
  @NonNull
  public final Barrier barrierPanel;

  @NonNull
  public final ImageView contentAlbum;

  @NonNull
  public final CommonVideoView contentVideo;

  @NonNull
  public final FaceTipView faceTipView;

  @NonNull
  public final TextView filterName;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View frameView;

  @NonNull
  public final EmojiEditText inputEditText;

  @NonNull
  public final CommonInputPanel inputPanelView;

  /**
   * An ImageView subclass from the circleimageview library that draws its image clipped to a
   * circle.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCaptureAnimation;

  /**
   * Typed as View rather than ImageView, so image-specific calls on it need a cast.
   */
  @NonNull
  public final View ivCaptureBgAnimation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivFlashRecord;

  @NonNull
  public final ImageView ivMomentMood;

  /**
   * Not looked up by id: bind stores the root here, so this field and getRoot() refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final MomentEffectPanel layoutEffectPanel;

  @NonNull
  public final FrameLayout layoutMoment;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final TextView progressView;

  @NonNull
  public final ChatRecordLayout recordLayout;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final TextView tvMomentContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvTime;

  /**
   * The root arrives twice, as rootView and as layoutContent, both produced by casting the view
   * bind received. Changing one field's type or source without the other would break that
   * identity.
   */
  private FragmentMomentReplyCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animView, @NonNull Barrier barrierPanel, @NonNull ImageView contentAlbum,
      @NonNull CommonVideoView contentVideo, @NonNull FaceTipView faceTipView,
      @NonNull TextView filterName, @NonNull View frameView, @NonNull EmojiEditText inputEditText,
      @NonNull CommonInputPanel inputPanelView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivCaptureAnimation, @NonNull View ivCaptureBgAnimation,
      @NonNull ImageView ivClose, @NonNull ImageView ivContent, @NonNull ImageView ivEffect,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivFlashRecord,
      @NonNull ImageView ivMomentMood, @NonNull ConstraintLayout layoutContent,
      @NonNull MomentEffectPanel layoutEffectPanel, @NonNull FrameLayout layoutMoment,
      @NonNull FrameLayout previewLayout, @NonNull TextView progressView,
      @NonNull ChatRecordLayout recordLayout, @NonNull SurfaceView surfaceView,
      @NonNull ImageView switchCamera, @NonNull TextView tvMomentContent, @NonNull TextView tvName,
      @NonNull TextView tvPrompt, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.animView = animView;
    this.barrierPanel = barrierPanel;
    this.contentAlbum = contentAlbum;
    this.contentVideo = contentVideo;
    this.faceTipView = faceTipView;
    this.filterName = filterName;
    this.frameView = frameView;
    this.inputEditText = inputEditText;
    this.inputPanelView = inputPanelView;
    this.ivAvatar = ivAvatar;
    this.ivCaptureAnimation = ivCaptureAnimation;
    this.ivCaptureBgAnimation = ivCaptureBgAnimation;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.ivEffect = ivEffect;
    this.ivEmoji = ivEmoji;
    this.ivFlashRecord = ivFlashRecord;
    this.ivMomentMood = ivMomentMood;
    this.layoutContent = layoutContent;
    this.layoutEffectPanel = layoutEffectPanel;
    this.layoutMoment = layoutMoment;
    this.previewLayout = previewLayout;
    this.progressView = progressView;
    this.recordLayout = recordLayout;
    this.surfaceView = surfaceView;
    this.switchCamera = switchCamera;
    this.tvMomentContent = tvMomentContent;
    this.tvName = tvName;
    this.tvPrompt = tvPrompt;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, which is the whole inflated tree.
    return rootView;
  }

  @NonNull
  public static FragmentMomentReplyCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied as layout params, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentReplyCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. parent, when given,
    // only shapes its layout params, and attaching is handled just below.
    View root = inflater.inflate(R.layout.fragment_moment_reply_capture, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentReplyCaptureBinding bind(@NonNull View rootView) {
    int id;
    // One labelled block serves all 29 failures. Each step stores id before findViewById, so a
    // break leaves id pointing at the absent view; if tvTime is missing, for example, the message
    // ends in id/tvTime.
    missingId: {
      id = R.id.animView;
      ImageView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.barrier_panel;
      Barrier barrierPanel = rootView.findViewById(id);
      if (barrierPanel == null) {
        break missingId;
      }

      id = R.id.content_album;
      ImageView contentAlbum = rootView.findViewById(id);
      if (contentAlbum == null) {
        break missingId;
      }

      id = R.id.content_video;
      CommonVideoView contentVideo = rootView.findViewById(id);
      if (contentVideo == null) {
        break missingId;
      }

      id = R.id.faceTipView;
      FaceTipView faceTipView = rootView.findViewById(id);
      if (faceTipView == null) {
        break missingId;
      }

      id = R.id.filterName;
      TextView filterName = rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.frameView;
      View frameView = rootView.findViewById(id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      EmojiEditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.input_panel_view;
      CommonInputPanel inputPanelView = rootView.findViewById(id);
      if (inputPanelView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_capture_animation;
      ImageView ivCaptureAnimation = rootView.findViewById(id);
      if (ivCaptureAnimation == null) {
        break missingId;
      }

      id = R.id.iv_capture_bg_animation;
      View ivCaptureBgAnimation = rootView.findViewById(id);
      if (ivCaptureBgAnimation == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_Effect;
      ImageView ivEffect = rootView.findViewById(id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_flash_record;
      ImageView ivFlashRecord = rootView.findViewById(id);
      if (ivFlashRecord == null) {
        break missingId;
      }

      id = R.id.iv_moment_mood;
      ImageView ivMomentMood = rootView.findViewById(id);
      if (ivMomentMood == null) {
        break missingId;
      }

      // This step runs mid-sequence, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before the later lookups run. id is not changed, so the error
      // path still reports only lookups that actually failed.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.layout_effect_panel;
      MomentEffectPanel layoutEffectPanel = rootView.findViewById(id);
      if (layoutEffectPanel == null) {
        break missingId;
      }

      id = R.id.layout_moment;
      FrameLayout layoutMoment = rootView.findViewById(id);
      if (layoutMoment == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      FrameLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      TextView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      ChatRecordLayout recordLayout = rootView.findViewById(id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.switchCamera;
      ImageView switchCamera = rootView.findViewById(id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.tv_moment_content;
      TextView tvMomentContent = rootView.findViewById(id);
      if (tvMomentContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast a second time and lands in the
      // same object as layoutContent.
      return new FragmentMomentReplyCaptureBinding((ConstraintLayout) rootView, animView,
          barrierPanel, contentAlbum, contentVideo, faceTipView, filterName, frameView, inputEditText, inputPanelView,
          ivAvatar, ivCaptureAnimation, ivCaptureBgAnimation, ivClose, ivContent, ivEffect, ivEmoji, ivFlashRecord,
          ivMomentMood, layoutContent, layoutEffectPanel, layoutMoment, previewLayout, progressView,
          recordLayout, surfaceView, switchCamera, tvMomentContent, tvName, tvPrompt, tvTime);
    }
    // getResourceName turns the int id into package:type/entry text, so the message shows a
    // readable resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps every field declared non-null from ever holding null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
