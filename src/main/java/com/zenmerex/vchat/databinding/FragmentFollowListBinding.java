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
 * A view binding class for the layout R.layout.fragment_follow_list.
 */
public final class FragmentFollowListBinding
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
  private FragmentFollowListBinding(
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
   * {@link FragmentFollowListBinding} instance.
   *
   * @param inflater The inflater used to inflate the underlying view hierarchy.
   * @return A new {@link FragmentFollowListBinding} instance.
   */
  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is left detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the given context and wraps it in a new
   * {@link FragmentFollowListBinding} instance.
   *
   * @param inflater The inflater used to inflate the underlying view hierarchy.
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent view.
   *     If false, parent is only used to create the correct subclass of LayoutParams for the
   *     root view in the XML.
   * @return A new {@link FragmentFollowListBinding} instance.
   */
  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; attaching happens below when asked.
    View root = inflater.inflate(R.layout.fragment_follow_list, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link FragmentFollowListBinding} instance.
   *
   * @param rootView The view hierarchy for this binding.
   * @return A new {@link FragmentFollowListBinding} instance.
   * @throws NullPointerException if {@code rootView} is null.
   */
  @NonNull
  public static FragmentFollowListBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out to the throw below; recyclerView is checked before swipeRefresh,
    // so it is reported first if both are absent.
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
      return new FragmentFollowListBinding((FrameLayout) rootView, recyclerView, swipeRefresh);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
