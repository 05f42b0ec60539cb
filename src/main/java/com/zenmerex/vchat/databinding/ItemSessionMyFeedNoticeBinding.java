/*
 * Binds the feed-notice list item, whose root is a SquareFrameLayout, to typed fields. It holds
 * the looked-up children plus the root itself under a second field. Both inflate methods create
 * the tree detached, attach it by hand if asked, and delegate to bind. bind checks each child in a
 * fixed order and throws on the first one absent, naming it by resource name.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.recoder.sticker.SquareFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemSessionMyFeedNoticeBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final View alphaView;

  @NonNull
  public final SquareFrameLayout itemMsgLlRoot;

  @NonNull
  public final RoundedImageView ivBackGround;

  @NonNull
  public final CircleImageView ivSingleIcon;

  @NonNull
  public final FrameLayout publishLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  private ItemSessionMyFeedNoticeBinding(@NonNull SquareFrameLayout rootView,
      @NonNull View alphaView, @NonNull SquareFrameLayout itemMsgLlRoot,
      @NonNull RoundedImageView ivBackGround, @NonNull CircleImageView ivSingleIcon,
      @NonNull FrameLayout publishLayout, @NonNull TextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.itemMsgLlRoot = itemMsgLlRoot;
    this.ivBackGround = ivBackGround;
    this.ivSingleIcon = ivSingleIcon;
    this.publishLayout = publishLayout;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionMyFeedNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionMyFeedNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is always this layout's root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_session_my_feed_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionMyFeedNoticeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the view that failed, and the code after the block turns it into
    // the error.
    missingId: {
      id = R.id.alphaView;
      View alphaView = rootView.findViewById(id);
      if (alphaView == null) {
        break missingId;
      }

      // itemMsgLlRoot is not looked up by id: it is the root cast to SquareFrameLayout, so it and
      // getRoot() are the same object. A root of another type throws ClassCastException here,
      // before the remaining children are checked.
      SquareFrameLayout itemMsgLlRoot = (SquareFrameLayout) rootView;

      // Example: if alphaView is found but ivBackGround is not, id is left as R.id.ivBackGround
      // and the exception message names ivBackGround.
      id = R.id.ivBackGround;
      RoundedImageView ivBackGround = rootView.findViewById(id);
      if (ivBackGround == null) {
        break missingId;
      }

      id = R.id.ivSingleIcon;
      CircleImageView ivSingleIcon = rootView.findViewById(id);
      if (ivSingleIcon == null) {
        break missingId;
      }

      id = R.id.publishLayout;
      FrameLayout publishLayout = rootView.findViewById(id);
      if (publishLayout == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as itemMsgLlRoot.
      return new ItemSessionMyFeedNoticeBinding((SquareFrameLayout) rootView, alphaView,
          itemMsgLlRoot, ivBackGround, ivSingleIcon, publishLayout, tvTime, tvUserName);
    }
    // Only the first missing id is reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
