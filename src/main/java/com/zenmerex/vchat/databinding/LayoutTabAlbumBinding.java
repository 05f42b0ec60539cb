/*
 * Binds the album tab layout, a FrameLayout root holding one required TextView. Both inflate
 * overloads end in bind, which throws naming the id if the text view is missing.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutTabAlbumBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as FrameLayout; bind casts the root to that class.
   */
  private final FrameLayout rootView;

  public final TextView text;

  private LayoutTabAlbumBinding(FrameLayout rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller attaches getRoot where needed.
   */
  public static LayoutTabAlbumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTabAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root; attaching, if asked,
    // happens via addView below.
    View root = inflater.inflate(R.layout.layout_tab_album, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTabAlbumBinding bind(View rootView) {
    int id;
    // With one lookup, the only id a break can report is the text view's.
    missingId: {
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutTabAlbumBinding((FrameLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
