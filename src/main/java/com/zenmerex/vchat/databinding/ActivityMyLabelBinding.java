/*
 * Holds typed references to the views of the activity_my_label layout: a back image, a title, a
 * list inside a swipe-refresh container, and a title container. Both inflate overloads inflate the
 * layout and end in bind, and bind can also be called on a root inflated elsewhere. bind resolves
 * every view by id and either returns a holder or throws, naming the first id it could not find.
 * The root is kept twice, privately for getRoot and as a public field, and both are set from the
 * same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMyLabelBinding implements ViewBinding {
  /**
   * Backs getRoot; bind stores the very same root object here and in the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout titleContainer;

  private ActivityMyLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView labelTitle, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootView0, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView_ = rootView;
    this.ivBack = ivBack;
    this.labelTitle = labelTitle;
    this.recyclerView = recyclerView;
    this.rootView = rootView0;
    this.swipeRefresh = swipeRefresh;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind runs before the tree joins the parent. A non-null
    // parent still supplies layout parameters, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_my_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = rootView.findViewById(id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first three lookups have succeeded.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      return new ActivityMyLabelBinding((ConstraintLayout) rootView, ivBack, labelTitle,
          recyclerView, rootView0, swipeRefresh, titleContainer);
    }
    // id holds the lookup that failed: if ivBack and label_title are found but recyclerView is
    // not, the message ends with the resource name of R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
