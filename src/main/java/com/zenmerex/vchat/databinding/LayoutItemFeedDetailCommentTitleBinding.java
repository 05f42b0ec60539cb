/*
 * Binds the comment title row of the feed detail, a ConstraintLayout root with a single title
 * text. bind resolves the title by id, throwing with its resource name if absent, and stores the
 * root twice: in the private root field returned by getRoot() and in the public rootView field.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemFeedDetailCommentTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView feedDetailCommentTitle;

  @NonNull
  public final ConstraintLayout rootView;

  private LayoutItemFeedDetailCommentTitleBinding(@NonNull ConstraintLayout root,
      @NonNull TextView feedDetailCommentTitle, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.feedDetailCommentTitle = feedDetailCommentTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemFeedDetailCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedDetailCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps parent only as a source of layout params; adding
    // is done below and needs parent non-null.
    View root = inflater.inflate(R.layout.layout_item_feed_detail_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedDetailCommentTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_detail_comment_title;
      TextView feedDetailCommentTitle = rootView.findViewById(id);
      if (feedDetailCommentTitle == null) {
        break missingId;
      }

      // rootView1 is the parameter cast again; the suffix only avoids clashing with the parameter
      // name, and the value is the same object passed as the first constructor argument.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new LayoutItemFeedDetailCommentTitleBinding((ConstraintLayout) rootView,
          feedDetailCommentTitle, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
