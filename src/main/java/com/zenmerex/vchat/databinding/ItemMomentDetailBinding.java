/*
 * Holds typed references to the sixteen children of a moment-detail row rooted in a
 * ConstraintLayout, including custom views such as CountDownClock, VideoView, EmojiTextView and
 * CircleImageView. inflate builds the row from item_moment_detail and passes the root to bind,
 * which resolves each child by id in declaration order. The first missing child aborts the whole
 * bind with a NullPointerException naming that id. The constructor is private and only bind calls
 * it, so every field of a binding is non-null and callers need no checks.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.flipclock.CountDownClock;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;
import com.mm.player.VideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMomentDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View bgLike;

  public final LinearLayout bgLocation;

  public final CountDownClock clock;

  public final ImageView contentAlbum;

  public final VideoView contentVideo;

  public final ImageView ivAudio;

  public final CircleImageView ivAvatar;

  public final ImageView ivLike;

  public final ImageView ivMomentMood;

  public final ImageView ivOnlineStatus;

  public final ImageView ivSex;

  public final FrameLayout layoutMoment;

  public final TextView tvDesc;

  public final TextView tvLocation;

  public final EmojiTextView tvMomentContent;

  public final TextView tvName;

  private ItemMomentDetailBinding(ConstraintLayout rootView, View bgLike, LinearLayout bgLocation,
      CountDownClock clock, ImageView contentAlbum, VideoView contentVideo, ImageView ivAudio,
      CircleImageView ivAvatar, ImageView ivLike, ImageView ivMomentMood,
      ImageView ivOnlineStatus, ImageView ivSex, FrameLayout layoutMoment, TextView tvDesc,
      TextView tvLocation, EmojiTextView tvMomentContent, TextView tvName) {
    this.rootView = rootView;
    this.bgLike = bgLike;
    this.bgLocation = bgLocation;
    this.clock = clock;
    this.contentAlbum = contentAlbum;
    this.contentVideo = contentVideo;
    this.ivAudio = ivAudio;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivMomentMood = ivMomentMood;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivSex = ivSex;
    this.layoutMoment = layoutMoment;
    this.tvDesc = tvDesc;
    this.tvLocation = tvLocation;
    this.tvMomentContent = tvMomentContent;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMomentDetailBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives failures a single exit: each null check breaks out past the return,
    // leaving id set to the view that was not found.
    missingId: {
      // The lookups run in field order, so when several views are absent the error names the
      // earliest; if both clock and tv_name are missing, for example, the message names clock.
      id = R.id.bg_like;
      View bgLike = rootView.findViewById(R.id.bg_like);
      if (bgLike == null) {
        break missingId;
      }

      id = R.id.bg_location;
      LinearLayout bgLocation = rootView.findViewById(R.id.bg_location);
      if (bgLocation == null) {
        break missingId;
      }

      id = R.id.clock;
      CountDownClock clock = rootView.findViewById(R.id.clock);
      if (clock == null) {
        break missingId;
      }

      id = R.id.content_album;
      ImageView contentAlbum = rootView.findViewById(R.id.content_album);
      if (contentAlbum == null) {
        break missingId;
      }

      id = R.id.content_video;
      // findViewById is assigned to the com.mm.player VideoView type, so a layout that puts a
      // different view class under this id fails with ClassCastException instead of a null result.
      VideoView contentVideo = rootView.findViewById(R.id.content_video);
      if (contentVideo == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(R.id.iv_audio);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(R.id.iv_like);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_moment_mood;
      ImageView ivMomentMood = rootView.findViewById(R.id.iv_moment_mood);
      if (ivMomentMood == null) {
        break missingId;
      }

      id = R.id.iv_online_status;
      ImageView ivOnlineStatus = rootView.findViewById(R.id.iv_online_status);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(R.id.iv_sex);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.layout_moment;
      FrameLayout layoutMoment = rootView.findViewById(R.id.layout_moment);
      if (layoutMoment == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(R.id.tv_location);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_moment_content;
      EmojiTextView tvMomentContent = rootView.findViewById(R.id.tv_moment_content);
      if (tvMomentContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so bind must receive the
      // ConstraintLayout at the top of item_moment_detail; any other root type throws
      // ClassCastException here.
      return new ItemMomentDetailBinding((ConstraintLayout) rootView, bgLike, bgLocation, clock,
          contentAlbum, contentVideo, ivAudio, ivAvatar, ivLike, ivMomentMood, ivOnlineStatus,
          ivSex, layoutMoment, tvDesc, tvLocation, tvMomentContent, tvName);
    }
    // This is reached only after a break. getResourceName turns the numeric id into its full
    // resource name for the message and throws Resources.NotFoundException if rootView's resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemMomentDetailBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until a caller supplies params.
    return inflate(inflater, null, false);
  }

  public static ItemMomentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false here and attachment happens through addView, so the call
    // returns the row root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_moment_detail, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
