/*
 * Holds typed references to the views of the activity_match_publish layout, whose root must be a
 * ConstraintLayout. inflate builds the layout and hands the root to bind. bind checks every
 * required view by id before the private constructor stores them in final fields. A view missing
 * from the layout aborts binding with a NullPointerException naming the first absent id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;

import androidx.viewbinding.ViewBinding;

public final class ActivityMatchPublishBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  public final View bottomContinerLine;

  public final View bottomLine;

  public final MaterialCardView container;

  public final EditText etInput;

  public final LinearLayout infoLayout;

  public final ImageView ivArrow;

  public final ImageView ivBack;

  public final ImageView ivClearLocation;

  /**
   * Declared as LottieAnimationView, so the view with id ivContainerCover must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  public final LottieAnimationView ivContainerCover;

  public final ImageView ivMood;

  public final ImageView ivPicture;

  public final ImageView ivPublish;

  public final ImageView ivTextArrow;

  public final ImageView ivTitle;

  public final LinearLayout layoutLocation;

  public final FrameLayout moodLayout;

  public final View topContinerLine;

  public final TextView tvDesc;

  public final TextView tvLocation;

  public final TextView tvPublishHint;

  public final TextView tvTopic;

  public final CommonVideoView videoView;

  /**
   * Only bind calls this, after every argument has passed its null check, so no field is ever
   * null.
   */
  private ActivityMatchPublishBinding(ConstraintLayout rootView, View bottomContinerLine,
      View bottomLine, MaterialCardView container, EditText etInput, LinearLayout infoLayout,
      ImageView ivArrow, ImageView ivBack, ImageView ivClearLocation,
      LottieAnimationView ivContainerCover, ImageView ivMood, ImageView ivPicture,
      ImageView ivPublish, ImageView ivTextArrow, ImageView ivTitle, LinearLayout layoutLocation,
      FrameLayout moodLayout, View topContinerLine, TextView tvDesc, TextView tvLocation,
      TextView tvPublishHint, TextView tvTopic, CommonVideoView videoView) {
    this.rootView = rootView;
    this.bottomContinerLine = bottomContinerLine;
    this.bottomLine = bottomLine;
    this.container = container;
    this.etInput = etInput;
    this.infoLayout = infoLayout;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivClearLocation = ivClearLocation;
    this.ivContainerCover = ivContainerCover;
    this.ivMood = ivMood;
    this.ivPicture = ivPicture;
    this.ivPublish = ivPublish;
    this.ivTextArrow = ivTextArrow;
    this.ivTitle = ivTitle;
    this.layoutLocation = layoutLocation;
    this.moodLayout = moodLayout;
    this.topContinerLine = topContinerLine;
    this.tvDesc = tvDesc;
    this.tvLocation = tvLocation;
    this.tvPublishHint = tvPublishHint;
    this.tvTopic = tvTopic;
    this.videoView = videoView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMatchPublishBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the root without parent layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  public static ActivityMatchPublishBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root itself, which bind needs;
    // attaching is done separately by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_match_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMatchPublishBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    // The labeled block lets any failed check jump straight past the return to the error path,
    // with id still set to the failing lookup.
    missingId: {
      id = R.id.bottomContinerLine;
      View bottomContinerLine = rootView.findViewById(id);
      if (bottomContinerLine == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.container;
      MaterialCardView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The id and the field differ in naming style: callers use the field name, while the layout
      // file must declare the id iv_clear_location.
      id = R.id.iv_clear_location;
      ImageView ivClearLocation = rootView.findViewById(id);
      if (ivClearLocation == null) {
        break missingId;
      }

      id = R.id.ivContainerCover;
      LottieAnimationView ivContainerCover = rootView.findViewById(id);
      if (ivContainerCover == null) {
        break missingId;
      }

      id = R.id.ivMood;
      ImageView ivMood = rootView.findViewById(id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivPublish;
      ImageView ivPublish = rootView.findViewById(id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.ivTextArrow;
      ImageView ivTextArrow = rootView.findViewById(id);
      if (ivTextArrow == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layoutLocation;
      LinearLayout layoutLocation = rootView.findViewById(id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.moodLayout;
      FrameLayout moodLayout = rootView.findViewById(id);
      if (moodLayout == null) {
        break missingId;
      }

      id = R.id.topContinerLine;
      View topContinerLine = rootView.findViewById(id);
      if (topContinerLine == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvPublishHint;
      TextView tvPublishHint = rootView.findViewById(id);
      if (tvPublishHint == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.videoView;
      CommonVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor's parameters; reordering them changes
      // which id is reported when more than one view is missing.
      return new ActivityMatchPublishBinding((ConstraintLayout) rootView, bottomContinerLine,
          bottomLine, container, etInput, infoLayout, ivArrow, ivBack, ivClearLocation,
          ivContainerCover, ivMood, ivPicture, ivPublish, ivTextArrow, ivTitle, layoutLocation,
          moodLayout, topContinerLine, tvDesc, tvLocation, tvPublishHint, tvTopic, videoView);
    }
    // For example, a layout without tvTopic but with every earlier view leaves id as R.id.tvTopic,
    // so the message ends with a name such as com.zenmerex.vchat:id/tvTopic; getResourceName
    // itself throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
