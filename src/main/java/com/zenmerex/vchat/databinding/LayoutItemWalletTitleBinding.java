/*
 * Binds the wallet header layout, exposing its labels, dividers, background views, a container and
 * a RecyclerView as final fields. The private rootView_ is what getRoot returns, and the public
 * rootView field is filled from that same cast root rather than from a looked-up child. bind
 * checks fifteen child ids in a fixed order and casts the root between the fourteenth and
 * fifteenth lookup. It throws naming the first id it cannot find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.create.SplitView;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemWalletTitleBinding implements ViewBinding {

  /**
   * The trailing underscore keeps this field apart from the public rootView field, which bind sets
   * to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView itemAlipayInfo;

  @NonNull
  public final TextView itemAlipayTitle;

  @NonNull
  public final TextView itemReceiveAmount;

  /**
   * bind casts the found view to SplitView, so the layout element with this id must be that class
   * or a subclass.
   */
  @NonNull
  public final SplitView itemReceiveSplit;

  @NonNull
  public final View itemReceiveTopBackground;

  @NonNull
  public final ImageView itemRuleImage;

  @NonNull
  public final TextView itemRuleTitle;

  @NonNull
  public final TextView itemTimeOutAmount;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemUnreceivedAmount;

  @NonNull
  public final View itemWithdrawBottomBackground;

  /**
   * This is the only RelativeLayout child; a different container class at this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout itemWithdrawContainer;

  @NonNull
  public final SplitView itemWithdrawSplit;

  @NonNull
  public final View itemWithdrawTopBackground;

  /**
   * This is not a looked-up child: bind passes the cast root for this parameter, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView withdrawItemList;

  private LayoutItemWalletTitleBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView itemAlipayInfo, @NonNull TextView itemAlipayTitle,
      @NonNull TextView itemReceiveAmount, @NonNull SplitView itemReceiveSplit,
      @NonNull View itemReceiveTopBackground, @NonNull ImageView itemRuleImage,
      @NonNull TextView itemRuleTitle, @NonNull TextView itemTimeOutAmount,
      @NonNull TextView itemTitle, @NonNull TextView itemUnreceivedAmount,
      @NonNull View itemWithdrawBottomBackground, @NonNull RelativeLayout itemWithdrawContainer,
      @NonNull SplitView itemWithdrawSplit, @NonNull View itemWithdrawTopBackground,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView withdrawItemList) {
    this.rootView_ = rootView_;
    this.itemAlipayInfo = itemAlipayInfo;
    this.itemAlipayTitle = itemAlipayTitle;
    this.itemReceiveAmount = itemReceiveAmount;
    this.itemReceiveSplit = itemReceiveSplit;
    this.itemReceiveTopBackground = itemReceiveTopBackground;
    this.itemRuleImage = itemRuleImage;
    this.itemRuleTitle = itemRuleTitle;
    this.itemTimeOutAmount = itemTimeOutAmount;
    this.itemTitle = itemTitle;
    this.itemUnreceivedAmount = itemUnreceivedAmount;
    this.itemWithdrawBottomBackground = itemWithdrawBottomBackground;
    this.itemWithdrawContainer = itemWithdrawContainer;
    this.itemWithdrawSplit = itemWithdrawSplit;
    this.itemWithdrawTopBackground = itemWithdrawTopBackground;
    this.rootView = rootView;
    this.withdrawItemList = withdrawItemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutItemWalletTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemWalletTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true the root is added by addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_wallet_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemWalletTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Fourteen child lookups run before the root is cast and one after. If item_rule_title is
    // missing, six lookups succeed and id is R.id.item_rule_title; the remaining seven children
    // and the list are never searched.
    missingId: {
      id = R.id.item_alipay_info;
      TextView itemAlipayInfo = (TextView) rootView.findViewById(id);
      if (itemAlipayInfo == null) {
        break missingId;
      }

      id = R.id.item_alipay_title;
      TextView itemAlipayTitle = (TextView) rootView.findViewById(id);
      if (itemAlipayTitle == null) {
        break missingId;
      }

      id = R.id.item_receive_amount;
      TextView itemReceiveAmount = (TextView) rootView.findViewById(id);
      if (itemReceiveAmount == null) {
        break missingId;
      }

      id = R.id.item_receive_split;
      // A view with this id that is not a SplitView fails here with ClassCastException rather than
      // with the missing-view exception.
      SplitView itemReceiveSplit = (SplitView) rootView.findViewById(id);
      if (itemReceiveSplit == null) {
        break missingId;
      }

      id = R.id.item_receive_top_background;
      View itemReceiveTopBackground = rootView.findViewById(id);
      if (itemReceiveTopBackground == null) {
        break missingId;
      }

      id = R.id.item_rule_image;
      ImageView itemRuleImage = (ImageView) rootView.findViewById(id);
      if (itemRuleImage == null) {
        break missingId;
      }

      id = R.id.item_rule_title;
      TextView itemRuleTitle = (TextView) rootView.findViewById(id);
      if (itemRuleTitle == null) {
        break missingId;
      }

      id = R.id.item_time_out_amount;
      TextView itemTimeOutAmount = (TextView) rootView.findViewById(id);
      if (itemTimeOutAmount == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = (TextView) rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_unreceived_amount;
      TextView itemUnreceivedAmount = (TextView) rootView.findViewById(id);
      if (itemUnreceivedAmount == null) {
        break missingId;
      }

      id = R.id.item_withdraw_bottom_background;
      View itemWithdrawBottomBackground = rootView.findViewById(id);
      if (itemWithdrawBottomBackground == null) {
        break missingId;
      }

      id = R.id.item_withdraw_container;
      RelativeLayout itemWithdrawContainer = (RelativeLayout) rootView.findViewById(id);
      if (itemWithdrawContainer == null) {
        break missingId;
      }

      id = R.id.item_withdraw_split;
      SplitView itemWithdrawSplit = (SplitView) rootView.findViewById(id);
      if (itemWithdrawSplit == null) {
        break missingId;
      }

      id = R.id.item_withdraw_top_background;
      View itemWithdrawTopBackground = rootView.findViewById(id);
      if (itemWithdrawTopBackground == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a non-ConstraintLayout root throws
      // ClassCastException here even when withdraw_item_list is missing, and that id is then never
      // reported.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.withdraw_item_list;
      // Searched through the original rootView reference; rootView_ is the same object, so the
      // search scope is unchanged.
      RecyclerView withdrawItemList = (RecyclerView) rootView.findViewById(id);
      if (withdrawItemList == null) {
        break missingId;
      }

      // rootView_ appears twice: once for the private field behind getRoot and once for the public
      // rootView field.
      return new LayoutItemWalletTitleBinding(rootView_, itemAlipayInfo, itemAlipayTitle,
          itemReceiveAmount, itemReceiveSplit, itemReceiveTopBackground, itemRuleImage,
          itemRuleTitle, itemTimeOutAmount, itemTitle, itemUnreceivedAmount,
          itemWithdrawBottomBackground, itemWithdrawContainer, itemWithdrawSplit,
          itemWithdrawTopBackground, rootView_, withdrawItemList);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message, or
    // throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
