/*
 * Gives typed access to the match home layout. inflate builds the view tree and passes its root to
 * bind, which finds ten child views by ID and wraps them, together with the root ConstraintLayout,
 * in one immutable instance. The lookups run in a fixed order, and the first absent ID ends
 * binding with a NullPointerException that names it, so every field of a returned instance is set.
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

import androidx.viewbinding.ViewBinding;

public final class FragmentMatchHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it from its own argument, not from a lookup by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivRightTop;

  @NonNull
  public final ImageView ivTextArrow;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final FrameLayout permissionLayout;

  @NonNull
  public final TextView tvCameraPermission;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMicPermission;

  @NonNull
  public final TextView tvTopic;

  /**
   * Private, so bind is the only way to get an instance, and each argument has passed its null
   * check.
   */
  private FragmentMatchHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivArrow, @NonNull ImageView ivRightTop,
      @NonNull ImageView ivTextArrow, @NonNull ImageView ivTitle,
      @NonNull FrameLayout permissionLayout, @NonNull TextView tvCameraPermission,
      @NonNull TextView tvDesc, @NonNull TextView tvMicPermission, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.container = container;
    this.ivArrow = ivArrow;
    this.ivRightTop = ivRightTop;
    this.ivTextArrow = ivTextArrow;
    this.ivTitle = ivTitle;
    this.permissionLayout = permissionLayout;
    this.tvCameraPermission = tvCameraPermission;
    this.tvDesc = tvDesc;
    this.tvMicPermission = tvMicPermission;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and without parent LayoutParams, and the caller adds it to a
    // container where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, then adds the root only when attachToParent is true. That
    // path needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_match_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchHomeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break leaves this labelled block with id set to the lookup that failed, and the code
    // after the block turns that ID into the error.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivRightTop;
      ImageView ivRightTop = (ImageView) rootView.findViewById(id);
      if (ivRightTop == null) {
        break missingId;
      }

      id = R.id.ivTextArrow;
      ImageView ivTextArrow = (ImageView) rootView.findViewById(id);
      if (ivTextArrow == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      FrameLayout permissionLayout = (FrameLayout) rootView.findViewById(id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.tvCameraPermission;
      TextView tvCameraPermission = (TextView) rootView.findViewById(id);
      if (tvCameraPermission == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMicPermission;
      TextView tvMicPermission = (TextView) rootView.findViewById(id);
      if (tvMicPermission == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = (TextView) rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      // The original root argument is cast here. A root that is not a ConstraintLayout fails only
      // at this point, after all ten lookups have succeeded, and it throws ClassCastException.
      return new FragmentMatchHomeBinding((ConstraintLayout) rootView, container, ivArrow,
          ivRightTop, ivTextArrow, ivTitle, permissionLayout, tvCameraPermission, tvDesc,
          tvMicPermission, tvTopic);
    }
    // getResourceName gives package:type/name, so a missing tvTopic yields a message ending in
    // id/tvTopic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
