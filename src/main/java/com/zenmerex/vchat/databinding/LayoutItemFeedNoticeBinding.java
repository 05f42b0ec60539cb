/*
 * Wraps layout_item_feed_notice, a ConstraintLayout root holding an avatar, a feed cover image, an
 * EmojiTextView for the comment, and nickname, stranger and time text views. inflate inflates the
 * layout and hands the root to bind; bind looks up each child once and the binding keeps them as
 * final fields. The root is kept both privately for getRoot and as the public rootView field, the
 * same object in both.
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
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutItemFeedNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivFeedCover;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmojiTextView tvComment;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvStranger;

  @NonNull
  public final TextView tvTime;

  private LayoutItemFeedNoticeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivFeedCover,
      @NonNull ConstraintLayout rootView, @NonNull EmojiTextView tvComment,
      @NonNull TextView tvNickName, @NonNull TextView tvStranger, @NonNull TextView tvTime) {
    this.rootLayout = rootLayout;
    this.ivAvatar = ivAvatar;
    this.ivFeedCover = ivFeedCover;
    this.rootView = rootView;
    this.tvComment = tvComment;
    this.tvNickName = tvNickName;
    this.tvStranger = tvStranger;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutItemFeedNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends its layout params type here; the root is attached below solely when
    // attachToParent is true, which needs parent non-null.
    View root = inflater.inflate(R.layout.layout_item_feed_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedNoticeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Ids mix camelCase (ivAvatar, tvTime) with snake_case (tv_stranger), so each name here must
      // match the layout's id exactly.
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFeedCover;
      ImageView ivFeedCover = rootView.findViewById(id);
      if (ivFeedCover == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a ConstraintLayout throws
      // ClassCastException here before tvComment, tvNickName, tv_stranger or tvTime are checked,
      // so a missing later view would not be reported.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tvComment;
      // An EmojiTextView is required under this id; a plain TextView there fails the assignment
      // with ClassCastException.
      EmojiTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_stranger;
      TextView tvStranger = rootView.findViewById(id);
      if (tvStranger == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutItemFeedNoticeBinding((ConstraintLayout) rootView, ivAvatar, ivFeedCover,
          rootView1, tvComment, tvNickName, tvStranger, tvTime);
    }
    // Only the first missing id reaches here; with both tvNickName and tvTime absent, the message
    // names tvNickName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
