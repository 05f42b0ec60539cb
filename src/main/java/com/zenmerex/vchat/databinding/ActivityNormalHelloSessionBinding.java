/*
 * Binds the activity_normal_hello_session layout, whose LinearLayout root contains a back image, a
 * normal_clear text, a tv_title text, a FrameLayout with id toolbar, and a list. inflate creates
 * the tree and passes it to bind. bind resolves the five child views by id in a fixed order and
 * returns a holder only when all are present; otherwise it throws, naming the first missing one.
 * getRoot returns the root view that was passed to bind.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityNormalHelloSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView normalClear;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityNormalHelloSessionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView normalClear, @NonNull RecyclerView recyclerview,
      @NonNull FrameLayout toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.normalClear = normalClear;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalHelloSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalHelloSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent lets the root take that parent's layout parameters, while bind still checks
    // the tree before any attachment. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_normal_hello_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalHelloSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.normal_clear;
      TextView normalClear = rootView.findViewById(id);
      if (normalClear == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups pass, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new ActivityNormalHelloSessionBinding((LinearLayout) rootView, ivBack, normalClear,
          recyclerview, toolbar, tvTitle);
    }
    // For example, a tree lacking only tv_title leaves id at R.id.tv_title, and the exception
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
