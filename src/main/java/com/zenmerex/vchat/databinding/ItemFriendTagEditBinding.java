/*
 * Binds item_friend_tag_edit, whose root is a SquareFrameLayout holding eight children found by
 * id: two CircleImageViews, an ImageView, a LinearLayout and four TextViews. Callers get an
 * instance from either inflate overload, both of which end in bind, or by calling bind directly on
 * a root that is already inflated. bind checks the ids in a fixed order and throws on the first
 * missing one, so a returned instance never holds a null field. The root is exposed both through
 * getRoot and as the public rootView field.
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
import com.zenmerex.vchat.base.recoder.sticker.SquareFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemFriendTagEditBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout root;

  @NonNull
  public final CircleImageView ivEditOrAdd;

  @NonNull
  public final ImageView ivIgnore;

  @NonNull
  public final CircleImageView ivSingleIcon;

  /**
   * Alias of the root SquareFrameLayout, assigned from the same object as root; it is not a child.
   */
  @NonNull
  public final SquareFrameLayout rootView;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind calls it only once all eight lookups have returned views.
   */
  private ItemFriendTagEditBinding(@NonNull SquareFrameLayout root,
      @NonNull CircleImageView ivEditOrAdd, @NonNull ImageView ivIgnore,
      @NonNull CircleImageView ivSingleIcon, @NonNull SquareFrameLayout rootView,
      @NonNull LinearLayout tagLayout, @NonNull TextView tvChange, @NonNull TextView tvMsgContent,
      @NonNull TextView tvNickName, @NonNull TextView tvTime) {
    this.root = root;
    this.ivEditOrAdd = ivEditOrAdd;
    this.ivIgnore = ivIgnore;
    this.ivSingleIcon = ivSingleIcon;
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.tvChange = tvChange;
    this.tvMsgContent = tvMsgContent;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFriendTagEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendTagEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding's root is the item itself. The view is added afterwards
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_friend_tag_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendTagEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookup order decides the message. If both tvChange and tvTime are absent, the break happens
    // at tvChange and only that id is reported.
    missingId: {
      id = R.id.ivEditOrAdd;
      CircleImageView ivEditOrAdd = rootView.findViewById(id);
      if (ivEditOrAdd == null) {
        break missingId;
      }

      id = R.id.ivIgnore;
      ImageView ivIgnore = rootView.findViewById(id);
      if (ivIgnore == null) {
        break missingId;
      }

      id = R.id.ivSingleIcon;
      CircleImageView ivSingleIcon = rootView.findViewById(id);
      if (ivSingleIcon == null) {
        break missingId;
      }

      SquareFrameLayout rootLayout = (SquareFrameLayout) rootView;

      id = R.id.tagLayout;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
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

      return new ItemFriendTagEditBinding((SquareFrameLayout) rootView, ivEditOrAdd, ivIgnore,
          ivSingleIcon, rootLayout, tagLayout, tvChange, tvMsgContent, tvNickName, tvTime);
    }
    // Turns the int id of the missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
