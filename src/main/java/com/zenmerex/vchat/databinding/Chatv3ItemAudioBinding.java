/*
 * Holds the views of one chatv3_item_audio item: a LinearLayout root with the audio container and
 * animation layout, three image views, duration and message text views, and a nested
 * Chatv3ItemCommonTopBinding for the shared header. bind resolves the eight ids in declaration
 * order. The header is found as a plain View and handed to Chatv3ItemCommonTopBinding.bind, which
 * checks its own four children. A failure at any step ends in a NullPointerException naming the
 * first missing id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.chat.view.AudioPlayTextView;

import androidx.viewbinding.ViewBinding;

public final class Chatv3ItemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioAnimLayout;

  @NonNull
  public final FrameLayout audioItemView;

  @NonNull
  public final ImageView ivAudioLong;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final ImageView ivAudioShort;

  /**
   * Holds a binding rather than a view, so the header's root is reached through
   * topLayout.getRoot().
   */
  @NonNull
  public final Chatv3ItemCommonTopBinding topLayout;

  @NonNull
  public final TextView tvDurtionText;

  @NonNull
  public final AudioPlayTextView tvMsg;

  private Chatv3ItemAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioAnimLayout, @NonNull FrameLayout audioItemView,
      @NonNull ImageView ivAudioLong, @NonNull ImageView ivAudioPlay,
      @NonNull ImageView ivAudioShort, @NonNull Chatv3ItemCommonTopBinding topLayout,
      @NonNull TextView tvDurtionText, @NonNull AudioPlayTextView tvMsg) {
    this.rootView = rootView;
    this.audioAnimLayout = audioAnimLayout;
    this.audioItemView = audioItemView;
    this.ivAudioLong = ivAudioLong;
    this.ivAudioPlay = ivAudioPlay;
    this.ivAudioShort = ivAudioShort;
    this.topLayout = topLayout;
    this.tvDurtionText = tvDurtionText;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only contributes layout parameters. The addView afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chatv3_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemAudioBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.audioAnimLayout;
      LinearLayout audioAnimLayout = rootView.findViewById(id);
      if (audioAnimLayout == null) {
        break missingId;
      }

      id = R.id.audioItemView;
      FrameLayout audioItemView = rootView.findViewById(id);
      if (audioItemView == null) {
        break missingId;
      }

      id = R.id.iv_audio_long;
      ImageView ivAudioLong = rootView.findViewById(id);
      if (ivAudioLong == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      ImageView ivAudioPlay = rootView.findViewById(id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_audio_short;
      ImageView ivAudioShort = rootView.findViewById(id);
      if (ivAudioShort == null) {
        break missingId;
      }

      // The header is looked up before tvDurtionText and tvMsg. If the header lacks, say, tvTime,
      // the nested bind throws naming tvTime and the two later ids are never checked.
      id = R.id.topLayout;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // The nested bind casts topLayout to LinearLayout, so the header under this id must be a
      // LinearLayout.
      Chatv3ItemCommonTopBinding binding_topLayout = Chatv3ItemCommonTopBinding.bind(topLayout);

      id = R.id.tvDurtionText;
      TextView tvDurtionText = rootView.findViewById(id);
      if (tvDurtionText == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      // The generic findViewById takes its type from this declaration, so a view of another class
      // under tvMsg fails here with ClassCastException.
      AudioPlayTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      return new Chatv3ItemAudioBinding((LinearLayout) rootView, audioAnimLayout, audioItemView,
          ivAudioLong, ivAudioPlay, ivAudioShort, binding_topLayout, tvDurtionText, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
