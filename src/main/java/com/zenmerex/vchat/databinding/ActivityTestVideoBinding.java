/*
 * Gives typed access to a player screen layout whose FrameLayout root also serves as playerLayout
 * and contains a VideoView. inflate creates the hierarchy and passes the root to bind. bind needs
 * only one ID lookup: it throws, naming that ID, if the VideoView is absent. getRoot and
 * playerLayout return the same object.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.mm.player.VideoView;

public final class ActivityTestVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root itself, so this equals getRoot().
   */
  @NonNull
  public final FrameLayout playerLayout;

  @NonNull
  public final VideoView videoView;

  private ActivityTestVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout playerLayout, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.playerLayout = playerLayout;
    this.videoView = videoView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent layout params.
   */
  @NonNull
  public static ActivityTestVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches through addView only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityTestVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if the VideoView is present.
      FrameLayout playerLayout = (FrameLayout) rootView;

      id = R.id.videoView;
      // The search covers the root and its descendants, and the cast expects this ID to hold a
      // VideoView of the imported class.
      VideoView videoView = (VideoView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityTestVideoBinding((FrameLayout) rootView, playerLayout, videoView);
    }
    // Reached only when the VideoView search returned null, so the message names videoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
