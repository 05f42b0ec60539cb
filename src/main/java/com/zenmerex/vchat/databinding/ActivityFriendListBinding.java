/*
 * Binds the friend-list screen layout to typed fields, so callers reach its child views without
 * repeated lookups. Callers either inflate the layout through an inflate method or pass an already
 * inflated root to bind. Both routes end in bind, which resolves every child by id and hands them
 * to the private constructor. Because the fields are final, an instance stays tied to the one view
 * tree it was built from.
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

public final class ActivityFriendListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is private, while each child view is a
   * public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFriendApply;

  @NonNull
  public final LottieAnimationView ivFriendNewApply;

  @NonNull
  public final ImageView ivZone;

  @NonNull
  public final LinearLayout layoutFriendApply;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvFriendApply;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivityFriendListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFriendApply, @NonNull LottieAnimationView ivFriendNewApply,
      @NonNull ImageView ivZone, @NonNull LinearLayout layoutFriendApply,
      @NonNull RecyclerView recyclerview, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvFriendApply, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFriendApply = ivFriendApply;
    this.ivFriendNewApply = ivFriendNewApply;
    this.ivZone = ivZone;
    this.layoutFriendApply = layoutFriendApply;
    this.recyclerview = recyclerview;
    this.swipeRefresh = swipeRefresh;
    this.tvFriendApply = tvFriendApply;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent.
    // Attaching is then done by hand with addView, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break out of this labeled block therefore leaves
    // id holding the first view not found, and later ids are never checked.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new ActivityFriendListBinding((LinearLayout) rootView, ivBack, ivFriendApply,
          ivFriendNewApply, ivZone, layoutFriendApply, recyclerview, swipeRefresh, tvFriendApply,
          tvTitle);
    }
    // Turns the numeric id into its resource name, such as package:id/tv_title when tv_title was
    // the first missing view, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
