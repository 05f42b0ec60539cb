/*
 * Holds direct references to the views of one feed-match item: a FrameLayout root with a left and
 * a right profile block (avatar, cover, name, sex icon, user info) plus shared title, subtitle,
 * time, chat, ignore and content-container views. An instance comes from inflate, which inflates
 * layout_item_feed_match and hands the root to bind, or from bind alone on a view inflated
 * elsewhere. bind searches the tree once for all sixteen child views and stores them in final
 * fields, so later code reads fields instead of searching again.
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
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is non-null once an instance exists, because bind throws before reaching the
 * constructor if any lookup returns null.
 */
public final class LayoutItemFeedMatchBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view that was passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemFeedMatchChat;

  @NonNull
  public final LinearLayout itemFeedMatchContentContainer;

  @NonNull
  public final TextView itemFeedMatchIgnore;

  @NonNull
  public final TextView itemFeedMatchSubtitle;

  @NonNull
  public final TextView itemFeedMatchTime;

  @NonNull
  public final TextView itemFeedMatchTitle;

  @NonNull
  public final CircleImageView leftFeedAvatar;

  @NonNull
  public final RoundedImageView leftFeedCover;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final ImageView leftSex;

  @NonNull
  public final TextView leftUserInfo;

  @NonNull
  public final CircleImageView rightFeedAvatar;

  @NonNull
  public final RoundedImageView rightFeedCover;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final ImageView rightSex;

  @NonNull
  public final TextView rightUserInfo;

  /**
   * Private, so bind is the only way to build an instance and the non-null guarantee cannot be
   * bypassed.
   */
  private LayoutItemFeedMatchBinding(@NonNull FrameLayout rootView, @NonNull TextView itemFeedMatchChat,
      @NonNull LinearLayout itemFeedMatchContentContainer, @NonNull TextView itemFeedMatchIgnore,
      @NonNull TextView itemFeedMatchSubtitle, @NonNull TextView itemFeedMatchTime,
      @NonNull TextView itemFeedMatchTitle, @NonNull CircleImageView leftFeedAvatar,
      @NonNull RoundedImageView leftFeedCover, @NonNull TextView leftName, @NonNull ImageView leftSex,
      @NonNull TextView leftUserInfo, @NonNull CircleImageView rightFeedAvatar,
      @NonNull RoundedImageView rightFeedCover, @NonNull TextView rightName, @NonNull ImageView rightSex,
      @NonNull TextView rightUserInfo) {
    this.rootView = rootView;
    this.itemFeedMatchChat = itemFeedMatchChat;
    this.itemFeedMatchContentContainer = itemFeedMatchContentContainer;
    this.itemFeedMatchIgnore = itemFeedMatchIgnore;
    this.itemFeedMatchSubtitle = itemFeedMatchSubtitle;
    this.itemFeedMatchTime = itemFeedMatchTime;
    this.itemFeedMatchTitle = itemFeedMatchTitle;
    this.leftFeedAvatar = leftFeedAvatar;
    this.leftFeedCover = leftFeedCover;
    this.leftName = leftName;
    this.leftSex = leftSex;
    this.leftUserInfo = leftUserInfo;
    this.rightFeedAvatar = rightFeedAvatar;
    this.rightFeedCover = rightFeedCover;
    this.rightName = rightName;
    this.rightSex = rightSex;
    this.rightUserInfo = rightUserInfo;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFeedMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not built for any container; use
    // the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater can build layout params from parent without adding the
    // view; adding is done below, and only on request.
    View root = inflater.inflate(R.layout.layout_item_feed_match, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Runs after the add, so if bind throws, root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedMatchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups stop at the first miss, so only one id is reported: with both left_sex and right_sex
    // absent, the message names left_sex, the earlier of the two.
    missingId: {
      id = R.id.item_feed_match_chat;
      // findViewById searches rootView and its descendants; a view with this id but another class
      // throws ClassCastException at this assignment instead of breaking out.
      TextView itemFeedMatchChat = rootView.findViewById(id);
      if (itemFeedMatchChat == null) {
        break missingId;
      }

      id = R.id.item_feed_match_content_container;
      LinearLayout itemFeedMatchContentContainer = rootView.findViewById(id);
      if (itemFeedMatchContentContainer == null) {
        break missingId;
      }

      id = R.id.item_feed_match_ignore;
      TextView itemFeedMatchIgnore = rootView.findViewById(id);
      if (itemFeedMatchIgnore == null) {
        break missingId;
      }

      id = R.id.item_feed_match_subtitle;
      TextView itemFeedMatchSubtitle = rootView.findViewById(id);
      if (itemFeedMatchSubtitle == null) {
        break missingId;
      }

      id = R.id.item_feed_match_time;
      TextView itemFeedMatchTime = rootView.findViewById(id);
      if (itemFeedMatchTime == null) {
        break missingId;
      }

      id = R.id.item_feed_match_title;
      TextView itemFeedMatchTitle = rootView.findViewById(id);
      if (itemFeedMatchTitle == null) {
        break missingId;
      }

      id = R.id.left_feed_avatar;
      CircleImageView leftFeedAvatar = rootView.findViewById(id);
      if (leftFeedAvatar == null) {
        break missingId;
      }

      id = R.id.left_feed_cover;
      RoundedImageView leftFeedCover = rootView.findViewById(id);
      if (leftFeedCover == null) {
        break missingId;
      }

      id = R.id.left_name;
      TextView leftName = rootView.findViewById(id);
      if (leftName == null) {
        break missingId;
      }

      id = R.id.left_sex;
      ImageView leftSex = rootView.findViewById(id);
      if (leftSex == null) {
        break missingId;
      }

      id = R.id.left_user_info;
      TextView leftUserInfo = rootView.findViewById(id);
      if (leftUserInfo == null) {
        break missingId;
      }

      id = R.id.right_feed_avatar;
      CircleImageView rightFeedAvatar = rootView.findViewById(id);
      if (rightFeedAvatar == null) {
        break missingId;
      }

      id = R.id.right_feed_cover;
      RoundedImageView rightFeedCover = rootView.findViewById(id);
      if (rightFeedCover == null) {
        break missingId;
      }

      id = R.id.right_name;
      TextView rightName = rootView.findViewById(id);
      if (rightName == null) {
        break missingId;
      }

      id = R.id.right_sex;
      ImageView rightSex = rootView.findViewById(id);
      if (rightSex == null) {
        break missingId;
      }

      id = R.id.right_user_info;
      TextView rightUserInfo = rootView.findViewById(id);
      if (rightUserInfo == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutItemFeedMatchBinding((FrameLayout) rootView, itemFeedMatchChat,
          itemFeedMatchContentContainer, itemFeedMatchIgnore, itemFeedMatchSubtitle,
          itemFeedMatchTime, itemFeedMatchTitle, leftFeedAvatar, leftFeedCover, leftName, leftSex,
          leftUserInfo, rightFeedAvatar, rightFeedCover, rightName, rightSex, rightUserInfo);
    }
    // id still holds the lookup that failed; getResourceName turns it into a name of the form
    // package:id/entry, such as one ending in id/left_sex.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull promise of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
