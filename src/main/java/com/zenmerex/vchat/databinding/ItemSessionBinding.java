/*
 * Wraps one inflated session row whose root is a LinearLayout, keeping typed references to the
 * root and thirteen views found inside it so callers skip repeated lookups. Both inflate overloads
 * build the view tree and end in bind; a caller that already holds a row view can call bind
 * directly. bind looks up the required views in a fixed order and builds the instance only when
 * every one is found; otherwise it throws, naming the first missing id. All fields are final and
 * set once by the private constructor.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemSessionBinding implements ViewBinding {
  /**
   * Returned by getRoot as the row's top-level view.
   */
  private final LinearLayout rootView;

  public final FrameLayout groupAvatarLayout;

  /**
   * Not looked up as a child: bind casts the root itself into this field, so it and getRoot()
   * return the same object.
   */
  public final LinearLayout itemMsgLlRoot;

  public final CircleImageView ivGAvatar1;

  public final CircleImageView ivGAvatar2;

  public final CircleImageView ivGAvatar3;

  public final CircleImageView ivGAvatar4;

  public final ImageView ivIgnore;

  public final ImageView ivIgnoreUnread;

  public final CircleImageView ivSingleIcon;

  public final LinearLayout tagLayout;

  public final TextView tvMsgContent;

  public final TextView tvNickName;

  public final TextView tvTime;

  public final TextView tvUnRead;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemSessionBinding(LinearLayout rootView, FrameLayout groupAvatarLayout,
      LinearLayout itemMsgLlRoot, CircleImageView ivGAvatar1, CircleImageView ivGAvatar2,
      CircleImageView ivGAvatar3, CircleImageView ivGAvatar4, ImageView ivIgnore,
      ImageView ivIgnoreUnread, CircleImageView ivSingleIcon, LinearLayout tagLayout,
      TextView tvMsgContent, TextView tvNickName, TextView tvTime, TextView tvUnRead) {
    this.rootView = rootView;
    this.groupAvatarLayout = groupAvatarLayout;
    this.itemMsgLlRoot = itemMsgLlRoot;
    this.ivGAvatar1 = ivGAvatar1;
    this.ivGAvatar2 = ivGAvatar2;
    this.ivGAvatar3 = ivGAvatar3;
    this.ivGAvatar4 = ivGAvatar4;
    this.ivIgnore = ivIgnore;
    this.ivIgnoreUnread = ivIgnoreUnread;
    this.ivSingleIcon = ivSingleIcon;
    this.tagLayout = tagLayout;
    this.tvMsgContent = tvMsgContent;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.tvUnRead = tvUnRead;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams;
   * use the three-argument form when the row will sit inside a ViewGroup.
   */
  public static ItemSessionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSessionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Giving the parent with attach set to false lets the inflater build LayoutParams for the root
    // without adding it, and makes inflate return the root rather than the parent; attaching is
    // done by hand below. Passing true for attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a failed lookup leaves the root already added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing every listed id. Example: if tagLayout is absent,
   * the lookups up to ivSingleIcon succeed, id is set to R.id.tagLayout, the break leaves the
   * block, and the exception message names that resource.
   */
  public static ItemSessionBinding bind(View rootView) {
    int id;
    // Each step stores the id before the lookup, so after any break id holds the id that failed;
    // later views are never checked, so only the first missing one is reported.
    missingId: {
      id = R.id.groupAvatarLayout;
      // findViewById is generic, so this assignment casts; a view with this id but a different
      // type throws ClassCastException instead of breaking out.
      FrameLayout groupAvatarLayout = rootView.findViewById(id);
      if (groupAvatarLayout == null) {
        break missingId;
      }

      LinearLayout itemMsgLlRoot = (LinearLayout) rootView;

      id = R.id.ivGAvatar1;
      CircleImageView ivGAvatar1 = rootView.findViewById(id);
      if (ivGAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivGAvatar2;
      CircleImageView ivGAvatar2 = rootView.findViewById(id);
      if (ivGAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivGAvatar3;
      CircleImageView ivGAvatar3 = rootView.findViewById(id);
      if (ivGAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivGAvatar4;
      CircleImageView ivGAvatar4 = rootView.findViewById(id);
      if (ivGAvatar4 == null) {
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

      id = R.id.ivSingleIcon;
      CircleImageView ivSingleIcon = rootView.findViewById(id);
      if (ivSingleIcon == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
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

      return new ItemSessionBinding((LinearLayout) rootView, groupAvatarLayout, itemMsgLlRoot,
          ivGAvatar1, ivGAvatar2, ivGAvatar3, ivGAvatar4, ivIgnore, ivIgnoreUnread, ivSingleIcon,
          tagLayout, tvMsgContent, tvNickName, tvTime, tvUnRead);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
