/*
 * Binds the filter panel layout to typed fields. `inflate` builds the view tree and passes it to
 * `bind`, which looks up three required child views by id and stores them, with the `LinearLayout`
 * root, in one immutable holder. A missing child stops construction with an exception that names
 * its resource id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutFilterPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View closeView;

  public final ImageView filterCloseView;

  public final RecyclerView filterRecyclerView;

  /**
   * Private, so a holder only comes from `bind`, which has already checked that every field is
   * non-null.
   */
  private LayoutFilterPanelBinding(LinearLayout rootView, View closeView, ImageView filterCloseView,
      RecyclerView filterRecyclerView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.filterCloseView = filterCloseView;
    this.filterRecyclerView = filterRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutFilterPanelBinding bind(View rootView) {
    int id;
    // Each step stores its id in `id` before searching, so a break out of this labeled block
    // leaves `id` holding the id that failed, and the code after the block turns it into the
    // exception message.
    missingId: {
      id = R.id.close_view;
      View closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.filter_close_view;
      ImageView filterCloseView = rootView.findViewById(id);
      if (filterCloseView == null) {
        break missingId;
      }

      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = rootView.findViewById(id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a `LinearLayout`; any other view type fails here with
      // `ClassCastException`, even though all lookups succeeded.
      return new LayoutFilterPanelBinding((LinearLayout) rootView, closeView, filterCloseView,
          filterRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutFilterPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFilterPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing `parent` with attach false lets `parent` supply layout parameters while the tree
    // stays detached; it is added only when asked, so `attachToParent` true needs a non-null
    // `parent`.
    View root = inflater.inflate(R.layout.layout_filter_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
