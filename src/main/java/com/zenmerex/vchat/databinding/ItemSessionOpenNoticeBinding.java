/*
 * Holds typed references to the root and child views of the item_session_open_notice layout,
 * including a ConstraintLayout content container and a close icon. Both inflate methods hand the
 * new root to bind. bind checks the required children in a fixed order and either returns a filled
 * holder or throws for the first one absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSessionOpenNoticeBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object bind passes as itemMsgLlRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final FrameLayout itemMsgLlRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSingleIcon;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvNickName;

  /**
   * Only bind calls this, so every argument has already been checked as non-null.
   */
  private ItemSessionOpenNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull FrameLayout itemMsgLlRoot,
      @NonNull ImageView ivClose, @NonNull ImageView ivSingleIcon, @NonNull TextView tvMsgContent,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.itemMsgLlRoot = itemMsgLlRoot;
    this.ivClose = ivClose;
    this.ivSingleIcon = ivSingleIcon;
    this.tvMsgContent = tvMsgContent;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionOpenNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent; the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionOpenNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root for bind. The flag is
    // honoured afterwards by addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_session_open_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionOpenNoticeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is what the error path reports.
    int id;
    missingId: {
      // The container is checked first, so if several children are absent, this one is the one
      // reported.
      id = R.id.content_container;
      ConstraintLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it. A non-FrameLayout root raises a
      // ClassCastException rather than the missing-view error.
      FrameLayout itemMsgLlRoot = (FrameLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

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

      return new ItemSessionOpenNoticeBinding((FrameLayout) rootView, contentContainer, itemMsgLlRoot,
          ivClose, ivSingleIcon, tvMsgContent, tvNickName);
    }
    // Reached only by a break. The message carries the resource name, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
