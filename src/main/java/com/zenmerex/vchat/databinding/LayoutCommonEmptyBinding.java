/*
 * Binds the common empty-state layout, a LinearLayout root holding a text view and an image view.
 * The inflate overloads create the root detached from any parent, add it to the parent only when
 * asked, and pass it to bind, which checks both child ids and casts the root. The root is kept
 * twice, in the private field used by getRoot and in the public rootView field.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class LayoutCommonEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView loadingMoreIcon;

  @NonNull
  public final LinearLayout rootView;

  /**
   * rootView_ and rootView receive the same LinearLayout from bind.
   */
  private LayoutCommonEmptyBinding(@NonNull LinearLayout rootView_, @NonNull TextView content,
      @NonNull ImageView loadingMoreIcon, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.content = content;
    this.loadingMoreIcon = loadingMoreIcon;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutCommonEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; the explicit addView below does the adding when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_common_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.loading_more_icon;
      ImageView loadingMoreIcon = rootView.findViewById(id);
      if (loadingMoreIcon == null) {
        break missingId;
      }

      // The root is taken by a cast rather than an id lookup, so a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new LayoutCommonEmptyBinding((LinearLayout) rootView, content, loadingMoreIcon,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
