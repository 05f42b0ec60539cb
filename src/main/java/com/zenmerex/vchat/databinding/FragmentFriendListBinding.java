/*
 * Binds the fragment_friend_list layout, a LinearLayout root with seven required children:
 * ImageViews, a LottieAnimationView, a nested LinearLayout, a RecyclerView, a SwipeRefreshLayout
 * and a TextView. inflate forwards the inflated root to bind, which finds each child by id. bind
 * builds the binding once all of them are present and otherwise throws a NullPointerException
 * naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentFriendListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFriendApply;

  /**
   * Typed as LottieAnimationView; the view with id iv_friend_new_apply must be of that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivFriendNewApply;

  @NonNull
  public final ImageView ivZone;

  @NonNull
  public final LinearLayout layoutFriendApply;

  /**
   * Looked up by R.id.recyclerview, all lower case, which is a separate resource name from
   * R.id.recyclerView used by the feed and comment layouts.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvFriendApply;

  /**
   * ivFriendApply and ivZone are both ImageView, so swapping those two arguments would compile and
   * silently mislabel the fields.
   */
  public FragmentFriendListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFriendApply,
      @NonNull LottieAnimationView ivFriendNewApply, @NonNull ImageView ivZone,
      @NonNull LinearLayout layoutFriendApply, @NonNull RecyclerView recyclerview,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvFriendApply) {
    this.rootView = rootView;
    this.ivFriendApply = ivFriendApply;
    this.ivFriendNewApply = ivFriendNewApply;
    this.ivZone = ivZone;
    this.layoutFriendApply = layoutFriendApply;
    this.recyclerview = recyclerview;
    this.swipeRefresh = swipeRefresh;
    this.tvFriendApply = tvFriendApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params, and any attaching happens next, so the
    // layout root is what gets bound.
    View root = inflater.inflate(R.layout.fragment_friend_list, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With both ivZone and tv_friend_apply absent, id is R.id.ivZone at the first break, so the
   * later view is never checked or named.
   */
  @NonNull
  public static FragmentFriendListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_friend_apply;
      ImageView ivFriendApply = rootView.findViewById(id);
      if (ivFriendApply == null) {
        break missingId;
      }

      id = R.id.iv_friend_new_apply;
      LottieAnimationView ivFriendNewApply = rootView.findViewById(id);
      if (ivFriendNewApply == null) {
        break missingId;
      }

      id = R.id.ivZone;
      ImageView ivZone = rootView.findViewById(id);
      if (ivZone == null) {
        break missingId;
      }

      id = R.id.layout_friend_apply;
      LinearLayout layoutFriendApply = rootView.findViewById(id);
      if (layoutFriendApply == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_friend_apply;
      TextView tvFriendApply = rootView.findViewById(id);
      if (tvFriendApply == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has succeeded.
      return new FragmentFriendListBinding((LinearLayout) rootView, ivFriendApply, ivFriendNewApply,
          ivZone, layoutFriendApply, recyclerview, swipeRefresh, tvFriendApply);
    }
    // getResourceName gives the package:id/entry form, so the message names the missing view by
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
