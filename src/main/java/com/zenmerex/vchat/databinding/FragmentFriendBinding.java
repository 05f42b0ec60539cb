package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout R.layout.fragment_friend.
 */
public final class FragmentFriendBinding
    implements ViewBinding {
  
  /**
   * The root view of this layout binding.
   */
  private final  FrameLayout rootView;
  
  /**
   * The view binding for {@code R.id.recyclerView}.
   */
  public final  LoadMoreRecyclerView recyclerView;
  
  /**
   * The view binding for {@code R.id.swipeRefresh}.
   */
  public final  SwipeRefreshLayout swipeRefresh;
  
  /**
   * Only bind() calls this constructor, after both child views were found, so neither field is
   * null.
   */
  private FragmentFriendBinding(
      FrameLayout rootView,
      LoadMoreRecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh
  ) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the given context and wraps it in a new
   * {@link FragmentFriendBinding} instance.
   *
   * @param inflater The inflater used to inflate the underlying view hierarchy.
   * @return A new {@link FragmentFriendBinding} instance.
   */
  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the given context and wraps it in a new
   * {@link FragmentFriendBinding} instance.
   *
   * @param inflater The inflater used to inflate the underlying view hierarchy.
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent view.
   *     If false, parent is only used to create the correct subclass of LayoutParams for the
   *     root view in the XML.
   * @return A new {@link FragmentFriendBinding} instance.
   */
  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the explicit addView below does that when asked.
    View root = inflater.inflate(R.layout.fragment_friend, parent, false);
    // A null parent with attachToParent true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link FragmentFriendBinding} instance.
   *
   * @param rootView The view hierarchy for this binding.
   * @return A new {@link FragmentFriendBinding} instance.
   * @throws NullPointerException if {@code rootView} is null.
   */
  @NonNull
  public static FragmentFriendBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out; the throw after the block reports the ID of that lookup.
    missingId: {
      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentFriendBinding((FrameLayout) rootView, recyclerView, swipeRefresh);
    }
    // Reached only when a lookup returned null; id still holds that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
