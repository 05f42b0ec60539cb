/*
 * Binds the stub_empty_view layout, rooted in a LinearLayout, to a holder for its image and title
 * views. Both inflate overloads reach bind, which looks up the image first and the title second,
 * throwing a NullPointerException that names the first id missing.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class StubEmptyViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivEmptyImg;

  public final TextView tvEmptyTitle;

  private StubEmptyViewBinding(LinearLayout rootView, ImageView ivEmptyImg, TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.ivEmptyImg = ivEmptyImg;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StubEmptyViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with false so the returned view is the layout root; parent.addView then attaches it
   * when requested, which needs a non-null parent.
   */
  public static StubEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StubEmptyViewBinding bind(View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.ivEmptyImg;
      ImageView ivEmptyImg = rootView.findViewById(id);
      if (ivEmptyImg == null) {
        break missingId;
      }

      // Reached only when the image was found; if both are absent, the error names ivEmptyImg.
      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = rootView.findViewById(id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new StubEmptyViewBinding((LinearLayout) rootView, ivEmptyImg, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
