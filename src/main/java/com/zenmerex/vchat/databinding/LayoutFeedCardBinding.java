/*
 * Binds the feed card layout, a ConstraintLayout root with seventeen child views: avatar, name,
 * time and sex icon, post text, mood, topic and location views, an album image and video view, and
 * the like and comment counters. inflate creates the root detached or attached to a parent as
 * requested and hands it to bind. bind searches the root for each child id in alphabetical order
 * of the field names, stopping at the first id that is absent, and only a complete set reaches the
 * private constructor. The fields are public and final, so callers read them directly but cannot
 * replace them.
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
import com.zenmerex.vchat.widget.emoji.EmojiTextView;
import com.mm.player.VideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutFeedCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bgLocation;

  @NonNull
  public final ImageView contentAlbum;

  /**
   * Typed as the com.mm.player VideoView, so the view at content_video must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final VideoView contentVideo;

  /**
   * CircleImageView from the hdodenhof library, which draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView feedCardAvatar;

  @NonNull
  public final ImageView feedCardCommentIcon;

  @NonNull
  public final TextView feedCardCommentText;

  @NonNull
  public final ImageView feedCardLikeIcon;

  @NonNull
  public final TextView feedCardLikeText;

  @NonNull
  public final TextView feedCardName;

  @NonNull
  public final TextView feedCardTime;

  @NonNull
  public final ImageView ivMomentMood;

  @NonNull
  public final ImageView ivUserSex;

  @NonNull
  public final FrameLayout layoutMoment;

  @NonNull
  public final ImageView momentTopicImage;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final EmojiTextView tvMomentContent;

  @NonNull
  public final TextView tvTopic;

  /**
   * Private, so bind is the only way in, and each instance it builds has all seventeen views
   * found.
   */
  private LayoutFeedCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bgLocation, @NonNull ImageView contentAlbum,
      @NonNull VideoView contentVideo, @NonNull CircleImageView feedCardAvatar,
      @NonNull ImageView feedCardCommentIcon, @NonNull TextView feedCardCommentText,
      @NonNull ImageView feedCardLikeIcon, @NonNull TextView feedCardLikeText,
      @NonNull TextView feedCardName, @NonNull TextView feedCardTime,
      @NonNull ImageView ivMomentMood, @NonNull ImageView ivUserSex,
      @NonNull FrameLayout layoutMoment, @NonNull ImageView momentTopicImage,
      @NonNull TextView tvLocation, @NonNull EmojiTextView tvMomentContent,
      @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.bgLocation = bgLocation;
    this.contentAlbum = contentAlbum;
    this.contentVideo = contentVideo;
    this.feedCardAvatar = feedCardAvatar;
    this.feedCardCommentIcon = feedCardCommentIcon;
    this.feedCardCommentText = feedCardCommentText;
    this.feedCardLikeIcon = feedCardLikeIcon;
    this.feedCardLikeText = feedCardLikeText;
    this.feedCardName = feedCardName;
    this.feedCardTime = feedCardTime;
    this.ivMomentMood = ivMomentMood;
    this.ivUserSex = ivUserSex;
    this.layoutMoment = layoutMoment;
    this.momentTopicImage = momentTopicImage;
    this.tvLocation = tvLocation;
    this.tvMomentContent = tvMomentContent;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here only supplies layout params for the root; the inflater does not attach
    // it, and addView below does so when requested.
    View root = inflater.inflate(R.layout.layout_feed_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The search stops at the first absent id: if a layout had everything up to feed_card_time but
    // no iv_moment_mood, ten lookups succeed, id is left at R.id.iv_moment_mood and the exception
    // names it.
    missingId: {
      id = R.id.bg_location;
      LinearLayout bgLocation = rootView.findViewById(id);
      if (bgLocation == null) {
        break missingId;
      }

      id = R.id.content_album;
      ImageView contentAlbum = rootView.findViewById(id);
      if (contentAlbum == null) {
        break missingId;
      }

      id = R.id.content_video;
      VideoView contentVideo = rootView.findViewById(id);
      if (contentVideo == null) {
        break missingId;
      }

      id = R.id.feed_card_avatar;
      // The generic findViewById casts to CircleImageView on assignment, so a plain ImageView with
      // this id throws ClassCastException.
      CircleImageView feedCardAvatar = rootView.findViewById(id);
      if (feedCardAvatar == null) {
        break missingId;
      }

      id = R.id.feed_card_comment_icon;
      ImageView feedCardCommentIcon = rootView.findViewById(id);
      if (feedCardCommentIcon == null) {
        break missingId;
      }

      id = R.id.feed_card_comment_text;
      TextView feedCardCommentText = rootView.findViewById(id);
      if (feedCardCommentText == null) {
        break missingId;
      }

      id = R.id.feed_card_like_icon;
      ImageView feedCardLikeIcon = rootView.findViewById(id);
      if (feedCardLikeIcon == null) {
        break missingId;
      }

      id = R.id.feed_card_like_text;
      TextView feedCardLikeText = rootView.findViewById(id);
      if (feedCardLikeText == null) {
        break missingId;
      }

      id = R.id.feed_card_name;
      TextView feedCardName = rootView.findViewById(id);
      if (feedCardName == null) {
        break missingId;
      }

      id = R.id.feed_card_time;
      TextView feedCardTime = rootView.findViewById(id);
      if (feedCardTime == null) {
        break missingId;
      }

      id = R.id.iv_moment_mood;
      ImageView ivMomentMood = rootView.findViewById(id);
      if (ivMomentMood == null) {
        break missingId;
      }

      id = R.id.iv_user_sex;
      ImageView ivUserSex = rootView.findViewById(id);
      if (ivUserSex == null) {
        break missingId;
      }

      id = R.id.layout_moment;
      FrameLayout layoutMoment = rootView.findViewById(id);
      if (layoutMoment == null) {
        break missingId;
      }

      id = R.id.moment_topic_image;
      ImageView momentTopicImage = rootView.findViewById(id);
      if (momentTopicImage == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_moment_content;
      // Same type rule: the view at tv_moment_content must be an EmojiTextView, or the assignment
      // throws ClassCastException.
      EmojiTextView tvMomentContent = rootView.findViewById(id);
      if (tvMomentContent == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind needs the ConstraintLayout itself, not a parent
      // that contains it.
      return new LayoutFeedCardBinding((ConstraintLayout) rootView, bgLocation, contentAlbum,
          contentVideo, feedCardAvatar, feedCardCommentIcon, feedCardCommentText, feedCardLikeIcon,
          feedCardLikeText, feedCardName, feedCardTime, ivMomentMood, ivUserSex, layoutMoment,
          momentTopicImage, tvLocation, tvMomentContent, tvTopic);
    }
    // Reached only by a break; getResourceName gives the readable name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
