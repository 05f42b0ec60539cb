/*
 * Binds the feed content layout, a ConstraintLayout root with ten child views: album, mood, voice
 * and topic images, text, time and topic labels, a video view with its own time label, and a
 * DragTouchView container. inflate produces the root, attaches it to a parent on request and
 * passes it to bind. bind checks the ten ids in alphabetical order, builds the binding when all
 * are present and otherwise throws with the first missing id's name.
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
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.widget.drag.DragTouchView;

public final class LayoutFeedContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView feedContentAlbum;

  /**
   * Typed as DragTouchView from com.zenmerex.vchat.widget.drag; bind requires the view at
   * feed_content_container to be of that type.
   */
  @NonNull
  public final DragTouchView feedContentContainer;

  @NonNull
  public final ImageView feedContentMood;

  @NonNull
  public final TextView feedContentText;

  @NonNull
  public final TextView feedContentTime;

  @NonNull
  public final ImageView feedContentTopicIcon;

  @NonNull
  public final TextView feedContentTopicText;

  /**
   * Typed as CommonVideoView, so the view at feed_content_video must be that class for the cast in
   * bind to hold.
   */
  @NonNull
  public final CommonVideoView feedContentVideo;

  @NonNull
  public final ImageView feedContentVoice;

  @NonNull
  public final TextView feedVideoTime;

  /**
   * Only bind calls this, after every lookup has returned a view, so all ten public fields are
   * set.
   */
  private LayoutFeedContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView feedContentAlbum, @NonNull DragTouchView feedContentContainer,
      @NonNull ImageView feedContentMood, @NonNull TextView feedContentText,
      @NonNull TextView feedContentTime, @NonNull ImageView feedContentTopicIcon,
      @NonNull TextView feedContentTopicText, @NonNull CommonVideoView feedContentVideo,
      @NonNull ImageView feedContentVoice, @NonNull TextView feedVideoTime) {
    this.rootView = rootView;
    this.feedContentAlbum = feedContentAlbum;
    this.feedContentContainer = feedContentContainer;
    this.feedContentMood = feedContentMood;
    this.feedContentText = feedContentText;
    this.feedContentTime = feedContentTime;
    this.feedContentTopicIcon = feedContentTopicIcon;
    this.feedContentTopicText = feedContentTopicText;
    this.feedContentVideo = feedContentVideo;
    this.feedContentVoice = feedContentVoice;
    this.feedVideoTime = feedVideoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, if given, only shapes the root's layout params,
    // and addView does the attaching.
    View root = inflater.inflate(R.layout.layout_feed_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, a layout with feed_content_album and feed_content_container but no
    // feed_content_mood exits after the third lookup with id equal to R.id.feed_content_mood.
    missingId: {
      id = R.id.feed_content_album;
      ImageView feedContentAlbum = rootView.findViewById(id);
      if (feedContentAlbum == null) {
        break missingId;
      }

      id = R.id.feed_content_container;
      DragTouchView feedContentContainer = rootView.findViewById(id);
      if (feedContentContainer == null) {
        break missingId;
      }

      id = R.id.feed_content_mood;
      ImageView feedContentMood = rootView.findViewById(id);
      if (feedContentMood == null) {
        break missingId;
      }

      id = R.id.feed_content_text;
      TextView feedContentText = rootView.findViewById(id);
      if (feedContentText == null) {
        break missingId;
      }

      id = R.id.feed_content_time;
      TextView feedContentTime = rootView.findViewById(id);
      if (feedContentTime == null) {
        break missingId;
      }

      id = R.id.feed_content_topic_icon;
      ImageView feedContentTopicIcon = rootView.findViewById(id);
      if (feedContentTopicIcon == null) {
        break missingId;
      }

      id = R.id.feed_content_topic_text;
      TextView feedContentTopicText = rootView.findViewById(id);
      if (feedContentTopicText == null) {
        break missingId;
      }

      id = R.id.feed_content_video;
      CommonVideoView feedContentVideo = rootView.findViewById(id);
      if (feedContentVideo == null) {
        break missingId;
      }

      id = R.id.feed_content_voice;
      ImageView feedContentVoice = rootView.findViewById(id);
      if (feedContentVoice == null) {
        break missingId;
      }

      id = R.id.feed_video_time;
      TextView feedVideoTime = rootView.findViewById(id);
      if (feedVideoTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast even when all
      // ten children were found.
      return new LayoutFeedContentBinding((ConstraintLayout) rootView, feedContentAlbum,
          feedContentContainer, feedContentMood, feedContentText, feedContentTime,
          feedContentTopicIcon, feedContentTopicText, feedContentVideo, feedContentVoice,
          feedVideoTime);
    }
    // getResourceName turns id into the missing view's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
