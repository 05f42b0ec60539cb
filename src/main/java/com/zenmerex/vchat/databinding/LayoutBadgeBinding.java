/*
 * Binds the layout_badge layout, a ConstraintLayout that contains one RecyclerView. inflate
 * creates the tree and passes it to bind. bind requires the badge_list view and otherwise throws
 * with that id's resource name.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutBadgeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView badgeList;

  private LayoutBadgeBinding(ConstraintLayout rootView, RecyclerView badgeList) {
    this.rootView = rootView;
    this.badgeList = badgeList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutBadgeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, addView throws a NullPointerException.
   */
  public static LayoutBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBadgeBinding bind(View rootView) {
    // Each missing view breaks out of the block to report its id.
    int id;
    missingId: {
      // findViewById also matches the root itself, so the lookup succeeds if either the root or a
      // descendant carries this id.
      RecyclerView badgeList = rootView.findViewById(R.id.badge_list);
      if (badgeList == null) {
        // id is assigned only on this failure path. On success it stays unassigned, which Java
        // accepts because id is read only after the break.
        id = R.id.badge_list;
        break missingId;
      }
      // A root that is not a ConstraintLayout fails here with ClassCastException, after the list
      // was found.
      return new LayoutBadgeBinding((ConstraintLayout) rootView, badgeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
