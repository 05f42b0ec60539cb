/*
 * Wraps the dialog_recorder layout so callers reach its child views through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind. bind looks up fifteen ids under
 * the root and either builds the holder in one constructor call or throws, naming the first id it
 * could not find. The root must be a FrameLayout, and it is held twice: privately for getRoot and
 * publicly as rootView. A built holder never changes, so it can be kept for as long as its views
 * live.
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

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.recorder.camera.RecordLayout;
import com.zenmerex.vchat.widget.FaceTipView;
import com.zenmerex.vchat.widget.emoji.EmojiEditText;

import androidx.viewbinding.ViewBinding;

public final class DialogRecorderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same FrameLayout object here and to the public rootView
   * field, so the two always refer to one view.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final ImageView dialogChangeKeyBoardIcon;

  @NonNull
  public final EmojiEditText dialogInputEditText;

  @NonNull
  public final LinearLayout dialogInputLayout;

  @NonNull
  public final FaceTipView faceTipView;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final ImageView flashEffectIcon;

  @NonNull
  public final ImageView flashFilterIcon;

  @NonNull
  public final ImageView flashRecordIcon;

  @NonNull
  public final View frameView;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final RecordLayout recordLayout;

  @NonNull
  public final ImageView ring;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the object getRoot
   * returns rather than some inner child.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView switchCamera;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup before
   * calling it.
   */
  private DialogRecorderBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout backgroundLayout, @NonNull ImageView dialogChangeKeyBoardIcon,
      @NonNull EmojiEditText dialogInputEditText, @NonNull LinearLayout dialogInputLayout,
      @NonNull FaceTipView faceTipView, @NonNull TextView filterName,
      @NonNull ImageView flashEffectIcon, @NonNull ImageView flashFilterIcon,
      @NonNull ImageView flashRecordIcon, @NonNull View frameView,
      @NonNull FrameLayout previewLayout, @NonNull RecordLayout recordLayout,
      @NonNull ImageView ring, @NonNull FrameLayout rootView, @NonNull SurfaceView surfaceView,
      @NonNull ImageView switchCamera) {
    this.rootLayout = rootLayout;
    this.backgroundLayout = backgroundLayout;
    this.dialogChangeKeyBoardIcon = dialogChangeKeyBoardIcon;
    this.dialogInputEditText = dialogInputEditText;
    this.dialogInputLayout = dialogInputLayout;
    this.faceTipView = faceTipView;
    this.filterName = filterName;
    this.flashEffectIcon = flashEffectIcon;
    this.flashFilterIcon = flashFilterIcon;
    this.flashRecordIcon = flashRecordIcon;
    this.frameView = frameView;
    this.previewLayout = previewLayout;
    this.recordLayout = recordLayout;
    this.ring = ring;
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.switchCamera = switchCamera;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the root's own layout_ attributes produce no layout params until the view is
   * later added to a container.
   */
  @NonNull
  public static DialogRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when present, only supplies layout params during inflation. The view is attached
   * afterwards, and only when attachToParent is true, so parent must be non-null in that case.
   */
  @NonNull
  public static DialogRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; with true it would
    // return parent, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.dialog_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from dialog_recorder. The ids are checked in a fixed order
   * and id always holds the current one, so a layout missing both ring and surfaceView reports
   * ring.
   */
  @NonNull
  public static DialogRecorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block can only end by a break or by the return at its bottom, so the code after it runs
    // only when a lookup came back null.
    missingId: {
      id = R.id.backgroundLayout;
      FrameLayout backgroundLayout = rootView.findViewById(id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.dialogChangeKeyBoardIcon;
      ImageView dialogChangeKeyBoardIcon = rootView.findViewById(id);
      if (dialogChangeKeyBoardIcon == null) {
        break missingId;
      }

      id = R.id.dialogInputEditText;
      EmojiEditText dialogInputEditText = rootView.findViewById(id);
      if (dialogInputEditText == null) {
        break missingId;
      }

      id = R.id.dialogInputLayout;
      LinearLayout dialogInputLayout = rootView.findViewById(id);
      if (dialogInputLayout == null) {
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

      id = R.id.flashEffectIcon;
      ImageView flashEffectIcon = rootView.findViewById(id);
      if (flashEffectIcon == null) {
        break missingId;
      }

      id = R.id.flashFilterIcon;
      ImageView flashFilterIcon = rootView.findViewById(id);
      if (flashFilterIcon == null) {
        break missingId;
      }

      id = R.id.flashRecordIcon;
      ImageView flashRecordIcon = rootView.findViewById(id);
      if (flashRecordIcon == null) {
        break missingId;
      }

      id = R.id.frameView;
      View frameView = rootView.findViewById(id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      FrameLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      RecordLayout recordLayout = rootView.findViewById(id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.ring;
      ImageView ring = rootView.findViewById(id);
      if (ring == null) {
        break missingId;
      }

      // The cast runs before the surfaceView and switchCamera checks, so a root that is not a
      // FrameLayout fails here with ClassCastException, not with the missing-view message.
      FrameLayout rootView2 = (FrameLayout) rootView;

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

      return new DialogRecorderBinding((FrameLayout) rootView, backgroundLayout,
          dialogChangeKeyBoardIcon, dialogInputEditText, dialogInputLayout, faceTipView, filterName,
          flashEffectIcon, flashFilterIcon, flashRecordIcon, frameView, previewLayout,
          recordLayout, ring, rootView2, surfaceView, switchCamera);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no caller ever receives a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
