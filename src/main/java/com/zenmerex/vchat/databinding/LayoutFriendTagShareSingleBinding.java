/*
 * Binds the single-friend tag share layout to typed fields. The layout is a `FrameLayout` with
 * three background views, two circular images and three text labels. `bind` requires all eight
 * child ids to be present and stops at the first one missing; `inflate` creates the tree and
 * passes it to `bind`, so both paths share the same checks.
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

public final class LayoutFriendTagShareSingleBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View bgColor;

  public final View bgGradientLeft;

  public final View bgGradientRight;

  public final CircleImageView ivHead;

  public final CircleImageView ivTag;

  public final TextView tvMyName;

  public final TextView tvSubTitle;

  public final TextView tvUserName;

  /**
   * Private, so a holder exists only after `bind` has found every view; all fields are final and
   * never change after construction.
   */
  private LayoutFriendTagShareSingleBinding(FrameLayout rootView, View bgColor, View bgGradientLeft,
      View bgGradientRight, CircleImageView ivHead, CircleImageView ivTag, TextView tvMyName,
      TextView tvSubTitle, TextView tvUserName) {
    this.rootView = rootView;
    this.bgColor = bgColor;
    this.bgGradientLeft = bgGradientLeft;
    this.bgGradientRight = bgGradientRight;
    this.ivHead = ivHead;
    this.ivTag = ivTag;
    this.tvMyName = tvMyName;
    this.tvSubTitle = tvSubTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The search order follows the field order. If, say, both `ivTag` and `tvUserName` are missing,
   * only `ivTag` is reported, because the block is left at the first failure.
   */
  public static LayoutFriendTagShareSingleBinding bind(View rootView) {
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

      id = R.id.ivHead;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivTag;
      CircleImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = rootView.findViewById(id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The `FrameLayout` cast comes last, so a root of another type passes all id checks and then
      // fails with `ClassCastException`.
      return new LayoutFriendTagShareSingleBinding((FrameLayout) rootView, bgColor, bgGradientLeft,
          bgGradientRight, ivHead, ivTag, tvMyName, tvSubTitle, tvUserName);
    }
    // `id` still holds the failed lookup's value here, because each step assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutFriendTagShareSingleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFriendTagShareSingleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so the layout parameters come from `parent` without adding the
    // view twice; attaching is done separately and needs a non-null `parent`.
    View root = inflater.inflate(R.layout.layout_friend_tag_share_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
