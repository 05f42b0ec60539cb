/*
 * Binds layout_item_feed, a feed item under a ConstraintLayout root, exposing fourteen child
 * views: a ViewPager album with its index text, a CommonVideoView, avatar, emoji and setting
 * images, the LinearLayout layoutCommentList, the DragTouchView layoutContent, the AutoWrapView
 * tvEmojiList and text views for comments, description, name and time. inflate creates the tree
 * and passes it to bind, which looks up each id in a fixed order within a labeled block. The first
 * failed lookup exits with its id and ends in a NullPointerException naming that resource.
 * Otherwise the fields are filled in constructor order.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.feed.widget.AutoWrapView;
import com.zenmerex.vchat.widget.drag.DragTouchView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemFeedBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ViewPager contentAlbum;

  public final CommonVideoView contentVideo;

  public final CircleImageView ivAvatar;

  public final ImageView ivEmoji;

  public final ImageView ivSetting;

  public final LinearLayout layoutCommentList;

  /**
   * This class only holds the reference to the DragTouchView and sets no listeners on it.
   */
  public final DragTouchView layoutContent;

  public final TextView tvAlbumIndex;

  public final TextView tvAllComment;

  public final TextView tvComment;

  public final TextView tvDesc;

  /**
   * Despite the tv prefix, this field is an AutoWrapView, not a TextView.
   */
  public final AutoWrapView tvEmojiList;

  public final TextView tvNikeName;

  public final TextView tvTime;

  /**
   * The parameters follow the order bind uses when calling it, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  public LayoutItemFeedBinding(ConstraintLayout rootView, ViewPager contentAlbum,
      CommonVideoView contentVideo, CircleImageView ivAvatar, ImageView ivEmoji,
      ImageView ivSetting, LinearLayout layoutCommentList, DragTouchView layoutContent,
      TextView tvAlbumIndex, TextView tvAllComment, TextView tvComment, TextView tvDesc,
      AutoWrapView tvEmojiList, TextView tvNikeName, TextView tvTime) {
    this.rootView = rootView;
    this.contentAlbum = contentAlbum;
    this.contentVideo = contentVideo;
    this.ivAvatar = ivAvatar;
    this.ivEmoji = ivEmoji;
    this.ivSetting = ivSetting;
    this.layoutCommentList = layoutCommentList;
    this.layoutContent = layoutContent;
    this.tvAlbumIndex = tvAlbumIndex;
    this.tvAllComment = tvAllComment;
    this.tvComment = tvComment;
    this.tvDesc = tvDesc;
    this.tvEmojiList = tvEmojiList;
    this.tvNikeName = tvNikeName;
    this.tvTime = tvTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_item_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both content_album and tvTime are missing,
      // only content_album appears in the message.
      id = R.id.content_album;
      // findViewById's result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException here, not the missing-view error.
      ViewPager contentAlbum = rootView.findViewById(R.id.content_album);
      if (contentAlbum == null) {
        break missingId;
      }

      id = R.id.content_video;
      CommonVideoView contentVideo = rootView.findViewById(R.id.content_video);
      if (contentVideo == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = rootView.findViewById(R.id.ivEmoji);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(R.id.ivSetting);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layoutCommentList;
      LinearLayout layoutCommentList = rootView.findViewById(R.id.layoutCommentList);
      if (layoutCommentList == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      DragTouchView layoutContent = rootView.findViewById(R.id.layoutContent);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_album_index;
      TextView tvAlbumIndex = rootView.findViewById(R.id.tv_album_index);
      if (tvAlbumIndex == null) {
        break missingId;
      }

      id = R.id.tvAllComment;
      TextView tvAllComment = rootView.findViewById(R.id.tvAllComment);
      if (tvAllComment == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = rootView.findViewById(R.id.tvComment);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvEmojiList;
      AutoWrapView tvEmojiList = rootView.findViewById(R.id.tvEmojiList);
      if (tvEmojiList == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView tvNikeName = rootView.findViewById(R.id.tvNikeName);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups returned non-null, and the root cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutItemFeedBinding((ConstraintLayout) rootView, contentAlbum, contentVideo,
          ivAvatar, ivEmoji, ivSetting, layoutCommentList, layoutContent, tvAlbumIndex, tvAllComment,
          tvComment, tvDesc, tvEmojiList, tvNikeName, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
