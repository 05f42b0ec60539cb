/*
 * Holds typed references to every required child of the item_session_reply_feed_hello layout,
 * whose root is a ConstraintLayout. The child views include avatar and image views from the
 * RoundedImageView and CircleImageView libraries and an EmojiTextView. inflate creates the view
 * tree and passes it to bind. bind runs fifteen id lookups in a fixed order and stops at the first
 * miss. The root view is stored twice: once privately for getRoot and once in a public field named
 * rootView. Both refer to the same object.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemSessionReplyFeedHelloBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. The trailing underscore keeps it apart from the public
   * rootView field, which bind fills with the same view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CircleImageView feedAvatar;

  @NonNull
  public final TextView feedHelloSource;

  @NonNull
  public final RoundedImageView feedImage;

  @NonNull
  public final TextView helleGrade;

  @NonNull
  public final EmojiTextView helloContent;

  @NonNull
  public final LinearLayout helloImageContainer;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivIgnore;

  @NonNull
  public final ImageView ivIgnoreUnread;

  @NonNull
  public final CircleImageView messageAvatar;

  @NonNull
  public final RoundedImageView messageImage;

  /**
   * The public copy of the root, set from the rootView2 parameter. It holds the same object as
   * rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnRead;

  /**
   * The first parameter goes to rootView_ and rootView2 goes to the public rootView. bind passes
   * the same view for both, so the two fields never differ.
   */
  private ItemSessionReplyFeedHelloBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull CircleImageView feedAvatar,
      @NonNull TextView feedHelloSource, @NonNull RoundedImageView feedImage,
      @NonNull TextView helleGrade, @NonNull EmojiTextView helloContent,
      @NonNull LinearLayout helloImageContainer, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivIgnore, @NonNull ImageView ivIgnoreUnread,
      @NonNull CircleImageView messageAvatar, @NonNull RoundedImageView messageImage,
      @NonNull ConstraintLayout rootView2, @NonNull TextView tvNickName, @NonNull TextView tvTime,
      @NonNull TextView tvUnRead) {
    this.rootView_ = rootView;
    this.contentLayout = contentLayout;
    this.feedAvatar = feedAvatar;
    this.feedHelloSource = feedHelloSource;
    this.feedImage = feedImage;
    this.helleGrade = helleGrade;
    this.helloContent = helloContent;
    this.helloImageContainer = helloImageContainer;
    this.ivAvatar = ivAvatar;
    this.ivIgnore = ivIgnore;
    this.ivIgnoreUnread = ivIgnoreUnread;
    this.messageAvatar = messageAvatar;
    this.messageImage = messageImage;
    this.rootView = rootView2;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.tvUnRead = tvUnRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSessionReplyFeedHelloBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root's layout params unset by any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionReplyFeedHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params while inflate
    // still returns the inflated root, which bind needs. A later addView performs the attach,
    // which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_session_reply_feed_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionReplyFeedHelloBinding bind(@NonNull View rootView) {
    // Reassigned before each of the fifteen lookups. When a lookup returns null and the block is
    // left, this names that view.
    int id;
    missingId: {
      // Lookups run in this order. Only the first absent view is reported, so a layout missing
      // several children fails on whichever comes earliest here.
      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.feed_avatar;
      CircleImageView feedAvatar = rootView.findViewById(id);
      if (feedAvatar == null) {
        break missingId;
      }

      id = R.id.feed_hello_source;
      TextView feedHelloSource = rootView.findViewById(id);
      if (feedHelloSource == null) {
        break missingId;
      }

      id = R.id.feed_image;
      RoundedImageView feedImage = rootView.findViewById(id);
      if (feedImage == null) {
        break missingId;
      }

      id = R.id.helle_grade;
      TextView helleGrade = rootView.findViewById(id);
      if (helleGrade == null) {
        break missingId;
      }

      id = R.id.hello_content;
      EmojiTextView helloContent = rootView.findViewById(id);
      if (helloContent == null) {
        break missingId;
      }

      id = R.id.hello_image_container;
      LinearLayout helloImageContainer = rootView.findViewById(id);
      if (helloImageContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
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

      id = R.id.message_avatar;
      CircleImageView messageAvatar = rootView.findViewById(id);
      if (messageAvatar == null) {
        break missingId;
      }

      id = R.id.message_image;
      RoundedImageView messageImage = rootView.findViewById(id);
      if (messageImage == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up. It is cast to ConstraintLayout, so a
      // root of another type fails with a ClassCastException before any later lookup runs.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUnRead;
      TextView tvUnRead = rootView.findViewById(id);
      if (tvUnRead == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root is cast again for the private
      // field, so both root fields get the same view.
      return new ItemSessionReplyFeedHelloBinding((ConstraintLayout) rootView, contentLayout,
          feedAvatar, feedHelloSource, feedImage, helleGrade, helloContent, helloImageContainer,
          ivAvatar, ivIgnore, ivIgnoreUnread, messageAvatar, messageImage, rootView2, tvNickName,
          tvTime, tvUnRead);
    }
    // getResourceName maps the id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
