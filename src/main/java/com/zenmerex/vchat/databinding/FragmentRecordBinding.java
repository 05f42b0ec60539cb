/*
 * Binds the fragment_record layout, a FrameLayout root with a hint TextView, a RecordLayout, a
 * CircleImageView, a SurfaceView and an ImageView. bind finds those five by id and stops with a
 * NullPointerException naming the first one missing. It stores the layout root twice: once in
 * rootView_, which getRoot returns, and once in rootView. Both fields therefore refer to the same
 * FrameLayout instance.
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

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.recorder.camera.RecordLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView_;

  @NonNull
  public final TextView recordHint;

  @NonNull
  public final RecordLayout recordLayout;

  /**
   * A CircleImageView from the hdodenhof library; the view with id ring must be of that class, or
   * its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ring;

  /**
   * Not filled from an id lookup; bind passes the cast root here, so it is the same object as
   * rootView_ and can never trigger the missing-view error.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView switchCamera;

  public FragmentRecordBinding(@NonNull FrameLayout rootView_, @NonNull TextView recordHint,
      @NonNull RecordLayout recordLayout, @NonNull CircleImageView ring,
      @NonNull FrameLayout rootView, @NonNull SurfaceView surfaceView,
      @NonNull ImageView switchCamera) {
    this.rootView_ = rootView_;
    this.recordHint = recordHint;
    this.recordLayout = recordLayout;
    this.ring = ring;
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.switchCamera = switchCamera;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns rootView_, the field that bind fills from its first constructor argument.
    return rootView_;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.record_hint;
      TextView recordHint = rootView.findViewById(id);
      if (recordHint == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      RecordLayout recordLayout = rootView.findViewById(id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.ring;
      CircleImageView ring = rootView.findViewById(id);
      if (ring == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException here, before surfaceView and switchCamera are looked up.
      FrameLayout rootView_ = (FrameLayout) rootView;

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

      // The root goes in twice: the fresh cast as rootView_ and the local rootView_ as the
      // rootView field, both the same object.
      return new FragmentRecordBinding((FrameLayout) rootView, recordHint, recordLayout, ring,
          rootView_, surfaceView, switchCamera);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
