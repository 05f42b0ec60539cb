/*
 * Turns the layout_item_split_chat_gif resource into a binding whose fields point at its child
 * views, each typed and guaranteed present. Both inflate overloads build the view tree and pass
 * its root to bind. bind is the one place where views are looked up and checked, and it can also
 * be called on a tree inflated elsewhere. Once built, a binding never changes, and every field
 * refers to a view inside the tree that getRoot returns.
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

public final class LayoutItemSplitChatGifBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to ConstraintLayout, so a root of any other
   * type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivMsgStatus;

  @NonNull
  public final View layoutBackground;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after every child has been found. The arguments are
   * stored as given.
   */
  private LayoutItemSplitChatGifBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivGif, @NonNull ImageView ivMsgStatus,
      @NonNull View layoutBackground, @NonNull Space spaceBottom, @NonNull Space spaceEnd,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivGif = ivGif;
    this.ivMsgStatus = ivMsgStatus;
    this.layoutBackground = layoutBackground;
    this.spaceBottom = spaceBottom;
    this.spaceEnd = spaceEnd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSplitChatGifBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSplitChatGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root from it. attachToRoot
    // false makes inflate return the layout's own root rather than parent, and that root is what
    // bind needs.
    View root = inflater.inflate(R.layout.layout_item_split_chat_gif, parent, false);
    // Attaches by hand after inflation. parent must be non-null whenever attachToParent is true,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven required children under rootView in a fixed order and builds the binding
   * only if all are found. The first missing one ends the search.
   */
  @NonNull
  public static LayoutItemSplitChatGifBinding bind(@NonNull View rootView) {
    // id always holds the id most recently searched for, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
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

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new LayoutItemSplitChatGifBinding((ConstraintLayout) rootView, barrier, ivGif,
          ivMsgStatus, layoutBackground, spaceBottom, spaceEnd, tvName);
    }
    // Example: if barrier and iv_gif are found but iv_msg_status is not, id equals
    // R.id.iv_msg_status here. The message then ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
