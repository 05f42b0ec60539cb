/*
 * Binds the layout_item_split_chat_secretary resource, the largest here with thirteen required
 * child views under a ConstraintLayout root. The inflate overloads produce the tree and hand its
 * root to bind. bind finds each child in a fixed order and builds the binding only when all are
 * present. Otherwise it throws an exception naming the first missing id. The fields are final and
 * set once by the private constructor.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class LayoutItemSplitChatSecretaryBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to ConstraintLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Typed as plain View, like layoutBackground and layoutContent, so any view class under that id
   * is accepted.
   */
  @NonNull
  public final View divideButton;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivMsgStatus;

  @NonNull
  public final View layoutBackground;

  @NonNull
  public final View layoutContent;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceEnd;

  /**
   * Set from the view with id tv_action_1. tvAction2 comes from tv_action_2, so swapping those ids
   * in the layout silently swaps the fields.
   */
  @NonNull
  public final TextView tvAction1;

  @NonNull
  public final TextView tvAction2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after every one of the thirteen lookups has returned a view.
   */
  private LayoutItemSplitChatSecretaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View divideButton, @NonNull ImageView ivContent,
      @NonNull ImageView ivMsgStatus, @NonNull View layoutBackground, @NonNull View layoutContent,
      @NonNull Space spaceBottom, @NonNull Space spaceEnd, @NonNull TextView tvAction1,
      @NonNull TextView tvAction2, @NonNull TextView tvName, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divideButton = divideButton;
    this.ivContent = ivContent;
    this.ivMsgStatus = ivMsgStatus;
    this.layoutBackground = layoutBackground;
    this.layoutContent = layoutContent;
    this.spaceBottom = spaceBottom;
    this.spaceEnd = spaceEnd;
    this.tvAction1 = tvAction1;
    this.tvAction2 = tvAction2;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSplitChatSecretaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSplitChatSecretaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it. attachToRoot false keeps the
    // returned view the inflated root rather than parent.
    View root = inflater.inflate(R.layout.layout_item_split_chat_secretary, parent, false);
    // Attaches by hand. A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSplitChatSecretaryBinding bind(@NonNull View rootView) {
    // Always equals the id of the lookup just performed, so the exception below names the child
    // that failed.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divide_button;
      View divideButton = rootView.findViewById(id);
      if (divideButton == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_msg_status;
      ImageView ivMsgStatus = rootView.findViewById(id);
      if (ivMsgStatus == null) {
        break missingId;
      }

      id = R.id.layout_background;
      View layoutBackground = rootView.findViewById(id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_content;
      View layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_end;
      Space spaceEnd = rootView.findViewById(id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.tv_action_1;
      // Like every typed lookup here, this throws ClassCastException if the view under tv_action_1
      // is not a TextView.
      TextView tvAction1 = rootView.findViewById(id);
      if (tvAction1 == null) {
        break missingId;
      }

      id = R.id.tv_action_2;
      TextView tvAction2 = rootView.findViewById(id);
      if (tvAction2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found.
      return new LayoutItemSplitChatSecretaryBinding((ConstraintLayout) rootView, barrier,
          divideButton, ivContent, ivMsgStatus, layoutBackground, layoutContent, spaceBottom,
          spaceEnd, tvAction1, tvAction2, tvName, tvSubTitle, tvTitle);
    }
    // Example: if every view exists except tv_sub_title, the first twelve checks pass. id is
    // R.id.tv_sub_title here, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
