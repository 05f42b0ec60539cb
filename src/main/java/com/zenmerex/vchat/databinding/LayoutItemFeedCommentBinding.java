/*
 * Binds the feed comment item layout: a ConstraintLayout root with a GIF-capable content text, a
 * round avatar and a time text. inflate builds the view tree and hands it to bind, which checks
 * content, avatar and time in that order and throws with the resource name of the first one
 * missing. feedCommentRoot is not looked up; it is the root view itself, so it and getRoot()
 * return the same object.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.gif.GifTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemFeedCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifTextView feedCommentContent;

  @NonNull
  public final CircleImageView feedCommentItemAvatar;

  @NonNull
  public final ConstraintLayout feedCommentRoot;

  @NonNull
  public final TextView feedCommentTime;

  private LayoutItemFeedCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifTextView feedCommentContent, @NonNull CircleImageView feedCommentItemAvatar,
      @NonNull ConstraintLayout feedCommentRoot, @NonNull TextView feedCommentTime) {
    this.rootView = rootView;
    this.feedCommentContent = feedCommentContent;
    this.feedCommentItemAvatar = feedCommentItemAvatar;
    this.feedCommentRoot = feedCommentRoot;
    this.feedCommentTime = feedCommentTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the root pick up layout params from
    // the parent without being added; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_item_feed_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_comment_content;
      GifTextView feedCommentContent = rootView.findViewById(id);
      if (feedCommentContent == null) {
        break missingId;
      }

      id = R.id.feed_comment_item_avatar;
      CircleImageView feedCommentItemAvatar = rootView.findViewById(id);
      if (feedCommentItemAvatar == null) {
        break missingId;
      }

      // Cast rather than lookup: the root of this layout is the view exposed as feedCommentRoot,
      // and a root of any other type fails here with ClassCastException.
      ConstraintLayout feedCommentRoot = (ConstraintLayout) rootView;

      id = R.id.feed_comment_time;
      TextView feedCommentTime = rootView.findViewById(id);
      if (feedCommentTime == null) {
        break missingId;
      }

      return new LayoutItemFeedCommentBinding((ConstraintLayout) rootView, feedCommentContent,
          feedCommentItemAvatar, feedCommentRoot, feedCommentTime);
    }
    // Reached only by a break; getResourceName turns the stored id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
