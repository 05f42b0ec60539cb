/*
 * Binds include_chat_from_audio, a FrameLayout root that holds an animation row and a duration
 * label. bind looks up the two children by id and exposes the root a second time as audioItemView,
 * so getRoot and audioItemView are the same object. A missing child stops binding with a
 * NullPointerException naming its id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeChatFromAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout audioAnimLayout;

  @NonNull
  public final FrameLayout audioItemView;

  @NonNull
  public final TextView tvDurtionText;

  private IncludeChatFromAudioBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout audioAnimLayout, @NonNull FrameLayout audioItemView,
      @NonNull TextView tvDurtionText) {
    this.rootView = rootView;
    this.audioAnimLayout = audioAnimLayout;
    this.audioItemView = audioItemView;
    this.tvDurtionText = tvDurtionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatFromAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters, and the root is added with addView when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static IncludeChatFromAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chat_from_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatFromAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.audioAnimLayout;
      LinearLayout audioAnimLayout = rootView.findViewById(id);
      if (audioAnimLayout == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root that is not a FrameLayout throws
      // ClassCastException before tvDurtionText is searched for.
      FrameLayout audioItemView = (FrameLayout) rootView;

      id = R.id.tvDurtionText;
      TextView tvDurtionText = rootView.findViewById(id);
      if (tvDurtionText == null) {
        break missingId;
      }

      return new IncludeChatFromAudioBinding((FrameLayout) rootView, audioAnimLayout, audioItemView,
          tvDurtionText);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
