/*
 * Wraps the feed-match entry row: a FrameLayout root holding an icon, a nickname, message text and
 * an unread counter. The inflate overloads build the view tree and pass it to bind, which looks up
 * the four children in order and throws, naming the first id it cannot find. The root is exposed
 * twice, through getRoot and through the itemMsgLlRoot field, and both refer to the same object.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSessionFeedMatchEnterBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout itemMsgLlRoot;

  public final ImageView ivSingleIcon;

  public final TextView tvMsgContent;

  public final TextView tvNickName;

  public final TextView tvUnRead;

  private ItemSessionFeedMatchEnterBinding(FrameLayout rootView, FrameLayout itemMsgLlRoot,
      ImageView ivSingleIcon, TextView tvMsgContent, TextView tvNickName, TextView tvUnRead) {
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

  public static ItemSessionFeedMatchEnterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSessionFeedMatchEnterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only supplies LayoutParams and inflate
    // returns the row root, not the parent; bind needs that root to find the children.
    View root = inflater.inflate(R.layout.item_session_feed_match_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSessionFeedMatchEnterBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing id could be reported.
      FrameLayout itemMsgLlRoot = (FrameLayout) rootView;

      // id is set before each lookup so the code after the block can name the view that was
      // missing.
      id = R.id.ivSingleIcon;
      ImageView ivSingleIcon = rootView.findViewById(id);
      if (ivSingleIcon == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      TextView tvMsgContent = rootView.findViewById(id);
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

      return new ItemSessionFeedMatchEnterBinding((FrameLayout) rootView, itemMsgLlRoot,
          ivSingleIcon, tvMsgContent, tvNickName, tvUnRead);
    }
    // Reached only through a break, when id holds the first missing view's id; it is turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
