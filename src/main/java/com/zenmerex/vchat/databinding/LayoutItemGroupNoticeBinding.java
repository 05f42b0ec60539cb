/*
 * Gives typed access to the layout_item_group_notice layout: a CircleImageView, six TextViews, a
 * Barrier and a plain View under a ConstraintLayout root. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the nine children by id in declaration order and
 * stops at the first one not found, throwing a NullPointerException that names it. Otherwise it
 * casts the root to ConstraintLayout and builds the binding. The binding keeps only these
 * references and no other state.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemGroupNoticeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that is itself a View in the hierarchy, which is why
   * findViewById can return it.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Typed as plain View, so any view class under divide satisfies the lookup and callers get only
   * View methods.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRefuse;

  private LayoutItemGroupNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View divide, @NonNull CircleImageView ivAvatar,
      @NonNull TextView tvAgree, @NonNull TextView tvDeal, @NonNull TextView tvGroupName,
      @NonNull TextView tvName, @NonNull TextView tvReason, @NonNull TextView tvRefuse) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divide = divide;
    this.ivAvatar = ivAvatar;
    this.tvAgree = tvAgree;
    this.tvDeal = tvDeal;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
    this.tvReason = tvReason;
    this.tvRefuse = tvRefuse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout parameters, and attaching is left to
   * parent.addView below. Passing true with a null parent throws there.
   */
  @NonNull
  public static LayoutItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_group_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, a layout missing both tv_deal and tv_reason fails on tv_deal, the fifth lookup,
   * because tv_reason is checked later.
   */
  @NonNull
  public static LayoutItemGroupNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be named in the error.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_deal;
      TextView tvDeal = rootView.findViewById(id);
      if (tvDeal == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = rootView.findViewById(id);
      if (tvRefuse == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all nine lookups. A root of another
      // type therefore throws ClassCastException only when every child was found.
      return new LayoutItemGroupNoticeBinding((ConstraintLayout) rootView, barrier, divide, ivAvatar,
          tvAgree, tvDeal, tvGroupName, tvName, tvReason, tvRefuse);
    }
    // getResourceName returns the package:type/entry form, so for a missing tv_refuse the message
    // ends in id/tv_refuse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
