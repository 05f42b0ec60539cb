/*
 * Gives typed access to a layout made of a FrameLayout root and one TextureView. inflate builds
 * the hierarchy and passes its root to bind. bind looks up the TextureView by ID and throws,
 * naming that ID, when it is absent. Otherwise it returns a holder whose getRoot yields the
 * FrameLayout.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class ActivityTestRenderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A TextureView, which displays a content stream such as video frames as an ordinary view in the
   * hierarchy.
   */
  @NonNull
  public final TextureView videoProcessContent;

  private ActivityTestRenderBinding(@NonNull FrameLayout rootView,
      @NonNull TextureView videoProcessContent) {
    this.rootView = rootView;
    this.videoProcessContent = videoProcessContent;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static ActivityTestRenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout params, with attachToRoot false. A true
   * attachToParent needs a non-null parent for addView.
   */
  @NonNull
  public static ActivityTestRenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_render, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestRenderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the one failed lookup skip to the error path with id still set.
    missingId: {
      id = R.id.video_process_content;
      TextureView videoProcessContent = (TextureView) rootView.findViewById(id);
      if (videoProcessContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityTestRenderBinding((FrameLayout) rootView, videoProcessContent);
    }
    // Only a failed lookup reaches here, so the message always names video_process_content in full
    // resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
