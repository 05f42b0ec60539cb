/*
 * Binds the withdraw-button item layout, holding its root ConstraintLayout and one
 * WithdrawButtonView from the wallet package.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.wallet.WithdrawButtonView;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemWalletWithdrawBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the view with item_withdraw to this class, so the layout must declare this class or
   * a subclass at that id.
   */
  @NonNull
  public final WithdrawButtonView itemWithdraw;

  private LayoutItemWalletWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull WithdrawButtonView itemWithdraw) {
    this.rootView = rootView;
    this.itemWithdraw = itemWithdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemWalletWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument inflate with a null parent and false, so nothing is attached and no
    // parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemWalletWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_wallet_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemWalletWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Code after this block runs only if item_withdraw was absent, and the message then carries
    // that id's resource name.
    missingId: {
      id = R.id.item_withdraw;
      WithdrawButtonView itemWithdraw = (WithdrawButtonView) rootView.findViewById(id);
      if (itemWithdraw == null) {
        break missingId;
      }

      return new LayoutItemWalletWithdrawBinding((ConstraintLayout) rootView, itemWithdraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
