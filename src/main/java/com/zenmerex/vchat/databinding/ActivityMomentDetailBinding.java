/*
 * Gives typed access to the views of the activity_moment_detail layout, either after inflating it
 * or from a root that already exists. Both inflate overloads end in bind. bind looks up nine
 * required children by ID and passes them, with the root, to the private constructor. If any
 * lookup returns null, no binding is created and bind throws a NullPointerException that names the
 * missing resource.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.feed.widget.FeedCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityMomentDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. The root is held privately and has no public field here, unlike layouts
   * where the root also carries an ID of its own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeedCardView feedCardView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSetting;

  /**
   * The type follows the view actually found under tv_chat. The field is a LinearLayout, not a
   * TextView, so text calls must go to its children.
   */
  @NonNull
  public final LinearLayout tvChat;

  @NonNull
  public final TextView tvVoteCount;

  @NonNull
  public final RelativeLayout voteContainer;

  @NonNull
  public final TextView voteContent;

  @NonNull
  public final ImageView voteImage;

  /**
   * Instances are created only by bind. Every argument is a view already checked to be non-null.
   */
  private ActivityMomentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedCardView feedCardView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull ImageView ivSetting, @NonNull LinearLayout tvChat,
      @NonNull TextView tvVoteCount, @NonNull RelativeLayout voteContainer,
      @NonNull TextView voteContent, @NonNull ImageView voteImage) {
    this.rootView = rootView;
    this.feedCardView = feedCardView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivSetting = ivSetting;
    this.tvChat = tvChat;
    this.tvVoteCount = tvVoteCount;
    this.voteContainer = voteContainer;
    this.voteContent = voteContent;
    this.voteImage = voteImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned and bound. Passing parent still
    // gives the root layout params built from its XML attributes.
    View root = inflater.inflate(R.layout.activity_moment_detail, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id left at that view's ID.
    missingId: {
      // IDs use snake_case, while the fields use camelCase. For example, feed_card_view is stored
      // in feedCardView.
      id = R.id.feed_card_view;
      FeedCardView feedCardView = rootView.findViewById(id);
      if (feedCardView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      LinearLayout tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_vote_count;
      TextView tvVoteCount = rootView.findViewById(id);
      if (tvVoteCount == null) {
        break missingId;
      }

      id = R.id.vote_container;
      RelativeLayout voteContainer = rootView.findViewById(id);
      if (voteContainer == null) {
        break missingId;
      }

      id = R.id.vote_content;
      TextView voteContent = rootView.findViewById(id);
      if (voteContent == null) {
        break missingId;
      }

      id = R.id.vote_image;
      ImageView voteImage = rootView.findViewById(id);
      if (voteImage == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown.
      return new ActivityMomentDetailBinding((ConstraintLayout) rootView, feedCardView, ivAvatar,
          ivClose, ivSetting, tvChat, tvVoteCount, voteContainer, voteContent, voteImage);
    }
    // getResourceName converts the failed integer ID into its package:type/entry name for the
    // message, for example a name ending in id/vote_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
