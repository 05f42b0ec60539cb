/*
 * Binds the dialog_feed_comment layout, a ConstraintLayout root holding a divider, a close
 * ImageView, a RecyclerView, a title TextView and an included input layout. bind finds each child
 * by id in order and wraps the included view in its own IncludeLayoutInputFeedCommentBinding. The
 * input's views are therefore reached through includeInputLayout rather than directly. A missing
 * child stops bind with a NullPointerException that names that id.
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

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class DialogFeedCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divide;

  /**
   * A nested binding, not a View; it wraps the view found under the includeInputLayout id.
   */
  @NonNull
  public final IncludeLayoutInputFeedCommentBinding includeInputLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  public DialogFeedCommentBinding(@NonNull ConstraintLayout rootView, @NonNull View divide,
      @NonNull IncludeLayoutInputFeedCommentBinding includeInputLayout,
      @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divide = divide;
    this.includeInputLayout = includeInputLayout;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_feed_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedCommentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.includeInputLayout;
      // Looked up as a plain View because only its presence is checked here, and the typed lookups
      // are left to the nested bind call.
      View includeInputLayout = rootView.findViewById(id);
      if (includeInputLayout == null) {
        break missingId;
      }
      // Runs before ivClose and the later views are checked, and nothing it throws is caught here,
      // so an error raised inside the included layout surfaces ahead of any later missing id in
      // this one.
      IncludeLayoutInputFeedCommentBinding binding_includeInputLayout = IncludeLayoutInputFeedCommentBinding.bind(includeInputLayout);

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new DialogFeedCommentBinding((ConstraintLayout) rootView, divide,
          binding_includeInputLayout, ivClose, recyclerView, tvTitle);
    }
    // id still holds the last id tried, so the name reported is the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
