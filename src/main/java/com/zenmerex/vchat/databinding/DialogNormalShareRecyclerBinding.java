/*
 * Binds the dialog_normal_share_recycler layout: a FrameLayout root containing a title, a
 * subtitle, a RecyclerView and a tvCancel text view. bind checks four child ids in order and
 * throws, naming the first absent one. The root itself needs no lookup.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class DialogNormalShareRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root view, not a separate child, so getRoot and this field return one
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvCancel;

  private DialogNormalShareRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogRoot, @NonNull TextView dialogTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView subTitle,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.dialogTitle = dialogTitle;
    this.recyclerView = recyclerView;
    this.subTitle = subTitle;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalShareRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalShareRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root for bind.
    View root = inflater.inflate(R.layout.dialog_normal_share_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalShareRecyclerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Taken from the root by a cast rather than findViewById, so it can never be missing. A root
      // that is not a FrameLayout throws ClassCastException here, before any child lookup.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Assigning to RecyclerView casts the generic findViewById result, so a different view type
      // under recycler_view throws ClassCastException.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogNormalShareRecyclerBinding((FrameLayout) rootView, dialogRoot, dialogTitle,
          recyclerView, subTitle, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
