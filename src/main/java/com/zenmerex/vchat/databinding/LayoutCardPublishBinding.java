/*
 * Binds the layout_card_publish layout: a ConstraintLayout with a button-like text view, a nested
 * ConstraintLayout, two circular avatars, a title, and an image and text pair. inflate builds the
 * tree and passes it to bind. bind resolves the children in order, takes cardPublishRoot from the
 * root itself, and throws naming the first child it did not find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutCardPublishBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView cardPublishBtn;

  /**
   * Found by id, unlike cardPublishRoot, so it is a descendant (or the root, if the root has this
   * id) rather than necessarily the root.
   */
  public final ConstraintLayout cardPublishDecContainer;

  public final CircleImageView cardPublishMyAvatar;

  public final CircleImageView cardPublishOtherAvatar;

  /**
   * Set by bind to the root view, so it equals getRoot().
   */
  public final ConstraintLayout cardPublishRoot;

  public final TextView cardPublishTitle;

  public final ImageView ivDec;

  public final TextView tvDec;

  private LayoutCardPublishBinding(ConstraintLayout rootView, TextView cardPublishBtn,
      ConstraintLayout cardPublishDecContainer, CircleImageView cardPublishMyAvatar,
      CircleImageView cardPublishOtherAvatar, ConstraintLayout cardPublishRoot,
      TextView cardPublishTitle, ImageView ivDec, TextView tvDec) {
    this.rootView = rootView;
    this.cardPublishBtn = cardPublishBtn;
    this.cardPublishDecContainer = cardPublishDecContainer;
    this.cardPublishMyAvatar = cardPublishMyAvatar;
    this.cardPublishOtherAvatar = cardPublishOtherAvatar;
    this.cardPublishRoot = cardPublishRoot;
    this.cardPublishTitle = cardPublishTitle;
    this.ivDec = ivDec;
    this.tvDec = tvDec;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCardPublishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCardPublishBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent gives the root its layout params; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.layout_card_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCardPublishBinding bind(View rootView) {
    // Each missing view breaks out of the block to report its id.
    int id;
    missingId: {
      // Declared as TextView, so whatever view carries this id must be a TextView or a subclass,
      // or the assignment throws ClassCastException.
      TextView cardPublishBtn = rootView.findViewById(R.id.card_publish_btn);
      if (cardPublishBtn == null) {
        id = R.id.card_publish_btn;
        break missingId;
      }

      ConstraintLayout cardPublishDecContainer = rootView.findViewById(R.id.card_publish_dec_container);
      if (cardPublishDecContainer == null) {
        id = R.id.card_publish_dec_container;
        break missingId;
      }

      CircleImageView cardPublishMyAvatar = rootView.findViewById(R.id.card_publish_my_avatar);
      if (cardPublishMyAvatar == null) {
        id = R.id.card_publish_my_avatar;
        break missingId;
      }

      CircleImageView cardPublishOtherAvatar = rootView.findViewById(R.id.card_publish_other_avatar);
      if (cardPublishOtherAvatar == null) {
        id = R.id.card_publish_other_avatar;
        break missingId;
      }

      // The cast runs after four lookups; a root that is not a ConstraintLayout fails here only
      // once those four views exist.
      ConstraintLayout cardPublishRoot = (ConstraintLayout) rootView;

      TextView cardPublishTitle = rootView.findViewById(R.id.card_publish_title);
      if (cardPublishTitle == null) {
        id = R.id.card_publish_title;
        break missingId;
      }

      ImageView ivDec = rootView.findViewById(R.id.iv_dec);
      if (ivDec == null) {
        id = R.id.iv_dec;
        break missingId;
      }

      TextView tvDec = rootView.findViewById(R.id.tv_dec);
      if (tvDec == null) {
        id = R.id.tv_dec;
        break missingId;
      }

      // cardPublishRoot and the first argument are the same root object.
      return new LayoutCardPublishBinding((ConstraintLayout) rootView, cardPublishBtn,
          cardPublishDecContainer, cardPublishMyAvatar, cardPublishOtherAvatar, cardPublishRoot,
          cardPublishTitle, ivDec, tvDec);
    }
    // id is set right before each break, so it identifies exactly the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
