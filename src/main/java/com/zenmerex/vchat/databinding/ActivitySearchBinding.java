/*
 * Binds the activity_search layout: a LinearLayout root with an androidx Toolbar, a search
 * EditText, a cancel image, a list and a plain View with id view. inflate builds the tree, and
 * bind resolves the five children in order, either returning a holder or throwing with the first
 * missing id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icCancel;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as plain View, so a widget of any type with this id binds, and callers must cast to
   * use more than View methods.
   */
  @NonNull
  public final View view;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView icCancel,
      @NonNull RecyclerView recyclerview, @NonNull EditText searchEditText,
      @NonNull Toolbar toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.icCancel = icCancel;
    this.recyclerview = recyclerview;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation lets bind check the tree before it joins parent; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.icCancel;
      ImageView icCancel = rootView.findViewById(id);
      if (icCancel == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic findViewById result is cast to the androidx Toolbar, so a view with this id of
      // another class throws ClassCastException rather than the missing-view error.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, icCancel, recyclerview,
          searchEditText, toolbar, view);
    }
    // If icCancel and recyclerview exist but searchEditText does not, id is R.id.searchEditText
    // when the block is left, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
