/*
 * Binds the dialog_star_guide layout: a FrameLayout root that wraps a ConstraintLayout with a
 * guide image, three smaller images, two titles, an info text, a close icon and a button. inflate
 * hands the new view to bind. bind looks up nine ids one after another and stores each under a
 * typed field, or throws, naming the first one missing. The public rootView is that inner
 * ConstraintLayout, while getRoot returns the outer FrameLayout that was passed in.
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

public final class DialogStarGuideBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot; it is not the ConstraintLayout stored in
   * rootView.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Typed as TextView, so only text and click methods are reachable without a cast.
   */
  @NonNull
  public final TextView guideBtn;

  @NonNull
  public final ImageView guideClose;

  /**
   * guideImage1, guideImage2 and guideImage3 come from guide_image_1, guide_image_2 and
   * guide_image_3 in that order, so each index matches the id's suffix.
   */
  @NonNull
  public final ImageView guideImage1;

  @NonNull
  public final ImageView guideImage2;

  @NonNull
  public final ImageView guideImage3;

  @NonNull
  public final TextView guideInfo;

  @NonNull
  public final TextView guideTitle1;

  @NonNull
  public final TextView guideTitle2;

  @NonNull
  public final ImageView ivGuide;

  /**
   * An inner ConstraintLayout found by the id rootView. To show or remove the whole dialog, use
   * getRoot instead.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Private; bind calls it only after every lookup came back non-null.
   */
  private DialogStarGuideBinding(@NonNull FrameLayout rootLayout, @NonNull TextView guideBtn,
      @NonNull ImageView guideClose, @NonNull ImageView guideImage1, @NonNull ImageView guideImage2,
      @NonNull ImageView guideImage3, @NonNull TextView guideInfo, @NonNull TextView guideTitle1,
      @NonNull TextView guideTitle2, @NonNull ImageView ivGuide,
      @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.guideBtn = guideBtn;
    this.guideClose = guideClose;
    this.guideImage1 = guideImage1;
    this.guideImage2 = guideImage2;
    this.guideImage3 = guideImage3;
    this.guideInfo = guideInfo;
    this.guideTitle1 = guideTitle1;
    this.guideTitle2 = guideTitle2;
    this.ivGuide = ivGuide;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Without a parent, the root's layout_ attributes produce no layout params until the view is
   * added somewhere.
   */
  @NonNull
  public static DialogStarGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStarGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself reaches bind. Attaching, when requested,
    // happens next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_star_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order from guide_btn to rootView, and id always holds the current one,
   * so a layout missing guide_info and iv_guide reports guide_info.
   */
  @NonNull
  public static DialogStarGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guide_btn;
      TextView guideBtn = rootView.findViewById(id);
      if (guideBtn == null) {
        break missingId;
      }

      id = R.id.guide_close;
      ImageView guideClose = rootView.findViewById(id);
      if (guideClose == null) {
        break missingId;
      }

      id = R.id.guide_image_1;
      ImageView guideImage1 = rootView.findViewById(id);
      if (guideImage1 == null) {
        break missingId;
      }

      id = R.id.guide_image_2;
      ImageView guideImage2 = rootView.findViewById(id);
      if (guideImage2 == null) {
        break missingId;
      }

      id = R.id.guide_image_3;
      ImageView guideImage3 = rootView.findViewById(id);
      if (guideImage3 == null) {
        break missingId;
      }

      id = R.id.guide_info;
      TextView guideInfo = rootView.findViewById(id);
      if (guideInfo == null) {
        break missingId;
      }

      id = R.id.guide_title_1;
      TextView guideTitle1 = rootView.findViewById(id);
      if (guideTitle1 == null) {
        break missingId;
      }

      id = R.id.guide_title_2;
      TextView guideTitle2 = rootView.findViewById(id);
      if (guideTitle2 == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      // Checked last, so a layout lacking only this id still fails, but only after the other nine
      // lookups have succeeded.
      id = R.id.rootView;
      ConstraintLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      // The outer cast happens only here, so a root that is not a FrameLayout throws
      // ClassCastException after all lookups pass.
      return new DialogStarGuideBinding((FrameLayout) rootView, guideBtn, guideClose, guideImage1,
          guideImage2, guideImage3, guideInfo, guideTitle1, guideTitle2, ivGuide, rootView2);
    }
    // The numeric id becomes a package:type/entry name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
