/*
 * Binds the 22 views of the activity_feed_publish layout to typed fields under a ConstraintLayout
 * root. inflate builds the tree from that layout, and bind resolves each child by id in field
 * order, requiring all of them. Only when every lookup succeeds does the private constructor store
 * them. The fields are final and public, so callers read views directly, while the root stays
 * behind getRoot.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;

import androidx.viewbinding.ViewBinding;

public final class ActivityFeedPublishBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * MaterialCardView comes from the Material Components library. The layout must use that class,
   * or a subclass, under R.id.container for the lookup's cast to succeed.
   */
  public final MaterialCardView container;

  public final EditText etInput;

  public final ImageView feedPublishBack;

  /**
   * Held as a plain View; only View methods are available without a cast.
   */
  public final View feedPublishCover;

  public final ImageView feedPublishLabelArrow;

  public final TextView feedPublishLabelContent;

  public final ImageView feedPublishLabelImage;

  public final LinearLayout feedPublishLimitContainer;

  public final ImageView feedPublishLimitIcon;

  public final TextView feedPublishLimitText;

  public final LinearLayout feedPublishLocationContainer;

  public final ImageView feedPublishLocationIcon;

  public final LinearLayout feedPublishMoodContainer;

  public final TextView feedPublishTime;

  public final RelativeLayout feedPublishTitleContainer;

  public final ImageView ivClearLocation;

  public final ImageView ivMood;

  public final ImageView ivPicture;

  /**
   * Declared as LinearLayout, and the lookup in bind assigns to that type. The view under
   * R.id.ivPublish must therefore be a LinearLayout or subclass, or bind throws
   * ClassCastException.
   */
  public final LinearLayout ivPublish;

  public final TextView moodText;

  public final TextView tvLocation;

  /**
   * The lookup casts to CommonVideoView, so another view type under R.id.videoView fails with
   * ClassCastException.
   */
  public final CommonVideoView videoView;

  /**
   * Private, so instances come only from bind. The argument order must match the call in bind:
   * many parameters share a type, so a swapped pair would still compile and bind the wrong views.
   */
  private ActivityFeedPublishBinding(ConstraintLayout rootView, MaterialCardView container,
      EditText etInput, ImageView feedPublishBack, View feedPublishCover,
      ImageView feedPublishLabelArrow, TextView feedPublishLabelContent,
      ImageView feedPublishLabelImage, LinearLayout feedPublishLimitContainer,
      ImageView feedPublishLimitIcon, TextView feedPublishLimitText,
      LinearLayout feedPublishLocationContainer, ImageView feedPublishLocationIcon,
      LinearLayout feedPublishMoodContainer, TextView feedPublishTime,
      RelativeLayout feedPublishTitleContainer, ImageView ivClearLocation, ImageView ivMood,
      ImageView ivPicture, LinearLayout ivPublish, TextView moodText, TextView tvLocation,
      CommonVideoView videoView) {
    this.rootView = rootView;
    this.container = container;
    this.etInput = etInput;
    this.feedPublishBack = feedPublishBack;
    this.feedPublishCover = feedPublishCover;
    this.feedPublishLabelArrow = feedPublishLabelArrow;
    this.feedPublishLabelContent = feedPublishLabelContent;
    this.feedPublishLabelImage = feedPublishLabelImage;
    this.feedPublishLimitContainer = feedPublishLimitContainer;
    this.feedPublishLimitIcon = feedPublishLimitIcon;
    this.feedPublishLimitText = feedPublishLimitText;
    this.feedPublishLocationContainer = feedPublishLocationContainer;
    this.feedPublishLocationIcon = feedPublishLocationIcon;
    this.feedPublishMoodContainer = feedPublishMoodContainer;
    this.feedPublishTime = feedPublishTime;
    this.feedPublishTitleContainer = feedPublishTitleContainer;
    this.ivClearLocation = ivClearLocation;
    this.ivMood = ivMood;
    this.ivPicture = ivPicture;
    this.ivPublish = ivPublish;
    this.moodText = moodText;
    this.tvLocation = tvLocation;
    this.videoView = videoView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityFeedPublishBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes are not applied until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  public static ActivityFeedPublishBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so this call returns the layout's root. When attaching is
    // wanted, addView does it after inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFeedPublishBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, 22 of them, and each sets id first. A break from the labelled
    // block skips the constructor and leaves id on the first missing view. So a layout lacking
    // only ivPublish passes eighteen lookups and reports ivPublish.
    missingId: {
      id = R.id.container;
      MaterialCardView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.etInput;
      // The cast requires an EditText or subclass under R.id.etInput; a plain TextView there would
      // throw ClassCastException even though EditText extends TextView.
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.feed_publish_back;
      ImageView feedPublishBack = rootView.findViewById(id);
      if (feedPublishBack == null) {
        break missingId;
      }

      id = R.id.feed_publish_cover;
      View feedPublishCover = rootView.findViewById(id);
      if (feedPublishCover == null) {
        break missingId;
      }

      id = R.id.feed_publish_label_arrow;
      ImageView feedPublishLabelArrow = rootView.findViewById(id);
      if (feedPublishLabelArrow == null) {
        break missingId;
      }

      id = R.id.feed_publish_label_content;
      TextView feedPublishLabelContent = rootView.findViewById(id);
      if (feedPublishLabelContent == null) {
        break missingId;
      }

      id = R.id.feed_publish_label_image;
      ImageView feedPublishLabelImage = rootView.findViewById(id);
      if (feedPublishLabelImage == null) {
        break missingId;
      }

      id = R.id.feed_publish_limit_container;
      LinearLayout feedPublishLimitContainer = rootView.findViewById(id);
      if (feedPublishLimitContainer == null) {
        break missingId;
      }

      id = R.id.feed_publish_limit_icon;
      ImageView feedPublishLimitIcon = rootView.findViewById(id);
      if (feedPublishLimitIcon == null) {
        break missingId;
      }

      id = R.id.feed_publish_limit_text;
      TextView feedPublishLimitText = rootView.findViewById(id);
      if (feedPublishLimitText == null) {
        break missingId;
      }

      id = R.id.feed_publish_location_container;
      LinearLayout feedPublishLocationContainer = rootView.findViewById(id);
      if (feedPublishLocationContainer == null) {
        break missingId;
      }

      id = R.id.feed_publish_location_icon;
      ImageView feedPublishLocationIcon = rootView.findViewById(id);
      if (feedPublishLocationIcon == null) {
        break missingId;
      }

      id = R.id.feed_publish_mood_container;
      LinearLayout feedPublishMoodContainer = rootView.findViewById(id);
      if (feedPublishMoodContainer == null) {
        break missingId;
      }

      id = R.id.feed_publish_time;
      TextView feedPublishTime = rootView.findViewById(id);
      if (feedPublishTime == null) {
        break missingId;
      }

      id = R.id.feed_publish_title_container;
      RelativeLayout feedPublishTitleContainer = rootView.findViewById(id);
      if (feedPublishTitleContainer == null) {
        break missingId;
      }

      id = R.id.iv_clear_location;
      ImageView ivClearLocation = rootView.findViewById(id);
      if (ivClearLocation == null) {
        break missingId;
      }

      id = R.id.ivMood;
      ImageView ivMood = rootView.findViewById(id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivPublish;
      LinearLayout ivPublish = rootView.findViewById(id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.mood_text;
      TextView moodText = rootView.findViewById(id);
      if (moodText == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.videoView;
      CommonVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all 22 views are found; the root cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ActivityFeedPublishBinding((ConstraintLayout) rootView, container, etInput,
          feedPublishBack, feedPublishCover, feedPublishLabelArrow, feedPublishLabelContent,
          feedPublishLabelImage, feedPublishLimitContainer, feedPublishLimitIcon,
          feedPublishLimitText, feedPublishLocationContainer, feedPublishLocationIcon,
          feedPublishMoodContainer, feedPublishTime, feedPublishTitleContainer, ivClearLocation,
          ivMood, ivPicture, ivPublish, moodText, tvLocation, videoView);
    }
    // getResourceName maps id back to its resource name, so the message names the missing view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
