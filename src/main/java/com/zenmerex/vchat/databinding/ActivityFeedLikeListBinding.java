/*
 * Binds the children of the activity_feed_like_list layout to typed fields under a LinearLayout
 * root: an ImageView, a LoadMoreRecyclerView, a SwipeRefreshLayout and a TextView. inflate builds
 * the tree and hands it to bind. bind resolves each child by id and throws if any is absent; only
 * then does the constructor store them.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityFeedLikeListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView backButton;

  public final LoadMoreRecyclerView feedLikeList;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView title;

  private ActivityFeedLikeListBinding(LinearLayout rootView, ImageView backButton,
      LoadMoreRecyclerView feedLikeList, SwipeRefreshLayout swipeRefresh, TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.feedLikeList = feedLikeList;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFeedLikeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFeedLikeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the root receives its layout params. The root is added to parent
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_feed_like_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFeedLikeListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when a view is missing the break leaves id pointing at
    // it. For example, a layout without title passes the first three lookups and reports title.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.feedLikeList;
      // The assignment casts the lookup result to LoadMoreRecyclerView, so a view of another type
      // under this id throws ClassCastException rather than yielding null.
      LoadMoreRecyclerView feedLikeList = rootView.findViewById(id);
      if (feedLikeList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFeedLikeListBinding((LinearLayout) rootView, backButton, feedLikeList,
          swipeRefresh, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
