/*
 * Gives typed access to four required children of the star-detail layout: a StarCardView, an
 * avatar, a close image and a chat container. inflate builds R.layout.activity_star_detail and
 * passes it to bind, which returns a binding only when all four IDs resolve and the root is a
 * ConstraintLayout.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.star.view.StarCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityStarDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final StarCardView feedCardView;

  public final CircleImageView ivAvatar;

  public final ImageView ivClose;

  /**
   * A LinearLayout, not a TextView, because bind assigns R.id.tv_chat to that type; a TextView
   * under this ID would throw ClassCastException.
   */
  public final LinearLayout tvChat;

  private ActivityStarDetailBinding(ConstraintLayout rootView, StarCardView feedCardView,
      CircleImageView ivAvatar, ImageView ivClose, LinearLayout tvChat) {
    this.rootView = rootView;
    this.feedCardView = feedCardView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.tvChat = tvChat;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityStarDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached during inflation itself; with attachToParent true, parent must be
   * non-null for addView to succeed.
   */
  public static ActivityStarDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_star_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStarDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.feed_card_view;
      StarCardView feedCardView = rootView.findViewById(id);
      if (feedCardView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      LinearLayout tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      return new ActivityStarDetailBinding((ConstraintLayout) rootView, feedCardView, ivAvatar,
          ivClose, tvChat);
    }
    // Reached only through a break, so id holds the first missing one of the four IDs; for
    // example, with iv_close absent the message names iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
