/*
 * Binds the stub_chat_input_more_menu layout, whose root must be a FrameLayout, to a holder
 * exposing its RecyclerView and LinearLayout children. Either inflate overload ends in bind, which
 * finds both children by id and throws a NullPointerException naming the first one missing.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class StubChatInputMoreMenuBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView actionMoreRecyclerView;

  public final LinearLayout contentLayout;

  private StubChatInputMoreMenuBinding(FrameLayout rootView,
      RecyclerView actionMoreRecyclerView, LinearLayout contentLayout) {
    this.rootView = rootView;
    this.actionMoreRecyclerView = actionMoreRecyclerView;
    this.contentLayout = contentLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static StubChatInputMoreMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the returned view as the layout root, so bind sees it;
   * attaching happens afterward through addView.
   */
  public static StubChatInputMoreMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_chat_input_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up actionMoreRecyclerView before contentLayout, so when both are absent only the first
   * id is reported.
   */
  public static StubChatInputMoreMenuBinding bind(View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.actionMoreRecyclerView;
      RecyclerView actionMoreRecyclerView = rootView.findViewById(id);
      if (actionMoreRecyclerView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new StubChatInputMoreMenuBinding((FrameLayout) rootView, actionMoreRecyclerView,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
