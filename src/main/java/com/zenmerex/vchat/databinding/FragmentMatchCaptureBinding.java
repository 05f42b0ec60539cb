/*
 * Gives typed access to the match capture layout. inflate builds the view tree and passes its root
 * to bind, which finds fifteen child views by ID, checks that each one is present, and stores them
 * in one immutable instance. The root is held twice: privately as rootView_ for getRoot, and
 * publicly as rootView. Both fields point at the same ConstraintLayout. The first view that cannot
 * be found stops binding with a NullPointerException that carries its resource name.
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
import com.zenmerex.vchat.chat.view.ChatRecordLayout;
import com.zenmerex.vchat.widget.FaceTipView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class FragmentMatchCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Typed as a plain View, so bind makes no cast here and accepts a view of any class with this
   * ID; frameView below works the same way.
   */
  @NonNull
  public final View cornerFrameView;

  @NonNull
  public final FaceTipView faceTipView;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final View frameView;

  @NonNull
  public final ImageView ivFlashRecord;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final TextView progressView;

  @NonNull
  public final ChatRecordLayout recordLayout;

  /**
   * bind casts the view found under ring to CircleImageView, so the layout must use that class or
   * a subclass of it.
   */
  @NonNull
  public final CircleImageView ring;

  /**
   * Not found by ID. bind fills it from the root it was given, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final TextView switchCameraText;

  @NonNull
  public final ImageView switchEffect;

  @NonNull
  public final TextView switchEffectText;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Arguments are positional and follow the field order. bind passes the cast root first and
   * passes it again in the rootView slot.
   */
  private FragmentMatchCaptureBinding(@NonNull ConstraintLayout rootView_, @NonNull View cornerFrameView,
      @NonNull FaceTipView faceTipView, @NonNull TextView filterName, @NonNull View frameView,
      @NonNull ImageView ivFlashRecord, @NonNull FrameLayout previewLayout,
      @NonNull TextView progressView, @NonNull ChatRecordLayout recordLayout,
      @NonNull CircleImageView ring, @NonNull ConstraintLayout rootView,
      @NonNull SurfaceView surfaceView, @NonNull ImageView switchCamera,
      @NonNull TextView switchCameraText, @NonNull ImageView switchEffect,
      @NonNull TextView switchEffectText, @NonNull TextView tvPrompt) {
    this.rootView_ = rootView_;
    this.cornerFrameView = cornerFrameView;
    this.faceTipView = faceTipView;
    this.filterName = filterName;
    this.frameView = frameView;
    this.ivFlashRecord = ivFlashRecord;
    this.previewLayout = previewLayout;
    this.progressView = progressView;
    this.recordLayout = recordLayout;
    this.ring = ring;
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.switchCamera = switchCamera;
    this.switchCameraText = switchCameraText;
    this.switchEffect = switchEffect;
    this.switchEffectText = switchEffectText;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentMatchCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the root itself when asked. In that case
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_match_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchCaptureBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup jumps past the return to the throw, with id still naming the view that was
    // missing. Later IDs are not checked.
    missingId: {
      id = R.id.cornerFrameView;
      View cornerFrameView = rootView.findViewById(id);
      if (cornerFrameView == null) {
        break missingId;
      }

      id = R.id.faceTipView;
      FaceTipView faceTipView = (FaceTipView) rootView.findViewById(id);
      if (faceTipView == null) {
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

      id = R.id.ring;
      CircleImageView ring = (CircleImageView) rootView.findViewById(id);
      if (ring == null) {
        break missingId;
      }

      // The root is cast here, between the lookups, rather than found by ID. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, before surfaceView and the views
      // after it are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      id = R.id.switchCamera_text;
      TextView switchCameraText = (TextView) rootView.findViewById(id);
      if (switchCameraText == null) {
        break missingId;
      }

      id = R.id.switchEffect;
      ImageView switchEffect = (ImageView) rootView.findViewById(id);
      if (switchEffect == null) {
        break missingId;
      }

      id = R.id.switchEffect_text;
      TextView switchEffectText = (TextView) rootView.findViewById(id);
      if (switchEffectText == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = (TextView) rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      // Several arguments share a type, such as the six TextViews, so a change in their order
      // would still compile but would bind the wrong views to the fields.
      return new FragmentMatchCaptureBinding((ConstraintLayout) rootView, cornerFrameView,
          faceTipView, filterName, frameView, ivFlashRecord, previewLayout, progressView,
          recordLayout, ring, rootView_, surfaceView, switchCamera, switchCameraText, switchEffect,
          switchEffectText, tvPrompt);
    }
    // Reached only through a break. The numeric ID is resolved to its package:type/name form so
    // the message names the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
