/*
 * Gives typed access to the views of the activity_my_card layout. Inflation goes through bind,
 * which finds four required children by ID. bind also casts the root itself to a ConstraintLayout
 * for the public rootView field. The private constructor receives all of these. A missing child
 * stops bind with a NullPointerException that names the missing ID.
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
import com.zenmerex.vchat.like.view.widget.MyCardView;

import androidx.viewbinding.ViewBinding;

public final class ActivityMyCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field, because bind passes
   * the cast root to both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MyCardView myCard;

  /**
   * This is the root layout, exposed under a public name. It is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvInfo;

  private ActivityMyCardBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView ivBack,
      @NonNull MyCardView myCard, @NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView tvInfo) {
    this.rootView_ = rootView_;
    this.ivBack = ivBack;
    this.myCard = myCard;
    this.rootView = rootView;
    this.title = title;
    this.titleContainer = titleContainer;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that the returned view is the layout root. parent is used
    // only to build layout params.
    View root = inflater.inflate(R.layout.activity_my_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCardBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child breaks out of this block, with id holding its ID for the error
    // message.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.my_card;
      MyCardView myCard = rootView.findViewById(id);
      if (myCard == null) {
        break missingId;
      }

      // The cast root is placed in the alphabetical sequence of fields as rootView. It needs no
      // null check because it is the argument itself.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      // A nested ConstraintLayout. It is distinct from the root, because it is found by its own
      // ID.
      ConstraintLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root is passed twice, once for getRoot and once as rootView_ for the public rootView
      // field.
      return new ActivityMyCardBinding((ConstraintLayout) rootView, ivBack, myCard,
          rootView_, title, titleContainer, tvInfo);
    }
    // This line is reached only after a break. getResourceName turns the failed ID into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
