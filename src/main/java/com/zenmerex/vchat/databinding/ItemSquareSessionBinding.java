/*
 * Holds typed references to the FrameLayout root of the item_square_session layout and its
 * eighteen named views, which include containers, four group avatar slots, a single avatar, a feed
 * cover and the message text views. Both inflate methods pass the new tree to bind. bind runs
 * seventeen id lookups in a fixed order and takes the item root directly from the root view. It
 * returns a filled holder or throws for the first id not found. All fields are final and non-null
 * once construction succeeds.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemSquareSessionBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to itemMsgLlRoot, because bind passes the cast root view for
   * both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final FrameLayout groupAvatarLayout;

  @NonNull
  public final FrameLayout itemMsgLlRoot;

  /**
   * Typed as a plain View, so callers get only View methods without casting.
   */
  @NonNull
  public final View itemOnline;

  @NonNull
  public final ImageView ivBothLike;

  @NonNull
  public final RoundedImageView ivFeedCover;

  /**
   * The first of four group avatar slots. All four are required, so a layout with fewer of them
   * fails in bind.
   */
  @NonNull
  public final CircleImageView ivGAvatar1;

  @NonNull
  public final CircleImageView ivGAvatar2;

  @NonNull
  public final CircleImageView ivGAvatar3;

  @NonNull
  public final CircleImageView ivGAvatar4;

  @NonNull
  public final ImageView ivIgnore;

  @NonNull
  public final ImageView ivIgnoreUnread;

  @NonNull
  public final CircleImageView ivSingleIcon;

  /**
   * Declared as a plain View despite its prefix, matching the untyped lookup in bind.
   */
  @NonNull
  public final View ivSticky;

  @NonNull
  public final EmojiTextView tvMsgContent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUnRead;

  /**
   * Private; each argument comes from a lookup in bind that has already been null-checked.
   */
  private ItemSquareSessionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull FrameLayout feedContainer,
      @NonNull FrameLayout groupAvatarLayout, @NonNull FrameLayout itemMsgLlRoot,
      @NonNull View itemOnline, @NonNull ImageView ivBothLike,
      @NonNull RoundedImageView ivFeedCover, @NonNull CircleImageView ivGAvatar1,
      @NonNull CircleImageView ivGAvatar2, @NonNull CircleImageView ivGAvatar3,
      @NonNull CircleImageView ivGAvatar4, @NonNull ImageView ivIgnore,
      @NonNull ImageView ivIgnoreUnread, @NonNull CircleImageView ivSingleIcon,
      @NonNull View ivSticky, @NonNull EmojiTextView tvMsgContent, @NonNull TextView tvNickName,
      @NonNull TextView tvUnRead) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.feedContainer = feedContainer;
    this.groupAvatarLayout = groupAvatarLayout;
    this.itemMsgLlRoot = itemMsgLlRoot;
    this.itemOnline = itemOnline;
    this.ivBothLike = ivBothLike;
    this.ivFeedCover = ivFeedCover;
    this.ivGAvatar1 = ivGAvatar1;
    this.ivGAvatar2 = ivGAvatar2;
    this.ivGAvatar3 = ivGAvatar3;
    this.ivGAvatar4 = ivGAvatar4;
    this.ivIgnore = ivIgnore;
    this.ivIgnoreUnread = ivIgnoreUnread;
    this.ivSingleIcon = ivSingleIcon;
    this.ivSticky = ivSticky;
    this.tvMsgContent = tvMsgContent;
    this.tvNickName = tvNickName;
    this.tvUnRead = tvUnRead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns this layout's root for bind, and the parent is used
    // only for layout params. The optional attach then calls addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_square_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareSessionBinding bind(@NonNull View rootView) {
    // Overwritten before each of the seventeen lookups, so after an early exit it names the view
    // that was not found.
    int id;
    missingId: {
      // Lookup order decides which absent view is reported: the earliest in this sequence wins.
      id = R.id.avatar_container;
      FrameLayout avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.feed_container;
      FrameLayout feedContainer = rootView.findViewById(id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.groupAvatarLayout;
      FrameLayout groupAvatarLayout = rootView.findViewById(id);
      if (groupAvatarLayout == null) {
        break missingId;
      }

      // The item root is the root view itself, so no lookup is done. A root that is not a
      // FrameLayout raises a ClassCastException here, before the remaining lookups.
      FrameLayout itemMsgLlRoot = (FrameLayout) rootView;

      id = R.id.item_online;
      // The result is assigned to a View, so any view type with this id is accepted.
      View itemOnline = rootView.findViewById(id);
      if (itemOnline == null) {
        break missingId;
      }

      id = R.id.iv_both_like;
      ImageView ivBothLike = rootView.findViewById(id);
      if (ivBothLike == null) {
        break missingId;
      }

      id = R.id.iv_feed_cover;
      RoundedImageView ivFeedCover = rootView.findViewById(id);
      if (ivFeedCover == null) {
        break missingId;
      }

      id = R.id.ivGAvatar1;
      CircleImageView ivGAvatar1 = rootView.findViewById(id);
      if (ivGAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivGAvatar2;
      CircleImageView ivGAvatar2 = rootView.findViewById(id);
      if (ivGAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivGAvatar3;
      CircleImageView ivGAvatar3 = rootView.findViewById(id);
      if (ivGAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivGAvatar4;
      CircleImageView ivGAvatar4 = rootView.findViewById(id);
      if (ivGAvatar4 == null) {
        break missingId;
      }

      id = R.id.ivIgnore;
      ImageView ivIgnore = rootView.findViewById(id);
      if (ivIgnore == null) {
        break missingId;
      }

      id = R.id.ivIgnoreUnread;
      ImageView ivIgnoreUnread = rootView.findViewById(id);
      if (ivIgnoreUnread == null) {
        break missingId;
      }

      id = R.id.ivSingleIcon;
      // Here the single icon must be a CircleImageView; a plain ImageView with this id would fail
      // the cast inside the generic findViewById call.
      CircleImageView ivSingleIcon = rootView.findViewById(id);
      if (ivSingleIcon == null) {
        break missingId;
      }

      id = R.id.ivSticky;
      View ivSticky = rootView.findViewById(id);
      if (ivSticky == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      EmojiTextView tvMsgContent = rootView.findViewById(id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvUnRead;
      TextView tvUnRead = rootView.findViewById(id);
      if (tvUnRead == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. The root is passed both as the private
      // root and as itemMsgLlRoot.
      return new ItemSquareSessionBinding((FrameLayout) rootView, avatarContainer, feedContainer,
          groupAvatarLayout, itemMsgLlRoot, itemOnline, ivBothLike, ivFeedCover, ivGAvatar1,
          ivGAvatar2, ivGAvatar3, ivGAvatar4, ivIgnore, ivIgnoreUnread, ivSingleIcon, ivSticky,
          tvMsgContent, tvNickName, tvUnRead);
    }
    // Converts the failing id into its resource name, so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
