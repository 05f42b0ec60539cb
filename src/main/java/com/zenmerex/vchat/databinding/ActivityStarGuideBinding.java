/*
 * Gives typed access to the star-guide layout's children: three background views, three guide
 * images, three step images with three step labels, a title, a button, a back image and a title
 * container. inflate builds R.layout.activity_star_guide and hands it to bind, which checks each
 * ID in field order and throws a NullPointerException naming the first absent one. The root is
 * stored twice, once privately for getRoot and once in the public rootView field.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityStarGuideBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as the public rootView field, since bind passes its
   * cast root into both constructor slots.
   */
  private final ConstraintLayout rootLayout;

  public final View guideBackground1;

  public final View guideBackground2;

  public final View guideBackground3;

  public final TextView guideBtn;

  public final TextView guideTitle;

  public final ImageView ivBack;

  public final ImageView ivGuide1;

  public final ImageView ivGuide2;

  public final ImageView ivGuide3;

  public final ImageView ivGuideStep1;

  public final ImageView ivGuideStep2;

  public final ImageView ivGuideStep3;

  /**
   * The root itself rather than a view found by ID, so it cannot be missing; reading it is the
   * same as calling getRoot.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout titleContainer;

  public final TextView tvGuideStep1;

  public final TextView tvGuideStep2;

  public final TextView tvGuideStep3;

  /**
   * Argument order mirrors the field order; rootLayout and rootView receive one object, but
   * shifting any other argument would wire views of the same type to the wrong fields.
   */
  private ActivityStarGuideBinding(ConstraintLayout rootLayout, View guideBackground1,
      View guideBackground2, View guideBackground3, TextView guideBtn, TextView guideTitle,
      ImageView ivBack, ImageView ivGuide1, ImageView ivGuide2, ImageView ivGuide3,
      ImageView ivGuideStep1, ImageView ivGuideStep2, ImageView ivGuideStep3,
      ConstraintLayout rootView, ConstraintLayout titleContainer, TextView tvGuideStep1,
      TextView tvGuideStep2, TextView tvGuideStep3) {
    this.rootLayout = rootLayout;
    this.guideBackground1 = guideBackground1;
    this.guideBackground2 = guideBackground2;
    this.guideBackground3 = guideBackground3;
    this.guideBtn = guideBtn;
    this.guideTitle = guideTitle;
    this.ivBack = ivBack;
    this.ivGuide1 = ivGuide1;
    this.ivGuide2 = ivGuide2;
    this.ivGuide3 = ivGuide3;
    this.ivGuideStep1 = ivGuideStep1;
    this.ivGuideStep2 = ivGuideStep2;
    this.ivGuideStep3 = ivGuideStep3;
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.tvGuideStep1 = tvGuideStep1;
    this.tvGuideStep2 = tvGuideStep2;
    this.tvGuideStep3 = tvGuideStep3;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ActivityStarGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root by hand only when attachToParent is true; a null
   * parent with attachToParent true ends in a NullPointerException.
   */
  public static ActivityStarGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_star_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStarGuideBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.guide_background_1;
      View guideBackground1 = rootView.findViewById(id);
      if (guideBackground1 == null) {
        break missingId;
      }

      id = R.id.guide_background_2;
      View guideBackground2 = rootView.findViewById(id);
      if (guideBackground2 == null) {
        break missingId;
      }

      id = R.id.guide_background_3;
      View guideBackground3 = rootView.findViewById(id);
      if (guideBackground3 == null) {
        break missingId;
      }

      id = R.id.guide_btn;
      TextView guideBtn = rootView.findViewById(id);
      if (guideBtn == null) {
        break missingId;
      }

      id = R.id.guide_title;
      TextView guideTitle = rootView.findViewById(id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_guide_1;
      ImageView ivGuide1 = rootView.findViewById(id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.iv_guide_2;
      ImageView ivGuide2 = rootView.findViewById(id);
      if (ivGuide2 == null) {
        break missingId;
      }

      id = R.id.iv_guide_3;
      ImageView ivGuide3 = rootView.findViewById(id);
      if (ivGuide3 == null) {
        break missingId;
      }

      id = R.id.iv_guide_step_1;
      ImageView ivGuideStep1 = rootView.findViewById(id);
      if (ivGuideStep1 == null) {
        break missingId;
      }

      id = R.id.iv_guide_step_2;
      ImageView ivGuideStep2 = rootView.findViewById(id);
      if (ivGuideStep2 == null) {
        break missingId;
      }

      id = R.id.iv_guide_step_3;
      ImageView ivGuideStep3 = rootView.findViewById(id);
      if (ivGuideStep3 == null) {
        break missingId;
      }

      // The cast sits between the step images and the title container, so a root that is not a
      // ConstraintLayout throws ClassCastException before title_container and the step labels are
      // looked up, while a missing earlier view is still reported first.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.title_container;
      ConstraintLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_guide_step_1;
      TextView tvGuideStep1 = rootView.findViewById(id);
      if (tvGuideStep1 == null) {
        break missingId;
      }

      id = R.id.tv_guide_step_2;
      TextView tvGuideStep2 = rootView.findViewById(id);
      if (tvGuideStep2 == null) {
        break missingId;
      }

      id = R.id.tv_guide_step_3;
      TextView tvGuideStep3 = rootView.findViewById(id);
      if (tvGuideStep3 == null) {
        break missingId;
      }

      // Passes the root cast again and rootView2 as the separate rootView argument; both refer to
      // one ConstraintLayout.
      return new ActivityStarGuideBinding((ConstraintLayout) rootView, guideBackground1,
          guideBackground2, guideBackground3, guideBtn, guideTitle, ivBack, ivGuide1, ivGuide2,
          ivGuide3, ivGuideStep1, ivGuideStep2, ivGuideStep3, rootView2, titleContainer,
          tvGuideStep1, tvGuideStep2, tvGuideStep3);
    }
    // id still holds the last ID tried. For instance, if only tv_guide_step_2 is missing, the
    // fourteen lookups before it succeed, the fifteenth fails, the message names tv_guide_step_2,
    // and tv_guide_step_3 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
