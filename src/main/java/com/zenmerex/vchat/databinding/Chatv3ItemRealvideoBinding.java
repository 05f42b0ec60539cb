/*
 * Binds the chatv3_item_realvideo layout to typed fields. Its root is a FixAspectRatioFrameLayout
 * holding an included top section, a reply EmojiTextView, a GifTextView for video text and a
 * CommonVideoView. inflate creates the view tree and hands its root to bind. bind looks up
 * topLayout first and wraps it in a nested Chatv3ItemCommonTopBinding, then looks up the reply,
 * text and video views. Each lookup that fails stops the sequence and produces a
 * NullPointerException naming the missing id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.base.ui.aspectlayout.FixAspectRatioFrameLayout;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;
import com.zenmerex.vchat.widget.emoji.gif.GifTextView;

public final class Chatv3ItemRealvideoBinding implements ViewBinding {
  @NonNull
  private final FixAspectRatioFrameLayout rootView;

  /**
   * Holds the nested binding for the top section, built before any other field is resolved.
   */
  @NonNull
  public final Chatv3ItemCommonTopBinding topLayout;

  @NonNull
  public final EmojiTextView tvReply;

  @NonNull
  public final GifTextView tvVideoText;

  /**
   * Typed as the app's CommonVideoView, so callers reach its methods directly through this field.
   */
  @NonNull
  public final CommonVideoView videoView;

  private Chatv3ItemRealvideoBinding(@NonNull FixAspectRatioFrameLayout rootView,
      @NonNull Chatv3ItemCommonTopBinding topLayout, @NonNull EmojiTextView tvReply,
      @NonNull GifTextView tvVideoText, @NonNull CommonVideoView videoView) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.tvReply = tvReply;
    this.tvVideoText = tvVideoText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemRealvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemRealvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches manually when attachToParent is true; that path
    // calls addView on parent, so parent must not be null there.
    View root = inflater.inflate(R.layout.chatv3_item_realvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemRealvideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // topLayout is the first lookup here, unlike the photo variant, so a missing top section is
      // reported before any other missing id.
      id = R.id.topLayout;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates as is, ahead of the tvReply, tvVideoText and
      // videoView lookups.
      Chatv3ItemCommonTopBinding binding_topLayout = Chatv3ItemCommonTopBinding.bind(topLayout);

      id = R.id.tvReply;
      EmojiTextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvVideoText;
      GifTextView tvVideoText = rootView.findViewById(id);
      if (tvVideoText == null) {
        break missingId;
      }

      id = R.id.videoView;
      // As with the other lookups, a view of a different class under this id throws a
      // ClassCastException at the assignment.
      CommonVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast requires a
      // FixAspectRatioFrameLayout.
      return new Chatv3ItemRealvideoBinding((FixAspectRatioFrameLayout) rootView, binding_topLayout,
          tvReply, tvVideoText, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
