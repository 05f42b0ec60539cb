/*
 * Binds chatv3_item_feed_reply, a LinearLayout whose views fall into top_ and bottom_ groups:
 * containers, images, video views and text, plus an avatar, name and time for the top. bind looks
 * up twelve ids in the order shown, and it wraps the included topLayout block as a nested
 * Chatv3ItemCommonTopBinding. The first null lookup aborts with a NullPointerException naming that
 * id, so a returned binding always has all its fields set.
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

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.base.ui.aspectlayout.FixAspectRatioFrameLayout;
import com.zenmerex.vchat.widget.emoji.gif.GifTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class Chatv3ItemFeedReplyBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout bottomContainer;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final CommonVideoView bottomVideo;

  @NonNull
  public final CircleImageView ivTopAvatar;

  @NonNull
  public final FixAspectRatioFrameLayout topContainer;

  @NonNull
  public final ImageView topImage;

  /**
   * A nested binding, not a view; the children of the included block are read through its fields.
   */
  @NonNull
  public final Chatv3ItemCommonTopBinding topLayout;

  @NonNull
  public final CommonVideoView topVideo;

  @NonNull
  public final GifTextView tvBottomText;

  @NonNull
  public final TextView tvTopName;

  @NonNull
  public final GifTextView tvTopText;

  @NonNull
  public final TextView tvTopTime;

  /**
   * Several parameters share a type: two FixAspectRatioFrameLayout, two ImageView, two
   * CommonVideoView, two GifTextView and two TextView. Swapping two of them in the call from bind
   * would still compile but would bind the wrong views, so the argument order there must match
   * this list.
   */
  private Chatv3ItemFeedReplyBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioFrameLayout bottomContainer, @NonNull ImageView bottomImage,
      @NonNull CommonVideoView bottomVideo, @NonNull CircleImageView ivTopAvatar,
      @NonNull FixAspectRatioFrameLayout topContainer, @NonNull ImageView topImage,
      @NonNull Chatv3ItemCommonTopBinding topLayout, @NonNull CommonVideoView topVideo,
      @NonNull GifTextView tvBottomText, @NonNull TextView tvTopName, @NonNull GifTextView tvTopText,
      @NonNull TextView tvTopTime) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomImage = bottomImage;
    this.bottomVideo = bottomVideo;
    this.ivTopAvatar = ivTopAvatar;
    this.topContainer = topContainer;
    this.topImage = topImage;
    this.topLayout = topLayout;
    this.topVideo = topVideo;
    this.tvBottomText = tvBottomText;
    this.tvTopName = tvTopName;
    this.tvTopText = tvTopText;
    this.tvTopTime = tvTopTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemFeedReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemFeedReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; addView does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.chatv3_item_feed_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemFeedReplyBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // The order here is bottom_ ids, then ivTopAvatar, the top_ ids, and then the tv ids. When
    // several views are missing, the earliest one in this order is the one named in the exception.
    missingId: {
      id = R.id.bottom_container;
      FixAspectRatioFrameLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.bottom_video;
      CommonVideoView bottomVideo = rootView.findViewById(id);
      if (bottomVideo == null) {
        break missingId;
      }

      id = R.id.ivTopAvatar;
      CircleImageView ivTopAvatar = rootView.findViewById(id);
      if (ivTopAvatar == null) {
        break missingId;
      }

      id = R.id.top_container;
      FixAspectRatioFrameLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // The include is checked by its own id as a plain View first. Only a present include is
      // handed to Chatv3ItemCommonTopBinding.bind.
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      Chatv3ItemCommonTopBinding binding_topLayout = Chatv3ItemCommonTopBinding.bind(topLayout);

      id = R.id.top_video;
      CommonVideoView topVideo = rootView.findViewById(id);
      if (topVideo == null) {
        break missingId;
      }

      id = R.id.tvBottomText;
      GifTextView tvBottomText = rootView.findViewById(id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tvTopName;
      TextView tvTopName = rootView.findViewById(id);
      if (tvTopName == null) {
        break missingId;
      }

      id = R.id.tvTopText;
      GifTextView tvTopText = rootView.findViewById(id);
      if (tvTopText == null) {
        break missingId;
      }

      id = R.id.tvTopTime;
      TextView tvTopTime = rootView.findViewById(id);
      if (tvTopTime == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new Chatv3ItemFeedReplyBinding((LinearLayout) rootView, bottomContainer, bottomImage,
          bottomVideo, ivTopAvatar, topContainer, topImage, binding_topLayout, topVideo,
          tvBottomText, tvTopName, tvTopText, tvTopTime);
    }
    // For example, if top_video is absent, the views already found are dropped and the message
    // ends in "<package>:id/top_video".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
