/*
 * Binds the activity_ali_certify_info layout, whose root must be a FrameLayout, to nine typed
 * child views. inflate creates the tree and passes its root to bind. bind resolves every child by
 * ID and builds the binding only if all nine exist; otherwise it throws a NullPointerException
 * naming the first missing ID. Once built, the binding's fields are final and never null.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAliCertifyInfoBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a FrameLayout, the type that bind casts to.
   */
  private final FrameLayout rootView;

  public final ImageView helperArrow;

  public final TextView helperContent;

  public final TextView helperTitle;

  public final ImageView ivBack;

  public final TextView nameInfo;

  public final TextView nameLabel;

  public final TextView numberInfo;

  public final TextView numberLabel;

  public final TextView tvTitle;

  /**
   * Seven of the nine child parameters are TextView, so a reordered argument in bind would compile
   * yet wire the wrong view.
   */
  private ActivityAliCertifyInfoBinding(FrameLayout rootView, ImageView helperArrow,
      TextView helperContent, TextView helperTitle, ImageView ivBack, TextView nameInfo,
      TextView nameLabel, TextView numberInfo, TextView numberLabel, TextView tvTitle) {
    this.rootView = rootView;
    this.helperArrow = helperArrow;
    this.helperContent = helperContent;
    this.helperTitle = helperTitle;
    this.ivBack = ivBack;
    this.nameInfo = nameInfo;
    this.nameLabel = nameLabel;
    this.numberInfo = numberInfo;
    this.numberLabel = numberLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityAliCertifyInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. Inflation itself never attaches; the root
   * is added to parent afterwards.
   */
  public static ActivityAliCertifyInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ali_certify_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAliCertifyInfoBinding bind(View rootView) {
    int id;
    // Each step records its ID first. If number_info is missing, number_label and tv_title are not
    // searched and the message names number_info.
    missingId: {
      id = R.id.helper_arrow;
      ImageView helperArrow = rootView.findViewById(id);
      if (helperArrow == null) {
        break missingId;
      }

      id = R.id.helper_content;
      TextView helperContent = rootView.findViewById(id);
      if (helperContent == null) {
        break missingId;
      }

      id = R.id.helper_title;
      TextView helperTitle = rootView.findViewById(id);
      if (helperTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.name_info;
      TextView nameInfo = rootView.findViewById(id);
      if (nameInfo == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.number_info;
      TextView numberInfo = rootView.findViewById(id);
      if (numberInfo == null) {
        break missingId;
      }

      id = R.id.number_label;
      TextView numberLabel = rootView.findViewById(id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException, not the missing-ID error, when the root is not a
      // FrameLayout.
      return new ActivityAliCertifyInfoBinding((FrameLayout) rootView, helperArrow, helperContent,
          helperTitle, ivBack, nameInfo, nameLabel, numberInfo, numberLabel, tvTitle);
    }
    // Only reached by a break, so id always names a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
