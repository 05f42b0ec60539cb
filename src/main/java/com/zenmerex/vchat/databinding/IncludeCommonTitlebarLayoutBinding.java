/*
 * Binds the include_common_titlebar_layout views: a back icon, a title text and a FrameLayout root
 * that is also exposed as the toolbar. Both inflate overloads end in bind. bind checks the back
 * icon first and the title second. If both are missing, the error names only the back icon.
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

public final class IncludeCommonTitlebarLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivBack;

  /**
   * Same FrameLayout object that getRoot returns, exposed under a second name.
   */
  public final FrameLayout toolbar;

  public final TextView tvTitle;

  private IncludeCommonTitlebarLayoutBinding(FrameLayout rootView, ImageView ivBack,
      FrameLayout toolbar, TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static IncludeCommonTitlebarLayoutBinding inflate(LayoutInflater inflater) {
    // Inflates detached and with no parent, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  public static IncludeCommonTitlebarLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build matching layout params; the view is added just
    // below, and only when attachToParent is true. A null parent with true fails in addView.
    View root = inflater.inflate(R.layout.include_common_titlebar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeCommonTitlebarLayoutBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout toolbar = (FrameLayout) rootView;

      // Overwriting id before each lookup means that, on a break, id names the view that just
      // failed.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeCommonTitlebarLayoutBinding((FrameLayout) rootView, ivBack, toolbar,
          tvTitle);
    }
    // getResourceName gives the full "package:type/entry" name, which the message shows instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
