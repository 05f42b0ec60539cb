/*
 * Gives typed access to the views of the chat capture layout, whose root is a
 * KPSwitchRootFrameLayout. inflate builds the tree detached, adds it to the parent only when
 * asked, and passes it to bind. bind resolves 26 required children by id, one after another, then
 * constructs the binding. The first missing id aborts with a NullPointerException that carries its
 * resource name, so no instance ever exists with only some of its views. The root object is stored
 * in both rootFrame and rootView.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.chat.view.ChatRecordLayout;
import com.zenmerex.vchat.widget.FaceTipView;
import com.zenmerex.vchat.widget.emoji.EmojiEditText;
import com.zenmerex.vchat.widget.input.CommonInputPanel;
import com.zenmerex.vchat.widget.input.KPSwitchRootFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentChatCaptureBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same cast root here and to the public rootView field.
   */
  @NonNull
  private final KPSwitchRootFrameLayout rootFrame;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final RecyclerView atRecyclerView;

  @NonNull
  public final FaceTipView faceTipView;

  @NonNull
  public final TextView filterName;

  /**
   * Typed as a plain View, as are ivCaptureBgAnimation, layoutMasked and layoutReplay, so a view
   * of any class under those ids satisfies bind.
   */
  @NonNull
  public final View frameView;

  @NonNull
  public final EmojiEditText inputEditText;

  @NonNull
  public final CommonInputPanel inputPanelView;

  @NonNull
  public final ImageView ivCaptureAnimation;

  @NonNull
  public final View ivCaptureBgAnimation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseReply;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivFlashRecord;

  @NonNull
  public final LottieAnimationView ivTextMode;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final View layoutMasked;

  @NonNull
  public final View layoutReplay;

  @NonNull
  public final LinearLayout layoutTextModeHint;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final TextView progressView;

  @NonNull
  public final ChatRecordLayout recordLayout;

  /**
   * The same object as rootFrame, exposed publicly with its specific type.
   */
  @NonNull
  public final KPSwitchRootFrameLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvReplay;

  /**
   * Arguments are stored by position. Many share a type (ImageView, TextView, View), so two
   * swapped arguments in bind's call still compile but bind each field to the wrong view.
   */
  private FragmentChatCaptureBinding(@NonNull KPSwitchRootFrameLayout rootFrame,
      @NonNull LottieAnimationView animView, @NonNull RecyclerView atRecyclerView,
      @NonNull FaceTipView faceTipView, @NonNull TextView filterName, @NonNull View frameView,
      @NonNull EmojiEditText inputEditText, @NonNull CommonInputPanel inputPanelView,
      @NonNull ImageView ivCaptureAnimation, @NonNull View ivCaptureBgAnimation,
      @NonNull ImageView ivClose, @NonNull ImageView ivCloseReply, @NonNull ImageView ivContent,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivFlashRecord,
      @NonNull LottieAnimationView ivTextMode, @NonNull ConstraintLayout layoutContent,
      @NonNull View layoutMasked, @NonNull View layoutReplay,
      @NonNull LinearLayout layoutTextModeHint, @NonNull FrameLayout previewLayout,
      @NonNull TextView progressView, @NonNull ChatRecordLayout recordLayout,
      @NonNull KPSwitchRootFrameLayout rootView, @NonNull SurfaceView surfaceView,
      @NonNull ImageView switchCamera, @NonNull TextView tvPrompt, @NonNull TextView tvReplay) {
    this.rootFrame = rootFrame;
    this.animView = animView;
    this.atRecyclerView = atRecyclerView;
    this.faceTipView = faceTipView;
    this.filterName = filterName;
    this.frameView = frameView;
    this.inputEditText = inputEditText;
    this.inputPanelView = inputPanelView;
    this.ivCaptureAnimation = ivCaptureAnimation;
    this.ivCaptureBgAnimation = ivCaptureBgAnimation;
    this.ivClose = ivClose;
    this.ivCloseReply = ivCloseReply;
    this.ivContent = ivContent;
    this.ivEmoji = ivEmoji;
    this.ivFlashRecord = ivFlashRecord;
    this.ivTextMode = ivTextMode;
    this.layoutContent = layoutContent;
    this.layoutMasked = layoutMasked;
    this.layoutReplay = layoutReplay;
    this.layoutTextModeHint = layoutTextModeHint;
    this.previewLayout = previewLayout;
    this.progressView = progressView;
    this.recordLayout = recordLayout;
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.switchCamera = switchCamera;
    this.tvPrompt = tvPrompt;
    this.tvReplay = tvReplay;
  }

  @Override
  @NonNull
  public KPSwitchRootFrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static FragmentChatCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; the addView below does the attaching, so
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_chat_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatCaptureBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id at the lookup that failed, so the code after this block names that
    // view; a full success returns from inside the block.
    missingId: {
      id = R.id.animView;
      // The typed local casts the found view, so a view of another class under this id throws
      // ClassCastException rather than taking the missing-view path.
      LottieAnimationView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.atRecyclerView;
      RecyclerView atRecyclerView = rootView.findViewById(id);
      if (atRecyclerView == null) {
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

      // The lookup goes by the R.id constant, not the field name, so the id's underscore naming
      // and the field's camelCase name are independent.
      id = R.id.input_panel_view;
      CommonInputPanel inputPanelView = rootView.findViewById(id);
      if (inputPanelView == null) {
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

      id = R.id.iv_close_reply;
      ImageView ivCloseReply = rootView.findViewById(id);
      if (ivCloseReply == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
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

      id = R.id.iv_text_mode;
      LottieAnimationView ivTextMode = rootView.findViewById(id);
      if (ivTextMode == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_masked;
      View layoutMasked = rootView.findViewById(id);
      if (layoutMasked == null) {
        break missingId;
      }

      id = R.id.layout_replay;
      View layoutReplay = rootView.findViewById(id);
      if (layoutReplay == null) {
        break missingId;
      }

      id = R.id.layout_text_mode_hint;
      LinearLayout layoutTextModeHint = rootView.findViewById(id);
      if (layoutTextModeHint == null) {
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

      // The root is cast after the 22nd lookup, recordLayout, and before surfaceView. A root of
      // another type with all earlier children present throws ClassCastException here, while a
      // missing earlier child is reported first.
      KPSwitchRootFrameLayout switchRootLayout = (KPSwitchRootFrameLayout) rootView;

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

      id = R.id.tvPrompt;
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      TextView tvReplay = rootView.findViewById(id);
      if (tvReplay == null) {
        break missingId;
      }

      // The root is cast again for rootFrame, and switchRootLayout, the same object, fills
      // rootView; the order of the arguments must follow the constructor's parameter list exactly.
      return new FragmentChatCaptureBinding((KPSwitchRootFrameLayout) rootView, animView, atRecyclerView, faceTipView, filterName, frameView, inputEditText, inputPanelView, ivCaptureAnimation, ivCaptureBgAnimation, ivClose, ivCloseReply, ivContent, ivEmoji, ivFlashRecord, ivTextMode, layoutContent, layoutMasked, layoutReplay, layoutTextModeHint, previewLayout, progressView, recordLayout, switchRootLayout, surfaceView, switchCamera, tvPrompt, tvReplay);
    }
    // For example, if only tvReplay is missing, id still equals R.id.tv_replay, and the message
    // ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
