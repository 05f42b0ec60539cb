/*
 * Binds the camera tab layout, a FrameLayout root with one required TextView under R.id.text. It
 * uses the same id name as the album tab, but each binding searches only its own inflated tree.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutTabCameraBinding implements ViewBinding {
  /**
   * Narrowed to FrameLayout in getRoot; bind casts the root to match.
   */
  private final FrameLayout rootView;

  public final TextView text;

  private LayoutTabCameraBinding(FrameLayout rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the returned root stands alone until the caller adds it.
   */
  public static LayoutTabCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTabCameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the manual addView below decides attaching, while a non-null parent
    // still lends layout params.
    View root = inflater.inflate(R.layout.layout_tab_camera, parent, false);
    // Needs a non-null parent whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTabCameraBinding bind(View rootView) {
    int id;
    // If the text view is absent, the break skips the constructor and falls through to the throw
    // with id still set.
    missingId: {
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast fails.
      return new LayoutTabCameraBinding((FrameLayout) rootView, text);
    }
    // Reports the missing id by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
