/*
 * Binds the feed match list layout: a ConstraintLayout root with an ImageView, a ConstraintLayout
 * title container with a TextView, and a SwipeRefreshLayout with a LoadMoreRecyclerView. inflate
 * creates the tree from fragment_feed_match_list, and bind resolves the five children into final
 * fields or throws a NullPointerException naming the first id it cannot find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentFeedMatchListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView backView;

  public final LoadMoreRecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final ConstraintLayout titleContainer;

  public final TextView tvTitle;

  private FragmentFeedMatchListBinding(ConstraintLayout rootView, ImageView backView,
      LoadMoreRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      ConstraintLayout titleContainer, TextView tvTitle) {
    this.rootView = rootView;
    this.backView = backView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFeedMatchListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFeedMatchListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_feed_match_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFeedMatchListBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The ids back_view, title_container and tv_title are snake_case while the fields are
      // camelCase; recyclerView and swipeRefresh use the same ids as the fans list layout, each
      // resolved only within this root.
      id = R.id.back_view;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentFeedMatchListBinding((ConstraintLayout) rootView, backView, recyclerView,
          swipeRefresh, titleContainer, tvTitle);
    }
    // id still holds the failed lookup, so for a missing title the message reads Missing required
    // view with ID: com.zenmerex.vchat:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
