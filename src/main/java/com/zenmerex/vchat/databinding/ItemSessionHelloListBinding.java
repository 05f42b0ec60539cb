/*
 * Binds the greeting-list session row, whose root is a ConstraintLayout holding an avatar,
 * nickname, time, unread counter, message state icon, emoji-capable text, a content image, a cover
 * and a source label. The inflate overloads build the tree and pass it to bind, or a caller binds
 * an existing row view directly. bind looks up twelve required views in a fixed order, casting the
 * root partway through, and builds the instance only if all are found; otherwise it throws, naming
 * the first missing id. The root is kept twice: in the private rootLayout returned by getRoot, and
 * in the public field rootView.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemSessionHelloListBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same cast root for this field and for the public rootView
   * field.
   */
  private final ConstraintLayout rootLayout;

  public final EmojiTextView content;

  public final LinearLayout contentLayout;

  public final FrameLayout coverLayout;

  public final TextView helloSource;

  public final CircleImageView ivAvatar;

  public final RoundedImageView ivContent;

  public final ImageView ivIgnore;

  public final ImageView ivIgnoreUnread;

  public final ImageView ivMessageState;

  /**
   * Points at the row root, not at a child, so binding.rootView and getRoot() are the same view.
   */
  public final ConstraintLayout rootView;

  public final TextView tvNickName;

  public final TextView tvTime;

  public final TextView tvUnRead;

  /**
   * Argument order matters: rootLayout comes first and rootView eleventh, and bind passes the same
   * root for both.
   */
  private ItemSessionHelloListBinding(ConstraintLayout rootLayout, EmojiTextView content,
      LinearLayout contentLayout, FrameLayout coverLayout, TextView helloSource,
      CircleImageView ivAvatar, RoundedImageView ivContent, ImageView ivIgnore,
      ImageView ivIgnoreUnread, ImageView ivMessageState, ConstraintLayout rootView,
      TextView tvNickName, TextView tvTime, TextView tvUnRead) {
    this.rootLayout = rootLayout;
    this.content = content;
    this.contentLayout = contentLayout;
    this.coverLayout = coverLayout;
    this.helloSource = helloSource;
    this.ivAvatar = ivAvatar;
    this.ivContent = ivContent;
    this.ivIgnore = ivIgnore;
    this.ivIgnoreUnread = ivIgnoreUnread;
    this.ivMessageState = ivMessageState;
    this.rootView = rootView;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.tvUnRead = tvUnRead;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ItemSessionHelloListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSessionHelloListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false, inflate returns the row root, which bind needs; when attachToParent is
    // true the root is added afterwards, which throws for a null parent.
    View root = inflater.inflate(R.layout.item_session_hello_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all twelve ids. Example: if hello_source is
   * missing, content, contentLayout and coverLayout are found, id becomes R.id.hello_source, and
   * the exception names that resource.
   */
  public static ItemSessionHelloListBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so the code after the block can name the missing view.
      id = R.id.content;
      EmojiTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coverLayout;
      FrameLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.hello_source;
      TextView helloSource = rootView.findViewById(id);
      if (helloSource == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivContent;
      // The generic lookup casts on assignment; a view under this id that is not a
      // RoundedImageView throws ClassCastException rather than breaking out.
      RoundedImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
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

      id = R.id.ivMessageState;
      ImageView ivMessageState = rootView.findViewById(id);
      if (ivMessageState == null) {
        break missingId;
      }

      // This cast runs only after nine lookups succeed, so a root of the wrong type surfaces only
      // once those views are all present.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      // The first argument becomes rootLayout and root becomes the public rootView field; both are
      // the same object.
      return new ItemSessionHelloListBinding((ConstraintLayout) rootView, content, contentLayout,
          coverLayout, helloSource, ivAvatar, ivContent, ivIgnore, ivIgnoreUnread, ivMessageState,
          root, tvNickName, tvTime, tvUnRead);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
