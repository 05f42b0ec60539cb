/*
 * Binds the friend tag share-all layout to typed fields. The layout is a `FrameLayout` with three
 * background views, six circular head images, six numbered name labels and one more name label.
 * `bind` checks all sixteen child ids in declaration order and builds a holder only if every one
 * is found; `inflate` creates the tree and hands it to `bind`. Each numbered head and name is a
 * separate public field, so callers reach a slot through its own field rather than by index.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutFriendTagShareAllBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View bgColor;

  public final View bgGradientLeft;

  public final View bgGradientRight;

  public final CircleImageView ivHead1;

  public final CircleImageView ivHead2;

  public final CircleImageView ivHead3;

  public final CircleImageView ivHead4;

  public final CircleImageView ivHead5;

  public final CircleImageView ivHead6;

  public final TextView tvMyName;

  public final TextView tvName1;

  public final TextView tvName2;

  public final TextView tvName3;

  public final TextView tvName4;

  public final TextView tvName5;

  public final TextView tvName6;

  /**
   * Private, so instances come only from `bind`; every field it receives has passed a null check,
   * so callers never see a null view.
   */
  private LayoutFriendTagShareAllBinding(FrameLayout rootView, View bgColor, View bgGradientLeft,
      View bgGradientRight, CircleImageView ivHead1, CircleImageView ivHead2,
      CircleImageView ivHead3, CircleImageView ivHead4, CircleImageView ivHead5,
      CircleImageView ivHead6, TextView tvMyName, TextView tvName1, TextView tvName2,
      TextView tvName3, TextView tvName4, TextView tvName5, TextView tvName6) {
    this.rootView = rootView;
    this.bgColor = bgColor;
    this.bgGradientLeft = bgGradientLeft;
    this.bgGradientRight = bgGradientRight;
    this.ivHead1 = ivHead1;
    this.ivHead2 = ivHead2;
    this.ivHead3 = ivHead3;
    this.ivHead4 = ivHead4;
    this.ivHead5 = ivHead5;
    this.ivHead6 = ivHead6;
    this.tvMyName = tvMyName;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
    this.tvName5 = tvName5;
    this.tvName6 = tvName6;
  }

  /**
   * The return type is narrowed to `FrameLayout`, so callers can use container methods without
   * casting.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run top to bottom and stop at the first missing id. For example, with `ivHead4` and
   * `tvName2` both absent, the exception names only `ivHead4`, and the views already found are
   * dropped.
   */
  public static LayoutFriendTagShareAllBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bgColor;
      View bgColor = rootView.findViewById(id);
      if (bgColor == null) {
        break missingId;
      }

      id = R.id.bgGradientLeft;
      View bgGradientLeft = rootView.findViewById(id);
      if (bgGradientLeft == null) {
        break missingId;
      }

      id = R.id.bgGradientRight;
      View bgGradientRight = rootView.findViewById(id);
      if (bgGradientRight == null) {
        break missingId;
      }

      id = R.id.ivHead1;
      CircleImageView ivHead1 = rootView.findViewById(id);
      if (ivHead1 == null) {
        break missingId;
      }

      id = R.id.ivHead2;
      CircleImageView ivHead2 = rootView.findViewById(id);
      if (ivHead2 == null) {
        break missingId;
      }

      id = R.id.ivHead3;
      CircleImageView ivHead3 = rootView.findViewById(id);
      if (ivHead3 == null) {
        break missingId;
      }

      id = R.id.ivHead4;
      CircleImageView ivHead4 = rootView.findViewById(id);
      if (ivHead4 == null) {
        break missingId;
      }

      id = R.id.ivHead5;
      CircleImageView ivHead5 = rootView.findViewById(id);
      if (ivHead5 == null) {
        break missingId;
      }

      id = R.id.ivHead6;
      CircleImageView ivHead6 = rootView.findViewById(id);
      if (ivHead6 == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = rootView.findViewById(id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tvName1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvName3;
      TextView tvName3 = rootView.findViewById(id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tvName4;
      TextView tvName4 = rootView.findViewById(id);
      if (tvName4 == null) {
        break missingId;
      }

      id = R.id.tvName5;
      TextView tvName5 = rootView.findViewById(id);
      if (tvName5 == null) {
        break missingId;
      }

      id = R.id.tvName6;
      TextView tvName6 = rootView.findViewById(id);
      if (tvName6 == null) {
        break missingId;
      }

      // The root cast happens only after all sixteen lookups pass, so a root that is not a
      // `FrameLayout` fails with `ClassCastException`, not with the missing-view message.
      return new LayoutFriendTagShareAllBinding((FrameLayout) rootView, bgColor, bgGradientLeft,
          bgGradientRight, ivHead1, ivHead2, ivHead3, ivHead4, ivHead5, ivHead6, tvMyName, tvName1,
          tvName2, tvName3, tvName4, tvName5, tvName6);
    }
    // `getResourceName` turns the numeric id into its package:type/entry name for the message; if
    // the id is unknown to these resources, it throws `Resources.NotFoundException` instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutFriendTagShareAllBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static LayoutFriendTagShareAllBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; `parent` only supplies layout parameters, and `addView` runs only
    // when `attachToParent` is true, which then requires a non-null `parent`.
    View root = inflater.inflate(R.layout.layout_friend_tag_share_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
