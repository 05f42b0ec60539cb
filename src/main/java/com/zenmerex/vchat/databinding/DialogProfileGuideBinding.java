/*
 * Binds the dialog_profile_guide layout to ten typed child views under a ConstraintLayout root.
 * Four of them are declared only as plain View, and one is a GuideMaskView from the feed view
 * package. bind looks up the ten ids in a fixed order and throws, naming the first missing one. It
 * then passes the root twice: once as the getRoot value and once as the public rootView field.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.feed.view.GuideMaskView;

import androidx.viewbinding.ViewBinding;

public final class DialogProfileGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot. It and the public rootView field refer to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView guideAction;

  /**
   * Declared as plain View, so the layout may use any view class for guide_arrow, but only View
   * methods are available without a cast.
   */
  @NonNull
  public final View guideArrow;

  @NonNull
  public final View guideBackground;

  @NonNull
  public final ImageView guideClose;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final View guideImageBackground;

  /**
   * findViewById's generic result is cast to GuideMaskView on assignment, so a different class
   * under guide_mask fails with ClassCastException in bind.
   */
  @NonNull
  public final GuideMaskView guideMask;

  @NonNull
  public final TextView guideSubtitle;

  @NonNull
  public final View guideTab;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final ConstraintLayout rootView;

  private DialogProfileGuideBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView guideAction, @NonNull View guideArrow, @NonNull View guideBackground,
      @NonNull ImageView guideClose, @NonNull ImageView guideImage,
      @NonNull View guideImageBackground, @NonNull GuideMaskView guideMask,
      @NonNull TextView guideSubtitle, @NonNull View guideTab, @NonNull TextView guideTitle,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.guideAction = guideAction;
    this.guideArrow = guideArrow;
    this.guideBackground = guideBackground;
    this.guideClose = guideClose;
    this.guideImage = guideImage;
    this.guideImageBackground = guideImageBackground;
    this.guideMask = guideMask;
    this.guideSubtitle = guideSubtitle;
    this.guideTab = guideTab;
    this.guideTitle = guideTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogProfileGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the layout's own root is returned for bind.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_profile_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileGuideBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // For example, if guide_close is missing, guide_action, guide_arrow and guide_background are
    // found first. id then holds guide_close when control breaks out, and the message names it.
    missingId: {
      id = R.id.guide_action;
      TextView guideAction = rootView.findViewById(id);
      if (guideAction == null) {
        break missingId;
      }

      id = R.id.guide_arrow;
      View guideArrow = rootView.findViewById(id);
      if (guideArrow == null) {
        break missingId;
      }

      id = R.id.guide_background;
      View guideBackground = rootView.findViewById(id);
      if (guideBackground == null) {
        break missingId;
      }

      id = R.id.guide_close;
      ImageView guideClose = rootView.findViewById(id);
      if (guideClose == null) {
        break missingId;
      }

      id = R.id.guide_image;
      ImageView guideImage = rootView.findViewById(id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guide_image_background;
      View guideImageBackground = rootView.findViewById(id);
      if (guideImageBackground == null) {
        break missingId;
      }

      id = R.id.guide_mask;
      GuideMaskView guideMask = rootView.findViewById(id);
      if (guideMask == null) {
        break missingId;
      }

      id = R.id.guide_subtitle;
      TextView guideSubtitle = rootView.findViewById(id);
      if (guideSubtitle == null) {
        break missingId;
      }

      id = R.id.guide_tab;
      View guideTab = rootView.findViewById(id);
      if (guideTab == null) {
        break missingId;
      }

      id = R.id.guide_title;
      TextView guideTitle = rootView.findViewById(id);
      if (guideTitle == null) {
        break missingId;
      }

      // No lookup here: rootView1 is the root itself, so unlike the other fields it cannot be
      // missing and needs no id.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // The first and last constructor arguments are both this same root.
      return new DialogProfileGuideBinding((ConstraintLayout) rootView, guideAction, guideArrow,
          guideBackground, guideClose, guideImage, guideImageBackground, guideMask, guideSubtitle,
          guideTab, guideTitle, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
