/*
 * Gives typed access to the views of the layout_feed_repley_preview layout: a ConstraintLayout
 * root and eight views found by id, among them an EditText, a VideoView and a FrameLayout. Callers
 * get an instance either from inflate, which inflates the layout and calls bind, or from bind on
 * an already built root. bind checks the eight ids one after another and throws
 * NullPointerException with the name of the first absent id, so a returned binding has every field
 * set.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.mm.player.VideoView;

public final class LayoutFeedRepleyPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentAlbum;

  @NonNull
  public final VideoView contentVideo;

  @NonNull
  public final EditText etInput;

  /**
   * Stored as View, so bind accepts a view of any class under
   * feed_replay_preview_input_background; a caller needing a subclass must cast it.
   */
  @NonNull
  public final View feedReplayPreviewInputBackground;

  @NonNull
  public final ImageView feedReplyBack;

  @NonNull
  public final ImageView feedReplyPreviewClose;

  @NonNull
  public final ImageView feedReplySend;

  @NonNull
  public final FrameLayout layoutMoment;

  private LayoutFeedRepleyPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentAlbum, @NonNull VideoView contentVideo,
      @NonNull EditText etInput, @NonNull View feedReplayPreviewInputBackground,
      @NonNull ImageView feedReplyBack, @NonNull ImageView feedReplyPreviewClose,
      @NonNull ImageView feedReplySend, @NonNull FrameLayout layoutMoment) {
    this.rootView = rootView;
    this.contentAlbum = contentAlbum;
    this.contentVideo = contentVideo;
    this.etInput = etInput;
    this.feedReplayPreviewInputBackground = feedReplayPreviewInputBackground;
    this.feedReplyBack = feedReplyBack;
    this.feedReplyPreviewClose = feedReplyPreviewClose;
    this.feedReplySend = feedReplySend;
    this.layoutMoment = layoutMoment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedRepleyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedRepleyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here, since attach is false; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_feed_repley_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedRepleyPreviewBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // The labelled block sends every failed lookup to the same error path. For example, if etInput
    // is the first absent id, content_album and content_video have already been found, id holds
    // R.id.etInput, and that name goes into the message.
    missingId: {
      id = R.id.content_album;
      ImageView contentAlbum = (ImageView) rootView.findViewById(id);
      if (contentAlbum == null) {
        break missingId;
      }

      id = R.id.content_video;
      VideoView contentVideo = (VideoView) rootView.findViewById(id);
      if (contentVideo == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = (EditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.feed_replay_preview_input_background;
      View feedReplayPreviewInputBackground = rootView.findViewById(id);
      if (feedReplayPreviewInputBackground == null) {
        break missingId;
      }

      id = R.id.feed_reply_back;
      ImageView feedReplyBack = (ImageView) rootView.findViewById(id);
      if (feedReplyBack == null) {
        break missingId;
      }

      id = R.id.feed_reply_preview_close;
      ImageView feedReplyPreviewClose = (ImageView) rootView.findViewById(id);
      if (feedReplyPreviewClose == null) {
        break missingId;
      }

      id = R.id.feed_reply_send;
      ImageView feedReplySend = (ImageView) rootView.findViewById(id);
      if (feedReplySend == null) {
        break missingId;
      }

      id = R.id.layout_moment;
      FrameLayout layoutMoment = (FrameLayout) rootView.findViewById(id);
      if (layoutMoment == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutFeedRepleyPreviewBinding((ConstraintLayout) rootView, contentAlbum,
          contentVideo, etInput, feedReplayPreviewInputBackground, feedReplyBack,
          feedReplyPreviewClose, feedReplySend, layoutMoment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
