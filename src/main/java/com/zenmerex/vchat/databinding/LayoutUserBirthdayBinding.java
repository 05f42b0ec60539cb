/*
 * Binds the birthday entry layout: a DatePickerView from the app's picker package, left and right
 * image views, and text views for the dot, sign, times and title. The inflate overloads finish in
 * bind, which resolves the seven children in order. bind builds the binding only when all are
 * present and throws on the first missing one. The root must be a ConstraintLayout.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.picker.DatePickerView;

import androidx.viewbinding.ViewBinding;

public final class LayoutUserBirthdayBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout; all fields below are views found under it.
   */
  private final ConstraintLayout rootView;

  public final TextView userBirthdayDot;

  public final ImageView userBirthdayLeft;

  /**
   * Typed to the app's DatePickerView, so the view under user_birthday_picker must be that class
   * for the lookup to type-check at runtime.
   */
  public final DatePickerView userBirthdayPicker;

  public final ImageView userBirthdayRight;

  public final TextView userBirthdaySign;

  public final TextView userBirthdayTimes;

  public final TextView userBirthdayTitle;

  private LayoutUserBirthdayBinding(ConstraintLayout rootView, TextView userBirthdayDot,
      ImageView userBirthdayLeft, DatePickerView userBirthdayPicker, ImageView userBirthdayRight,
      TextView userBirthdaySign, TextView userBirthdayTimes, TextView userBirthdayTitle) {
    this.rootView = rootView;
    this.userBirthdayDot = userBirthdayDot;
    this.userBirthdayLeft = userBirthdayLeft;
    this.userBirthdayPicker = userBirthdayPicker;
    this.userBirthdayRight = userBirthdayRight;
    this.userBirthdaySign = userBirthdaySign;
    this.userBirthdayTimes = userBirthdayTimes;
    this.userBirthdayTitle = userBirthdayTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static LayoutUserBirthdayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutUserBirthdayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Uses attachToRoot false; the optional addView below attaches, and a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_user_birthday, parent, false);
    // A true flag with a null parent fails at addView, so attaching callers must pass one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutUserBirthdayBinding bind(View rootView) {
    int id;
    // id is assigned before every lookup, so leaving the block early keeps the id that failed;
    // later lookups are skipped.
    missingId: {
      id = R.id.user_birthday_dot;
      TextView userBirthdayDot = rootView.findViewById(id);
      if (userBirthdayDot == null) {
        break missingId;
      }

      id = R.id.user_birthday_left;
      ImageView userBirthdayLeft = rootView.findViewById(id);
      if (userBirthdayLeft == null) {
        break missingId;
      }

      id = R.id.user_birthday_picker;
      // A view with this id but of an unrelated class causes a ClassCastException on assignment,
      // not the missing-view error.
      DatePickerView userBirthdayPicker = rootView.findViewById(id);
      if (userBirthdayPicker == null) {
        break missingId;
      }

      id = R.id.user_birthday_right;
      ImageView userBirthdayRight = rootView.findViewById(id);
      if (userBirthdayRight == null) {
        break missingId;
      }

      id = R.id.user_birthday_sign;
      TextView userBirthdaySign = rootView.findViewById(id);
      if (userBirthdaySign == null) {
        break missingId;
      }

      id = R.id.user_birthday_times;
      TextView userBirthdayTimes = rootView.findViewById(id);
      if (userBirthdayTimes == null) {
        break missingId;
      }

      id = R.id.user_birthday_title;
      TextView userBirthdayTitle = rootView.findViewById(id);
      if (userBirthdayTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast may still throw if the root is
      // not a ConstraintLayout.
      return new LayoutUserBirthdayBinding((ConstraintLayout) rootView, userBirthdayDot,
          userBirthdayLeft, userBirthdayPicker, userBirthdayRight, userBirthdaySign,
          userBirthdayTimes, userBirthdayTitle);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
