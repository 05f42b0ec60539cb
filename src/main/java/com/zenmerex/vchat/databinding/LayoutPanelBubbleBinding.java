/*
 * Binds a layout whose children are inflated straight into a caller-supplied parent, exposing only
 * its RecyclerView. The parent becomes the binding's root, because this layout contributes no
 * single root view of its own.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutPanelBubbleBinding implements ViewBinding {
  /**
   * Typed as a plain View because it holds whatever parent or view was passed in, not a view
   * created by this layout.
   */
  private final View rootView;

  public final RecyclerView recyclerView;

  private LayoutPanelBubbleBinding(View rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag: inflating with a non-null root adds the children to parent, so a null
   * parent is rejected up front with an exception naming the argument.
   */
  public static LayoutPanelBubbleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_panel_bubble, parent);
    // Binds against parent rather than the inflater's result, because the children now live
    // directly inside it.
    return bind(parent);
  }

  public static LayoutPanelBubbleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutPanelBubbleBinding(rootView, recyclerView);
    }
    // Reached when no recycler_view exists under rootView; the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
