/*
 * Binds the fragment_topic_feed_list layout, whose root is a ConstraintLayout, to typed fields.
 * These cover header image and text views, a swipe-to-refresh container, a LoadMoreRecyclerView
 * and a DragShowView. The two inflate overloads build the hierarchy and pass its root to bind.
 * bind finds each view by id in a fixed order and either returns a holder whose fields never
 * change, or throws a NullPointerException naming the first id it could not find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;
import com.zenmerex.vchat.widget.drag.DragShowView;

import androidx.viewbinding.ViewBinding;

public final class FragmentTopicFeedListBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the public fields it is not found by id; it is the very view
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DragShowView dragShowView;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout squareTitleContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView topicFeedAvatar;

  @NonNull
  public final ImageView topicFeedBack;

  @NonNull
  public final LinearLayout topicFeedImage;

  @NonNull
  public final TextView topicFeedTile;

  private FragmentTopicFeedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragShowView dragShowView, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull ConstraintLayout squareTitleContainer, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ImageView topicFeedAvatar, @NonNull ImageView topicFeedBack,
      @NonNull LinearLayout topicFeedImage, @NonNull TextView topicFeedTile) {
    this.rootView = rootView;
    this.dragShowView = dragShowView;
    this.recyclerView = recyclerView;
    this.squareTitleContainer = squareTitleContainer;
    this.swipeRefresh = swipeRefresh;
    this.topicFeedAvatar = topicFeedAvatar;
    this.topicFeedBack = topicFeedBack;
    this.topicFeedImage = topicFeedImage;
    this.topicFeedTile = topicFeedTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's own layout_ attributes on the root are not turned into layout
    // parameters. The caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true, the root is added to parent afterwards, and bind still receives the root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_topic_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicFeedListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.drag_show_view;
      DragShowView dragShowView = (DragShowView) rootView.findViewById(id);
      if (dragShowView == null) {
        break missingId;
      }

      // The shared id recyclerView is cast here to LoadMoreRecyclerView. A plain RecyclerView
      // under this id in this layout would throw ClassCastException rather than reach the
      // missing-view path.
      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.square_title_container;
      ConstraintLayout squareTitleContainer = (ConstraintLayout) rootView.findViewById(id);
      if (squareTitleContainer == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth. If an id repeats, the first match in the tree wins.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.topic_feed_avatar;
      ImageView topicFeedAvatar = (ImageView) rootView.findViewById(id);
      if (topicFeedAvatar == null) {
        break missingId;
      }

      id = R.id.topic_feed_back;
      ImageView topicFeedBack = (ImageView) rootView.findViewById(id);
      if (topicFeedBack == null) {
        break missingId;
      }

      id = R.id.topic_feed_image;
      LinearLayout topicFeedImage = (LinearLayout) rootView.findViewById(id);
      if (topicFeedImage == null) {
        break missingId;
      }

      id = R.id.topic_feed_tile;
      TextView topicFeedTile = (TextView) rootView.findViewById(id);
      if (topicFeedTile == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every argument is non-null. The root
      // cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentTopicFeedListBinding((ConstraintLayout) rootView, dragShowView,
          recyclerView, squareTitleContainer, swipeRefresh, topicFeedAvatar, topicFeedBack,
          topicFeedImage, topicFeedTile);
    }
    // Only reachable through a break, with id holding the failed lookup. A layout mismatch
    // therefore ends in an exception, never in a partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
