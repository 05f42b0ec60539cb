/*
 * Binds one withdraw-record row of four TextViews under a root ConstraintLayout. As in the wallet
 * header binding, the root is kept twice: privately for getRoot and publicly as rootView. bind
 * sets both from one cast, and no child lookup exists for a rootView id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemWithdrawBinding implements ViewBinding {

  /**
   * Backs getRoot; the public rootView field below holds the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView itemWithdrawAmount;

  @NonNull
  public final TextView itemWithdrawInfo;

  @NonNull
  public final TextView itemWithdrawTime;

  @NonNull
  public final TextView itemWithdrawTitle;

  /**
   * Set by bind from the cast root, not from a findViewById call, so it is always the view that
   * was passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutItemWithdrawBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView itemWithdrawAmount, @NonNull TextView itemWithdrawInfo,
      @NonNull TextView itemWithdrawTime, @NonNull TextView itemWithdrawTitle,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.itemWithdrawAmount = itemWithdrawAmount;
    this.itemWithdrawInfo = itemWithdrawInfo;
    this.itemWithdrawTime = itemWithdrawTime;
    this.itemWithdrawTitle = itemWithdrawTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutItemWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; a true attachToParent then
    // calls addView, which throws on a null parent.
    View root = inflater.inflate(R.layout.layout_item_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The four lookups run in order. If item_withdraw_info and item_withdraw_time are both
    // missing, the break happens at info, so only that id is reported.
    missingId: {
      id = R.id.item_withdraw_amount;
      TextView itemWithdrawAmount = (TextView) rootView.findViewById(id);
      if (itemWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.item_withdraw_info;
      TextView itemWithdrawInfo = (TextView) rootView.findViewById(id);
      if (itemWithdrawInfo == null) {
        break missingId;
      }

      id = R.id.item_withdraw_time;
      TextView itemWithdrawTime = (TextView) rootView.findViewById(id);
      if (itemWithdrawTime == null) {
        break missingId;
      }

      id = R.id.item_withdraw_title;
      TextView itemWithdrawTitle = (TextView) rootView.findViewById(id);
      if (itemWithdrawTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so missing children are reported
      // before a wrong root class is.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new LayoutItemWithdrawBinding(rootView_, itemWithdrawAmount, itemWithdrawInfo,
          itemWithdrawTime, itemWithdrawTitle, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
