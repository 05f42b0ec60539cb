/*
 * Binds chatv3_item_notice. bind finds two text views by id and stores them with the LinearLayout
 * root, and it throws with the resource name of the first id that is missing.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class Chatv3ItemNoticeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTime;

  private Chatv3ItemNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNotice,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvNotice = tvNotice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides the root's layout params; the addView below attaches it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chatv3_item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemNoticeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // tvNotice is searched before tvTime. If both are missing, the message ends in
    // "<package>:id/tvNotice", and tvTime is never looked up.
    missingId: {
      id = R.id.tvNotice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new Chatv3ItemNoticeBinding((LinearLayout) rootView, tvNotice, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
