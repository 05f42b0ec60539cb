/*
 * Wraps the chatv3_item_daily_top layout. inflate builds the view tree, and bind finds five
 * required children by id and keeps them in final fields under a LinearLayout root. Callers use
 * the public fields for the children and getRoot for the container.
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

public final class Chatv3ItemDailyTopBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivSendState;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to build an instance, and each field is set once here and
   * never reassigned.
   */
  private Chatv3ItemDailyTopBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivSendState, @NonNull TextView tvName,
      @NonNull TextView tvRecommend, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSendState = ivSendState;
    this.tvName = tvName;
    this.tvRecommend = tvRecommend;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemDailyTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to supply layout params for the root, with attachToRoot
   * false. Attaching is done by the addView call below, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static Chatv3ItemDailyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chatv3_item_daily_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemDailyTopBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each step stores the id before searching, and a null result breaks out of the labeled block
    // to the throw below with id still naming that view. Lookups run in the order shown, so only
    // the first missing view is reported.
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

      id = R.id.tvRecommend;
      TextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new Chatv3ItemDailyTopBinding((LinearLayout) rootView, ivAvatar, ivSendState, tvName,
          tvRecommend, tvTime);
    }
    // getResourceName turns the int into a "package:type/entry" string. For example, a missing
    // tvName gives "Missing required view with ID: <package>:id/tvName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
