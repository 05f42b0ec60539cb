/*
 * Gives typed access to the layout_item_moment_effect_panel layout: three ImageViews, a
 * ProgressBar and a TextView under a ConstraintLayout root. inflate passes the inflated root to
 * bind, which looks up the children by id in a fixed order. bind casts the root between the
 * progress bar and text lookups, and throws a NullPointerException naming the first id not found.
 * The root is stored twice, as the private root that getRoot returns and as the public rootView
 * field; both are the same object.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemMomentEffectPanelBinding implements ViewBinding {

  /**
   * Returned by getRoot; the same object as rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView downloadFlag;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  private LayoutItemMomentEffectPanelBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView cover, @NonNull ImageView downloadFlag, @NonNull ImageView ivSelected,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootView,
      @NonNull TextView text) {
    this.root = root;
    this.cover = cover;
    this.downloadFlag = downloadFlag;
    this.ivSelected = ivSelected;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemMomentEffectPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws at parent.addView. Otherwise the parent only
   * supplies layout parameters to the inflater.
   */
  @NonNull
  public static LayoutItemMomentEffectPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_moment_effect_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMomentEffectPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be named in the error.
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.downloadFlag;
      ImageView downloadFlag = rootView.findViewById(id);
      if (downloadFlag == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast runs before the text lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when text is missing. The local is named rootView_ because
      // the parameter already holds the name rootView.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new LayoutItemMomentEffectPanelBinding((ConstraintLayout) rootView, cover, downloadFlag,
          ivSelected, progressBar, rootView_, text);
    }
    // If progress_bar is the only missing child, id holds progress_bar's value here and the
    // message ends with id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
