/*
 * Gives typed access to the layout_item_like_user layout: a CircleImageView, three TextViews and
 * an ImageView under a ConstraintLayout root. inflate passes the inflated root to bind, which
 * looks up the five children by id in order. At the first child not found, bind stops with a
 * NullPointerException that names it. Otherwise it casts the root and returns the binding, which
 * holds the references and nothing else.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemLikeUserBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView itemLikeAvatar;

  @NonNull
  public final TextView itemLikeDec;

  @NonNull
  public final ImageView itemLikeEachOther;

  @NonNull
  public final TextView itemLikeName;

  @NonNull
  public final TextView itemLikeTime;

  private LayoutItemLikeUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView itemLikeAvatar, @NonNull TextView itemLikeDec,
      @NonNull ImageView itemLikeEachOther, @NonNull TextView itemLikeName,
      @NonNull TextView itemLikeTime) {
    this.rootView = rootView;
    this.itemLikeAvatar = itemLikeAvatar;
    this.itemLikeDec = itemLikeDec;
    this.itemLikeEachOther = itemLikeEachOther;
    this.itemLikeName = itemLikeName;
    this.itemLikeTime = itemLikeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, layout attributes on the root of the layout are not turned into layout
   * parameters.
   */
  @NonNull
  public static LayoutItemLikeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView runs on it.
   */
  @NonNull
  public static LayoutItemLikeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_like_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If item_like_each_other and item_like_time are both absent, the error names
   * item_like_each_other, the third lookup. A root that is not a ConstraintLayout passes every
   * lookup and then throws ClassCastException at the final cast.
   */
  @NonNull
  public static LayoutItemLikeUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be named in the error.
    int id;
    missingId: {
      id = R.id.item_like_avatar;
      CircleImageView itemLikeAvatar = rootView.findViewById(id);
      if (itemLikeAvatar == null) {
        break missingId;
      }

      id = R.id.item_like_dec;
      TextView itemLikeDec = rootView.findViewById(id);
      if (itemLikeDec == null) {
        break missingId;
      }

      id = R.id.item_like_each_other;
      ImageView itemLikeEachOther = rootView.findViewById(id);
      if (itemLikeEachOther == null) {
        break missingId;
      }

      id = R.id.item_like_name;
      TextView itemLikeName = rootView.findViewById(id);
      if (itemLikeName == null) {
        break missingId;
      }

      id = R.id.item_like_time;
      TextView itemLikeTime = rootView.findViewById(id);
      if (itemLikeTime == null) {
        break missingId;
      }

      return new LayoutItemLikeUserBinding((ConstraintLayout) rootView, itemLikeAvatar,
          itemLikeDec, itemLikeEachOther, itemLikeName, itemLikeTime);
    }
    // getResourceName gives the package:type/entry form, so a missing item_like_name yields a
    // message ending in id/item_like_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
