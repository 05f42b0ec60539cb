/*
 * Binds the liked-user info row, a RelativeLayout root with a round header icon, a like time text
 * and a user name text. inflate passes the new tree to bind, which looks up headerIcon, likeTime
 * and userName in that order and returns a binding only when all three are present. The first
 * absent id is turned into its resource name and thrown in a NullPointerException.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemFeedLikeUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView headerIcon;

  @NonNull
  public final TextView likeTime;

  @NonNull
  public final TextView userName;

  private LayoutItemFeedLikeUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView headerIcon, @NonNull TextView likeTime,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.likeTime = likeTime;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFeedLikeUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedLikeUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the root take layout params from parent; a true
    // flag adds it below and then needs parent non-null.
    View root = inflater.inflate(R.layout.layout_item_feed_like_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedLikeUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerIcon;
      CircleImageView headerIcon = rootView.findViewById(id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.likeTime;
      TextView likeTime = rootView.findViewById(id);
      if (likeTime == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new LayoutItemFeedLikeUserInfoBinding((RelativeLayout) rootView, headerIcon, likeTime,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
