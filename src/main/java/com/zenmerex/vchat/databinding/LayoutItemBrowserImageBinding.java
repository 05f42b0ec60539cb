/*
 * Binds layout_item_browser_image, whose root is itself the ImageView ivContent, so no child
 * lookup is needed. bind only checks for null, casts the root and stores it in both fields.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemBrowserImageBinding implements ViewBinding {

  public final ImageView rootView;

  public final ImageView ivContent;

  public LayoutItemBrowserImageBinding(ImageView rootView, ImageView ivContent) {
    this.rootView = rootView;
    this.ivContent = ivContent;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBrowserImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBrowserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches; addView below does that when asked, and it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_item_browser_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBrowserImageBinding bind(@NonNull View rootView) {
    // This check guards the annotated parameter at run time, throwing with the parameter name
    // instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the ivContent view, and the cast throws ClassCastException if the layout
    // root is some other type.
    ImageView ivContent = (ImageView) rootView;

    return new LayoutItemBrowserImageBinding(ivContent, ivContent);
  }
}
