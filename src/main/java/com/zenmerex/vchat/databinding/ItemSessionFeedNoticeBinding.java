/*
 * Wraps the feed notice row: a FrameLayout root with an icon, nickname, unread counter and an
 * EmojiTextView for the message text. Callers get an instance from an inflate overload or from
 * bind on an existing view. bind casts the root, looks up the four children in a fixed order, and
 * throws naming the first absent id. itemMsgLlRoot and getRoot() return the same root object.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemSessionFeedNoticeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout itemMsgLlRoot;

  public final ImageView ivSingleIcon;

  /**
   * Typed as EmojiTextView, so callers can use its own methods directly, and bind needs the view
   * under this id to be of that type.
   */
  public final EmojiTextView tvMsgContent;

  public final TextView tvNickName;

  public final TextView tvUnRead;

  private ItemSessionFeedNoticeBinding(FrameLayout rootView, FrameLayout itemMsgLlRoot,
      ImageView ivSingleIcon, EmojiTextView tvMsgContent, TextView tvNickName, TextView tvUnRead) {
    this.rootView = rootView;
    this.itemMsgLlRoot = itemMsgLlRoot;
    this.ivSingleIcon = ivSingleIcon;
    this.tvMsgContent = tvMsgContent;
    this.tvNickName = tvNickName;
    this.tvUnRead = tvUnRead;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemSessionFeedNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSessionFeedNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is false so inflate returns the root itself; when attachToParent is true the root is
    // added to parent afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_session_feed_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSessionFeedNoticeBinding bind(View rootView) {
    int id;
    missingId: {
      // A root of any type other than FrameLayout fails here with ClassCastException, before any
      // child is looked up.
      FrameLayout itemMsgLlRoot = (FrameLayout) rootView;

      id = R.id.ivSingleIcon;
      ImageView ivSingleIcon = rootView.findViewById(id);
      if (ivSingleIcon == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      // The generic lookup casts on assignment: a plain TextView with this id throws
      // ClassCastException rather than taking the missing-id path.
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

      return new ItemSessionFeedNoticeBinding((FrameLayout) rootView, itemMsgLlRoot, ivSingleIcon,
          tvMsgContent, tvNickName, tvUnRead);
    }
    // id still holds the last id assigned, the one whose lookup returned null, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
