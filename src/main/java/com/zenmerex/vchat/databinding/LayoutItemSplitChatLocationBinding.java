/*
 * Binds the layout_item_split_chat_location resource to typed fields, one for each of ten required
 * child views plus the root. Inflation and binding are separate steps: the inflate overloads
 * produce a view tree, and bind locates every child in it or throws. bind can therefore also wrap
 * a tree that was already inflated. All fields are final and set once in the private constructor.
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

public final class LayoutItemSplitChatLocationBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to ConstraintLayout, so another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMsgStatus;

  /**
   * Typed as plain View, as is layoutLocation, so any view type under that id is accepted. The
   * ImageView and TextView fields instead need the found view to be of that type.
   */
  @NonNull
  public final View layoutBackground;

  @NonNull
  public final View layoutLocation;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, and only after all ten children were found, which is why every argument
   * can be non-null.
   */
  private LayoutItemSplitChatLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivArrow, @NonNull ImageView ivLocation,
      @NonNull ImageView ivMsgStatus, @NonNull View layoutBackground, @NonNull View layoutLocation,
      @NonNull Space spaceBottom, @NonNull Space spaceEnd, @NonNull TextView tvAddressName,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivArrow = ivArrow;
    this.ivLocation = ivLocation;
    this.ivMsgStatus = ivMsgStatus;
    this.layoutBackground = layoutBackground;
    this.layoutLocation = layoutLocation;
    this.spaceBottom = spaceBottom;
    this.spaceEnd = spaceEnd;
    this.tvAddressName = tvAddressName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSplitChatLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSplitChatLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root. attachToRoot false keeps the return
    // value the inflated root itself, not parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.layout_item_split_chat_location, parent, false);
    // Adds the root by hand. A true attachToParent needs a non-null parent, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSplitChatLocationBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at the break it still holds the failing id.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      // findViewById returns whatever type the assignment asks for. If the view under iv_arrow is
      // not an ImageView, this line throws ClassCastException rather than breaking out.
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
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

      id = R.id.layout_location;
      View layoutLocation = rootView.findViewById(id);
      if (layoutLocation == null) {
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

      id = R.id.tvAddressName;
      TextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new LayoutItemSplitChatLocationBinding((ConstraintLayout) rootView, barrier, ivArrow,
          ivLocation, ivMsgStatus, layoutBackground, layoutLocation, spaceBottom, spaceEnd,
          tvAddressName, tvName);
    }
    // Example: with every view present except tvAddressName, id is R.id.tvAddressName here. The
    // message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
