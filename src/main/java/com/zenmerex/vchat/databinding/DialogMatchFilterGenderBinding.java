/*
 * Binds the dialog_match_filter_gender layout to seven typed views under a ConstraintLayout root.
 * The inflate overloads inflate the layout and pass its root to bind. bind checks each required id
 * in turn and throws with the first absent one; otherwise it hands the views to the private
 * constructor.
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

import androidx.viewbinding.ViewBinding;

/**
 * View references for dialog_match_filter_gender.
 */
public final class DialogMatchFilterGenderBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the very view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final ImageView ivRainbow;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvConfirm;

  private DialogMatchFilterGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivFemale, @NonNull ImageView ivMale,
      @NonNull ImageView ivRainbow, @NonNull TextView textView2, @NonNull TextView tvAll,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.ivRainbow = ivRainbow;
    this.textView2 = textView2;
    this.tvAll = tvAll;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchFilterGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchFilterGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is the layout root rather than
    // parent. Parent still supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(com.zenmerex.vchat.R.layout.dialog_match_filter_gender, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchFilterGenderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // id tracks the lookup in progress, and after a break it still holds the id that returned
    // null. For example, if ivClose and ivFemale were found but ivMale was not, it holds ivMale.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.ivFemale;
      ImageView ivFemale = rootView.findViewById(id);
      if (ivFemale == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.ivMale;
      ImageView ivMale = rootView.findViewById(id);
      if (ivMale == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.ivRainbow;
      ImageView ivRainbow = rootView.findViewById(id);
      if (ivRainbow == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast comes last, after all seven children are confirmed present.
      return new DialogMatchFilterGenderBinding((ConstraintLayout) rootView, ivClose, ivFemale,
          ivMale, ivRainbow, textView2, tvAll, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the failing id, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
