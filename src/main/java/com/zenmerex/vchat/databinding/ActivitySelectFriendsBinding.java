/*
 * Binds the select-friends screen: a list, a stub for the empty state and two text views, all of
 * them required. inflate creates the layout and delegates to bind, which returns the binding only
 * when every id resolves and otherwise throws naming the missing view.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySelectFriendsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerview;

  /**
   * Holds the ViewStub itself; once the stub is inflated it leaves the hierarchy, and this field
   * still refers to the stub, not to the view that replaced it.
   */
  public final ViewStub stubEmptyView;

  public final TextView tvConfirm;

  public final TextView tvTitle;

  private ActivitySelectFriendsBinding(ConstraintLayout rootView, RecyclerView recyclerview, ViewStub stubEmptyView, TextView tvConfirm, TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.stubEmptyView = stubEmptyView;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectFriendsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySelectFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root; addView below does that, so bind always starts from
    // this layout's root.
    View root = inflater.inflate(R.layout.activity_select_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectFriendsBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.stub_empty_view;
      ViewStub stubEmptyView = rootView.findViewById(id);
      if (stubEmptyView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivitySelectFriendsBinding((ConstraintLayout) rootView, recyclerview, stubEmptyView, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
