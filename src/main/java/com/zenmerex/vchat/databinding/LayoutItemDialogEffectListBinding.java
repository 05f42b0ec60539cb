/*
 * Binds the dialog effect list item layout to typed fields. The layout is a LinearLayout root
 * holding a rounded cover image, a download flag, a selection mark, a progress bar and a text
 * label. inflate builds the views from the layout resource and delegates to bind, which finds each
 * child by id, casts the root, and constructs the instance once all lookups succeed.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;

public final class LayoutItemDialogEffectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView downloadFlag;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same object as root, the cast root view, which bind passes for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private LayoutItemDialogEffectListBinding(@NonNull LinearLayout root,
      @NonNull RoundedImageView cover, @NonNull ImageView downloadFlag,
      @NonNull ImageView ivSelected, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rootView1, @NonNull TextView text) {
    this.root = root;
    this.cover = cover;
    this.downloadFlag = downloadFlag;
    this.ivSelected = ivSelected;
    this.progressBar = progressBar;
    this.rootView = rootView1;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemDialogEffectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDialogEffectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. addView
    // attaches it when asked, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_dialog_effect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDialogEffectListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      RoundedImageView cover = rootView.findViewById(R.id.cover);
      if (cover == null) {
        id = R.id.cover;
        break missingId;
      }

      // The id constants here mix camelCase, like downloadFlag and ivSelected, with snake_case,
      // like progress_bar; each constant must match the id written in the layout.
      ImageView downloadFlag = rootView.findViewById(R.id.downloadFlag);
      if (downloadFlag == null) {
        id = R.id.downloadFlag;
        break missingId;
      }

      ImageView ivSelected = rootView.findViewById(R.id.ivSelected);
      if (ivSelected == null) {
        id = R.id.ivSelected;
        break missingId;
      }

      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      // The root is cast before text is checked, so a root that is not a LinearLayout raises
      // ClassCastException even when text is missing.
      LinearLayout rootView1 = (LinearLayout) rootView;

      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }

      return new LayoutItemDialogEffectListBinding((LinearLayout) rootView, cover, downloadFlag,
          ivSelected, progressBar, rootView1, text);
    }
    // For example, with cover through progress_bar present and text absent, id holds R.id.text and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
