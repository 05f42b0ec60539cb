/*
 * Binds the follow-user feed session row: a FrameLayout root holding a rounded background image,
 * cover image, unread marker, arrow, icon, emoji-capable message text and nickname. The inflate
 * overloads create the tree and call bind, and bind can also wrap an existing row view. bind looks
 * up the required views in a fixed order, three of them before it casts the root, and builds the
 * instance only if all are present; otherwise it throws with the first missing id's resource name.
 * Unlike the notice rows, it has no unread-count TextView, only the plain unread view.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemSessionFollowUserFeedBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RoundedImageView followFeedBackground;

  public final ImageView followFeedCover;

  /**
   * Typed as plain View, so the lookup accepts any widget under this id; callers get only View
   * methods, such as visibility, without casting.
   */
  public final View followFeedUnread;

  /**
   * The root itself, not a child: bind passes the cast root both here and as the value getRoot
   * returns.
   */
  public final FrameLayout itemMsgLlRoot;

  public final ImageView ivFollowArrow;

  public final ImageView ivSingleIcon;

  public final EmojiTextView tvMsgContent;

  public final TextView tvNickName;

  private ItemSessionFollowUserFeedBinding(FrameLayout rootView,
      RoundedImageView followFeedBackground, ImageView followFeedCover, View followFeedUnread,
      FrameLayout itemMsgLlRoot, ImageView ivFollowArrow, ImageView ivSingleIcon,
      EmojiTextView tvMsgContent, TextView tvNickName) {
    this.rootView = rootView;
    this.followFeedBackground = followFeedBackground;
    this.followFeedCover = followFeedCover;
    this.followFeedUnread = followFeedUnread;
    this.itemMsgLlRoot = itemMsgLlRoot;
    this.ivFollowArrow = ivFollowArrow;
    this.ivSingleIcon = ivSingleIcon;
    this.tvMsgContent = tvMsgContent;
    this.tvNickName = tvNickName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemSessionFollowUserFeedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSessionFollowUserFeedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is false so inflate returns the row root rather than parent; attaching by hand below
    // keeps that root for bind.
    View root = inflater.inflate(R.layout.item_session_follow_user_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding every listed id. Example: if iv_follow_arrow is
   * missing, the three follow_feed lookups pass, the root cast succeeds, id becomes
   * R.id.iv_follow_arrow, and the exception names it.
   */
  public static ItemSessionFollowUserFeedBinding bind(View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the labelled block report which
      // view failed.
      id = R.id.follow_feed_background;
      RoundedImageView followFeedBackground = rootView.findViewById(id);
      if (followFeedBackground == null) {
        break missingId;
      }

      id = R.id.follow_feed_cover;
      ImageView followFeedCover = rootView.findViewById(id);
      if (followFeedCover == null) {
        break missingId;
      }

      id = R.id.follow_feed_unread;
      View followFeedUnread = rootView.findViewById(id);
      if (followFeedUnread == null) {
        break missingId;
      }

      // The cast comes after the three follow_feed lookups, so a wrong root type is only reported
      // when those views were found.
      FrameLayout itemMsgLlRoot = (FrameLayout) rootView;

      id = R.id.iv_follow_arrow;
      ImageView ivFollowArrow = rootView.findViewById(id);
      if (ivFollowArrow == null) {
        break missingId;
      }

      id = R.id.ivSingleIcon;
      ImageView ivSingleIcon = rootView.findViewById(id);
      if (ivSingleIcon == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      // A view with this id that is not an EmojiTextView throws ClassCastException on assignment
      // instead of breaking out.
      EmojiTextView tvMsgContent = rootView.findViewById(id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      return new ItemSessionFollowUserFeedBinding((FrameLayout) rootView, followFeedBackground,
          followFeedCover, followFeedUnread, itemMsgLlRoot, ivFollowArrow, ivSingleIcon,
          tvMsgContent, tvNickName);
    }
    // Runs only after a break; getResourceName throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
