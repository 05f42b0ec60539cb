/*
 * Holds typed references to the views of the include_chat_audio layout: a FrameLayout root with a
 * recording state view, left and right icons, a back icon, a background image, a button row and a
 * record label. An instance comes either from inflate, which builds the layout and passes its root
 * to bind, or from bind called directly on a root that already exists. bind resolves each child by
 * id once, so later code reads the fields instead of searching the view tree. If any required
 * child is absent, binding stops with an exception that names the missing id.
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
import com.zenmerex.vchat.widget.SessionAudioRecordView;

import androidx.viewbinding.ViewBinding;

public final class IncludeChatAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView audioBackIcon;

  @NonNull
  public final FrameLayout audioRecordLayout;

  @NonNull
  public final SessionAudioRecordView audioRecordStateView;

  @NonNull
  public final ImageView ivAudioLeft;

  @NonNull
  public final ImageView ivAudioRight;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final TextView tvRecord;

  /**
   * Stores the views exactly as bind found them; the constructor is private, so bind is the only
   * place an instance is made.
   */
  private IncludeChatAudioBinding(@NonNull FrameLayout rootView, @NonNull ImageView audioBackIcon,
      @NonNull FrameLayout audioRecordLayout, @NonNull SessionAudioRecordView audioRecordStateView,
      @NonNull ImageView ivAudioLeft, @NonNull ImageView ivAudioRight,
      @NonNull ImageView ivBackground, @NonNull LinearLayout layoutButton,
      @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.audioBackIcon = audioBackIcon;
    this.audioRecordLayout = audioRecordLayout;
    this.audioRecordStateView = audioRecordStateView;
    this.ivAudioLeft = ivAudioLeft;
    this.ivAudioRight = ivAudioRight;
    this.ivBackground = ivBackground;
    this.layoutButton = layoutButton;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout parameters suited to it, and
   * inflation is always detached; when attachToParent is true the root is added afterwards with
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static IncludeChatAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chat_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so only the first absent id is
   * reported even when several are missing.
   */
  @NonNull
  public static IncludeChatAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.audioBackIcon;
      ImageView audioBackIcon = rootView.findViewById(id);
      if (audioBackIcon == null) {
        break missingId;
      }

      // audioRecordLayout is the root itself, not a looked-up child, so it needs no null check;
      // the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout audioRecordLayout = (FrameLayout) rootView;

      id = R.id.audioRecordStateView;
      SessionAudioRecordView audioRecordStateView = rootView.findViewById(id);
      if (audioRecordStateView == null) {
        break missingId;
      }

      id = R.id.iv_audio_left;
      ImageView ivAudioLeft = rootView.findViewById(id);
      if (ivAudioLeft == null) {
        break missingId;
      }

      id = R.id.iv_audio_right;
      ImageView ivAudioRight = rootView.findViewById(id);
      if (ivAudioRight == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      return new IncludeChatAudioBinding((FrameLayout) rootView, audioBackIcon, audioRecordLayout,
          audioRecordStateView, ivAudioLeft, ivAudioRight, ivBackground, layoutButton, tvRecord);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
