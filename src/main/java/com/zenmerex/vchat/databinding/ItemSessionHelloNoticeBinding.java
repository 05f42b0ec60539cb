/*
 * Holds typed references to the root and child views of the item_session_hello_notice layout. Both
 * inflate methods end in bind, which looks up each required child by id under the given root and
 * either builds the holder or throws. The fields are final, so a holder keeps the views found at
 * bind time.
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

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemSessionHelloNoticeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root view here and to itemMsgLlRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemMsgLlRoot;

  @NonNull
  public final ImageView ivIgnoreUnread;

  @NonNull
  public final ImageView ivSingleIcon;

  @NonNull
  public final EmojiTextView tvMsgContent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUnRead;

  /**
   * Private, so instances only come from bind, after every child has been found.
   */
  private ItemSessionHelloNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemMsgLlRoot, @NonNull ImageView ivIgnoreUnread,
      @NonNull ImageView ivSingleIcon, @NonNull EmojiTextView tvMsgContent,
      @NonNull TextView tvNickName, @NonNull TextView tvUnRead) {
    this.rootView = rootView;
    this.itemMsgLlRoot = itemMsgLlRoot;
    this.ivIgnoreUnread = ivIgnoreUnread;
    this.ivSingleIcon = ivSingleIcon;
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
  public static ItemSessionHelloNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionHelloNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new layout root rather than the
    // parent, while the parent still shapes the root's layout params. Attaching is then done by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_session_hello_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionHelloNoticeBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when the block is left early it holds the id of the first child
    // that was not found.
    int id;
    missingId: {
      // The item root is the inflated root itself, so no lookup is needed; a root that is not a
      // FrameLayout fails this cast.
      FrameLayout itemMsgLlRoot = (FrameLayout) rootView;

      id = R.id.ivIgnoreUnread;
      ImageView ivIgnoreUnread = rootView.findViewById(id);
      if (ivIgnoreUnread == null) {
        break missingId;
      }

      id = R.id.ivSingleIcon;
      ImageView ivSingleIcon = rootView.findViewById(id);
      if (ivSingleIcon == null) {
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

      return new ItemSessionHelloNoticeBinding((FrameLayout) rootView, itemMsgLlRoot,
          ivIgnoreUnread, ivSingleIcon, tvMsgContent, tvNickName, tvUnRead);
    }
    // Turns the numeric id into its resource name so the error message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
