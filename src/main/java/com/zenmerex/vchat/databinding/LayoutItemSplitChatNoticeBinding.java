/*
 * Binds the layout_item_split_chat_notice resource, whose root must be a ConstraintLayout holding
 * one required TextView with id tv_msg_time. The inflate overloads build the tree and call bind,
 * which checks for that single child and throws with its resource name if it is absent.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class LayoutItemSplitChatNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMsgTime;

  private LayoutItemSplitChatNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMsgTime) {
    this.rootView = rootView;
    this.tvMsgTime = tvMsgTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutItemSplitChatNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSplitChatNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. The inflated root is returned, and it is attached below
    // only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_split_chat_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSplitChatNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_msg_time;
      TextView tvMsgTime = rootView.findViewById(id);
      if (tvMsgTime == null) {
        break missingId;
      }

      return new LayoutItemSplitChatNoticeBinding((ConstraintLayout) rootView, tvMsgTime);
    }
    // id can only be R.id.tv_msg_time here, since it is the one id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
