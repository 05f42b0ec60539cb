package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.feed.widget.FeedCardView;
import com.zenmerex.vchat.feed.widget.FeedReplyPreviewView;
import com.zenmerex.vchat.feed.widget.FeedReplyShootView;
import com.zenmerex.vchat.feed.widget.FilterPanel;
import com.zenmerex.vchat.moment.widget.MomentEffectPanel;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout R.layout.fragment_feed_reply_capture.
 */
public final class FragmentFeedReplyCaptureBinding
    implements ViewBinding {
  
  /**
   * The root view of this layout binding.
   */
  private final  ConstraintLayout rootView;
  
  /**
   * The view binding for {@code R.id.feed_replay_container}.
   */
  public final  FrameLayout feedReplayContainer;
  
  /**
   * The view binding for {@code R.id.feed_replay_shoot_view}.
   */
  public final  FeedReplyShootView feedReplayShootView;
  
  /**
   * The view binding for {@code R.id.feed_reply_card}.
   */
  public final  FeedCardView feedReplyCard;
  
  /**
   * The view binding for {@code R.id.feed_reply_preview_view}.
   */
  public final  FeedReplyPreviewView feedReplyPreviewView;
  
  /**
   * The view binding for {@code R.id.filter_panel}.
   */
  public final  FilterPanel filterPanel;
  
  /**
   * The root layout of this binding.
   */
  public final  ConstraintLayout layoutContent;
  
  /**
   * The view binding for {@code R.id.layout_effect_panel}.
   */
  public final  MomentEffectPanel layoutEffectPanel;
  
  /**
   * The view binding for {@code R.id.layout_panel}.
   */
  public final  ConstraintLayout layoutPanel;
  
  /**
   * Only bind() calls this constructor, after every required view has been found, so no field is
   * ever null.
   */
  private FragmentFeedReplyCaptureBinding(
      ConstraintLayout rootView,
      FrameLayout feedReplayContainer,
      FeedReplyShootView feedReplayShootView,
      FeedCardView feedReplyCard,
      FeedReplyPreviewView feedReplyPreviewView,
      FilterPanel filterPanel,
      ConstraintLayout layoutContent,
      MomentEffectPanel layoutEffectPanel,
      ConstraintLayout layoutPanel
  ) {
    this.rootView = rootView;
    this.feedReplayContainer = feedReplayContainer;
    this.feedReplayShootView = feedReplayShootView;
    this.feedReplyCard = feedReplyCard;
    this.feedReplyPreviewView = feedReplyPreviewView;
    this.filterPanel = filterPanel;
    this.layoutContent = layoutContent;
    this.layoutEffectPanel = layoutEffectPanel;
    this.layoutPanel = layoutPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the given context and wraps it in a new
   * {@link FragmentFeedReplyCaptureBinding} instance.
   *
   * @param inflater The inflater used to inflate the underlying view hierarchy.
   * @return A new {@link FragmentFeedReplyCaptureBinding} instance.
   */
  @NonNull
  public static FragmentFeedReplyCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the given context and wraps it in a new
   * {@link FragmentFeedReplyCaptureBinding} instance.
   *
   * @param inflater The inflater used to inflate the underlying view hierarchy.
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent view.
   *     If false, parent is only used to create the correct subclass of LayoutParams for the
   *     root view in the XML.
   * @return A new {@link FragmentFeedReplyCaptureBinding} instance.
   */
  @NonNull
  public static FragmentFeedReplyCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done below so bind() always sees the detached
    // root first.
    View root = inflater.inflate(R.layout.fragment_feed_reply_capture, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link FragmentFeedReplyCaptureBinding} instance.
   *
   * @param rootView The view hierarchy for this binding.
   * @return A new {@link FragmentFeedReplyCaptureBinding} instance.
   * @throws NullPointerException if {@code rootView} is null.
   */
  @NonNull
  public static FragmentFeedReplyCaptureBinding bind(@NonNull View rootView) {
    // Holds the ID of the last lookup, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the single throw below; success
    // returns from inside it.
    missingId: {
      id = R.id.feed_replay_container;
      FrameLayout feedReplayContainer = (FrameLayout) rootView.findViewById(id);
      if (feedReplayContainer == null) {
        break missingId;
      }

      id = R.id.feed_replay_shoot_view;
      FeedReplyShootView feedReplayShootView = (FeedReplyShootView) rootView.findViewById(id);
      if (feedReplayShootView == null) {
        break missingId;
      }

      id = R.id.feed_reply_card;
      FeedCardView feedReplyCard = (FeedCardView) rootView.findViewById(id);
      if (feedReplyCard == null) {
        break missingId;
      }

      id = R.id.feed_reply_preview_view;
      FeedReplyPreviewView feedReplyPreviewView = (FeedReplyPreviewView) rootView.findViewById(id);
      if (feedReplyPreviewView == null) {
        break missingId;
      }

      id = R.id.filter_panel;
      FilterPanel filterPanel = (FilterPanel) rootView.findViewById(id);
      if (filterPanel == null) {
        break missingId;
      }

      // The root itself is exposed as layoutContent, so it needs no lookup and cannot be missing;
      // the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.layout_effect_panel;
      MomentEffectPanel layoutEffectPanel = (MomentEffectPanel) rootView.findViewById(id);
      if (layoutEffectPanel == null) {
        break missingId;
      }

      id = R.id.layout_panel;
      ConstraintLayout layoutPanel = (ConstraintLayout) rootView.findViewById(id);
      if (layoutPanel == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and layoutContent.
      return new FragmentFeedReplyCaptureBinding((ConstraintLayout) rootView, feedReplayContainer,
          feedReplayShootView, feedReplyCard, feedReplyPreviewView, filterPanel, layoutContent,
          layoutEffectPanel, layoutPanel);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers see the same exception type
    // as for a null rootView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
