/*
 * Binds the time-row layout: either inflate overload inflates it and hands the root to bind, which
 * resolves the single TextView by id and wraps it with the root ConstraintLayout.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemSplitChatTimeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMsgTime;

  private LayoutItemSplitChatTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMsgTime) {
    this.rootView = rootView;
    this.tvMsgTime = tvMsgTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSplitChatTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSplitChatTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; attaching then goes through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_split_chat_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSplitChatTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup, id can hold nothing but R.id.tv_msg_time when the block breaks, so
    // that is the only name the exception can carry.
    missingId: {
      id = R.id.tv_msg_time;
      TextView tvMsgTime = (TextView) rootView.findViewById(id);
      if (tvMsgTime == null) {
        break missingId;
      }

      return new LayoutItemSplitChatTimeBinding((ConstraintLayout) rootView, tvMsgTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
