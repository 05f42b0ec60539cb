/*
 * Gives typed access to the views of the chat recorder layout, whose root is a ConstraintLayout.
 * inflate builds the tree detached, adds it to the parent only when asked, and hands it to bind.
 * bind looks up thirteen required children in a fixed order. It either returns a binding that
 * holds all of them or throws a NullPointerException naming the first absent id. Several ids, such
 * as R.id.surfaceView and R.id.iv_close, are also used by the capture binding; each lookup
 * searches only the tree it is given.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.FaceTipView;

import androidx.viewbinding.ViewBinding;

public final class FragmentChatRecorderBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot; bind's final cast requires a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FaceTipView faceTipView;

  @NonNull
  public final TextView filterName;

  /**
   * Typed as a plain View, like ivCaptureBgAnimation, so a view of any class under that id passes
   * bind.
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
  public final ImageView ivFlashRecord;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final TextView progressView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Arguments are stored by position. Several share a type (ImageView, TextView, View), so swapped
   * arguments in bind still compile but misassign fields.
   */
  private FragmentChatRecorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FaceTipView faceTipView, @NonNull TextView filterName, @NonNull View frameView,
      @NonNull ImageView ivCaptureAnimation, @NonNull View ivCaptureBgAnimation,
      @NonNull ImageView ivClose, @NonNull ImageView ivContent, @NonNull ImageView ivFlashRecord,
      @NonNull FrameLayout previewLayout, @NonNull TextView progressView,
      @NonNull SurfaceView surfaceView, @NonNull ImageView switchCamera,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.faceTipView = faceTipView;
    this.filterName = filterName;
    this.frameView = frameView;
    this.ivCaptureAnimation = ivCaptureAnimation;
    this.ivCaptureBgAnimation = ivCaptureBgAnimation;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.ivFlashRecord = ivFlashRecord;
    this.previewLayout = previewLayout;
    this.progressView = progressView;
    this.surfaceView = surfaceView;
    this.switchCamera = switchCamera;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached by hand below, so attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_chat_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRecorderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id at the failed lookup, so the code after this block reports that exact
    // view; success returns from inside the block.
    missingId: {
      id = R.id.faceTipView;
      // The typed local casts the found view, so a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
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

      id = R.id.iv_flash_record;
      ImageView ivFlashRecord = rootView.findViewById(id);
      if (ivFlashRecord == null) {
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

      // The root is cast only after all thirteen lookups pass, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentChatRecorderBinding((ConstraintLayout) rootView, faceTipView, filterName, frameView, ivCaptureAnimation, ivCaptureBgAnimation, ivClose, ivContent, ivFlashRecord, previewLayout, progressView, surfaceView, switchCamera, tvPrompt);
    }
    // For example, if only tvPrompt is absent, id still equals R.id.tvPrompt, and the message
    // carries its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
