/*
 * Binds the chatv3_item_common_top header: a LinearLayout root with a circular avatar, a
 * send-state ImageView and name and time TextViews. Besides standalone inflation, other bindings
 * pass the view found under their topLayout id to bind. This method's checks therefore run inside
 * their bind calls, and its exception propagates out of them.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class Chatv3ItemCommonTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivSendState;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private Chatv3ItemCommonTopBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivSendState, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSendState = ivSendState;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemCommonTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemCommonTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters, and the view is added by addView below, so parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.chatv3_item_common_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemCommonTopBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in the order ivAvatar, ivSendState, tvName, tvTime. With only tvTime absent,
    // three lookups succeed, id ends at R.id.tvTime and the message names tvTime.
    missingId: {
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSendState;
      ImageView ivSendState = rootView.findViewById(id);
      if (ivSendState == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The header root must be a LinearLayout, or this cast throws ClassCastException, which also
      // escapes from any enclosing binding's bind.
      return new Chatv3ItemCommonTopBinding((LinearLayout) rootView, ivAvatar, ivSendState, tvName,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
