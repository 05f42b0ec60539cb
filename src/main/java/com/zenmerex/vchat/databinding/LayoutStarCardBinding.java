/*
 * Gives typed access to the star card layout: an album image, a VideoView, a sex icon, a moment
 * container, and the avatar and name. The inflate overloads route through bind, which resolves all
 * six children in order. bind builds the binding only when every child is present; otherwise it
 * throws with the first missing id's name. The root must be a ConstraintLayout for the binding to
 * be built.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.mm.player.VideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutStarCardBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; the children below all come from this same tree.
   */
  private final ConstraintLayout rootView;

  public final ImageView contentAlbum;

  /**
   * A VideoView from com.mm.player, not the platform class of the same name; the lookup is typed
   * to that class.
   */
  public final VideoView contentVideo;

  public final ImageView ivUserSex;

  public final FrameLayout layoutMoment;

  public final CircleImageView starCardAvatar;

  public final TextView starCardName;

  private LayoutStarCardBinding(ConstraintLayout rootView, ImageView contentAlbum,
      VideoView contentVideo, ImageView ivUserSex, FrameLayout layoutMoment,
      CircleImageView starCardAvatar, TextView starCardName) {
    this.rootView = rootView;
    this.contentAlbum = contentAlbum;
    this.contentVideo = contentVideo;
    this.ivUserSex = ivUserSex;
    this.layoutMoment = layoutMoment;
    this.starCardAvatar = starCardAvatar;
    this.starCardName = starCardName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller must place getRoot itself.
   */
  public static LayoutStarCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutStarCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Keeps attachToRoot false and attaches manually below, so the returned root is the inflated
    // view and not the parent.
    View root = inflater.inflate(R.layout.layout_star_card, parent, false);
    // A true flag with a null parent reaches addView on null, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutStarCardBinding bind(View rootView) {
    int id;
    // Each lookup records its id first; a break exits with id naming the view that was missing,
    // checked from content_album through star_card_name.
    missingId: {
      id = R.id.content_album;
      ImageView contentAlbum = rootView.findViewById(id);
      if (contentAlbum == null) {
        break missingId;
      }

      id = R.id.content_video;
      VideoView contentVideo = rootView.findViewById(id);
      if (contentVideo == null) {
        break missingId;
      }

      id = R.id.iv_user_sex;
      ImageView ivUserSex = rootView.findViewById(id);
      if (ivUserSex == null) {
        break missingId;
      }

      id = R.id.layout_moment;
      FrameLayout layoutMoment = rootView.findViewById(id);
      if (layoutMoment == null) {
        break missingId;
      }

      id = R.id.star_card_avatar;
      CircleImageView starCardAvatar = rootView.findViewById(id);
      if (starCardAvatar == null) {
        break missingId;
      }

      id = R.id.star_card_name;
      TextView starCardName = rootView.findViewById(id);
      if (starCardName == null) {
        break missingId;
      }

      // The root cast happens only after every child has been found, so a missing child is
      // reported before a wrong root class.
      return new LayoutStarCardBinding((ConstraintLayout) rootView, contentAlbum, contentVideo,
          ivUserSex, layoutMoment, starCardAvatar, starCardName);
    }
    // Builds the message from the resource name of the failing id, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
