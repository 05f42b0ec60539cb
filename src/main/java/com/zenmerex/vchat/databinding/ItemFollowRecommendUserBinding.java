/*
 * Binds a recommended-user row whose FrameLayout root contains a ConstraintLayout container with
 * an avatar, a name, an info line and a follow view, plus a row of three feed images. inflate
 * builds the row from its layout, optionally appends it to a parent, and passes it to bind. bind
 * resolves all nine children by id in a fixed order. It returns a fully populated binding or
 * throws naming the first absent id, so callers can use every field without null checks.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFollowRecommendUserBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout-rooted rows, this root is a FrameLayout, so getRoot returns that
   * type. itemRecommendContainer is a separate ConstraintLayout found inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout followUserView;

  @NonNull
  public final CircleImageView itemRecommendAvatar;

  @NonNull
  public final ConstraintLayout itemRecommendContainer;

  @NonNull
  public final LinearLayout itemRecommendFeedContainer;

  /**
   * The three feed images are separate fields rather than a collection. Each one must exist in the
   * layout, because bind fails on the first that does not.
   */
  @NonNull
  public final ImageView ivRecommendFeed1;

  @NonNull
  public final ImageView ivRecommendFeed2;

  @NonNull
  public final ImageView ivRecommendFeed3;

  @NonNull
  public final TextView tvRecommendInfo;

  @NonNull
  public final TextView tvRecommendName;

  private ItemFollowRecommendUserBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout followUserView, @NonNull CircleImageView itemRecommendAvatar,
      @NonNull ConstraintLayout itemRecommendContainer,
      @NonNull LinearLayout itemRecommendFeedContainer, @NonNull ImageView ivRecommendFeed1,
      @NonNull ImageView ivRecommendFeed2, @NonNull ImageView ivRecommendFeed3,
      @NonNull TextView tvRecommendInfo, @NonNull TextView tvRecommendName) {
    this.rootView = rootView;
    this.followUserView = followUserView;
    this.itemRecommendAvatar = itemRecommendAvatar;
    this.itemRecommendContainer = itemRecommendContainer;
    this.itemRecommendFeedContainer = itemRecommendFeedContainer;
    this.ivRecommendFeed1 = ivRecommendFeed1;
    this.ivRecommendFeed2 = ivRecommendFeed2;
    this.ivRecommendFeed3 = ivRecommendFeed3;
    this.tvRecommendInfo = tvRecommendInfo;
    this.tvRecommendName = tvRecommendName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens below, and a true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_follow_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowRecommendUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example with nine lookups: if only iv_recommend_feed_2 is missing, the first five lookups
    // succeed. id is then set to R.id.iv_recommend_feed_2, and the break skips the last three
    // lookups.
    missingId: {
      id = R.id.follow_user_view;
      LinearLayout followUserView = rootView.findViewById(id);
      if (followUserView == null) {
        break missingId;
      }

      id = R.id.item_recommend_avatar;
      CircleImageView itemRecommendAvatar = rootView.findViewById(id);
      if (itemRecommendAvatar == null) {
        break missingId;
      }

      id = R.id.item_recommend_container;
      ConstraintLayout itemRecommendContainer = rootView.findViewById(id);
      if (itemRecommendContainer == null) {
        break missingId;
      }

      id = R.id.item_recommend_feed_container;
      LinearLayout itemRecommendFeedContainer = rootView.findViewById(id);
      if (itemRecommendFeedContainer == null) {
        break missingId;
      }

      id = R.id.iv_recommend_feed_1;
      ImageView ivRecommendFeed1 = rootView.findViewById(id);
      if (ivRecommendFeed1 == null) {
        break missingId;
      }

      id = R.id.iv_recommend_feed_2;
      ImageView ivRecommendFeed2 = rootView.findViewById(id);
      if (ivRecommendFeed2 == null) {
        break missingId;
      }

      id = R.id.iv_recommend_feed_3;
      ImageView ivRecommendFeed3 = rootView.findViewById(id);
      if (ivRecommendFeed3 == null) {
        break missingId;
      }

      id = R.id.tv_recommend_info;
      TextView tvRecommendInfo = rootView.findViewById(id);
      if (tvRecommendInfo == null) {
        break missingId;
      }

      id = R.id.tv_recommend_name;
      TextView tvRecommendName = rootView.findViewById(id);
      if (tvRecommendName == null) {
        break missingId;
      }

      // Requires the layout's root element to be a FrameLayout; any other root type throws
      // ClassCastException at this cast.
      return new ItemFollowRecommendUserBinding((FrameLayout) rootView, followUserView,
          itemRecommendAvatar, itemRecommendContainer, itemRecommendFeedContainer, ivRecommendFeed1,
          ivRecommendFeed2, ivRecommendFeed3, tvRecommendInfo, tvRecommendName);
    }
    // Reports the resource name of the id that caused the break, which points straight to the view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
