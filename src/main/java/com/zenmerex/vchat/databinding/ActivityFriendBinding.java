/*
 * Holds typed references to the views of the activity_friend layout, so callers can reach them
 * without doing their own lookups. Either inflate overload creates the layout and hands the new
 * tree to bind, or a caller passes an already inflated tree straight to bind. bind looks up each
 * required child by id in a fixed order and builds the holder only when every one is present. The
 * first absent child stops binding with a NullPointerException that names its id, so a partly
 * bound holder is never returned.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.viewpager.MainViewPager;

import androidx.viewbinding.ViewBinding;

public final class ActivityFriendBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root view both here and to the public rootView
   * field, so both fields name one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivAddFriendEnter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvFollowFansTab;

  @NonNull
  public final TextView tvFollowFollowTab;

  @NonNull
  public final TextView tvFollowFriendTab;

  @NonNull
  public final TextView tvFriendTitle;

  @NonNull
  public final MainViewPager viewPager;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityFriendBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivAddFriendEnter, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout titleContainer,
      @NonNull TextView tvFollowFansTab, @NonNull TextView tvFollowFollowTab,
      @NonNull TextView tvFollowFriendTab, @NonNull TextView tvFriendTitle,
      @NonNull MainViewPager viewPager) {
    this.rootView_ = rootView_;
    this.ivAddFriendEnter = ivAddFriendEnter;
    this.ivBack = ivBack;
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.tvFollowFansTab = tvFollowFansTab;
    this.tvFollowFollowTab = tvFollowFollowTab;
    this.tvFollowFriendTab = tvFollowFriendTab;
    this.tvFriendTitle = tvFriendTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself and not the
    // parent. When a parent is given, it still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.activity_friend, parent, false);
    // attachToParent set to true needs a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that was not found.
    int id;
    // Each lookup stores its id before searching, so after a break, id holds the id that failed.
    // For example, if iv_add_friend_enter exists but iv_back does not, id holds R.id.iv_back when
    // control reaches the throw.
    missingId: {
      id = R.id.iv_add_friend_enter;
      ImageView ivAddFriendEnter = rootView.findViewById(id);
      if (ivAddFriendEnter == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast only after the first two lookups succeed. A tree whose root is not a
      // ConstraintLayout therefore fails here with ClassCastException, unless one of those two
      // views was already missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title_container;
      ConstraintLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_follow_fans_tab;
      TextView tvFollowFansTab = rootView.findViewById(id);
      if (tvFollowFansTab == null) {
        break missingId;
      }

      id = R.id.tv_follow_follow_tab;
      TextView tvFollowFollowTab = rootView.findViewById(id);
      if (tvFollowFollowTab == null) {
        break missingId;
      }

      id = R.id.tv_follow_friend_tab;
      TextView tvFollowFriendTab = rootView.findViewById(id);
      if (tvFollowFriendTab == null) {
        break missingId;
      }

      id = R.id.tv_friend_title;
      TextView tvFriendTitle = rootView.findViewById(id);
      if (tvFriendTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MainViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityFriendBinding((ConstraintLayout) rootView, ivAddFriendEnter, ivBack, root,
          titleContainer, tvFollowFansTab, tvFollowFollowTab, tvFollowFriendTab, tvFriendTitle,
          viewPager);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message reads like "Missing required view with ID: <package>:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
