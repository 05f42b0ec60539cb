/*
 * Binds the split-chat audio message item, a ConstraintLayout root, to typed references for its
 * barrier, audio icon, status icon, audio frame, animation container, background, two spacers,
 * duration text and name text. inflate builds the view unattached, optionally adds it to the
 * parent, and then calls bind. bind resolves ten ids in order and either returns a holder whose
 * fields never change or throws, naming the first missing one. Unlike the nearby feed bindings,
 * the root is held only in the private field that getRoot returns.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemSplitChatAudioBinding implements ViewBinding {
  /**
   * Root returned by getRoot; this binding keeps no public copy of it.
   */
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final ImageView ivAudio;

  public final ImageView ivMsgStatus;

  public final FrameLayout layoutAudio;

  public final LinearLayout layoutAudioAnimation;

  public final View layoutBackground;

  public final Space spaceBottom;

  public final Space spaceEnd;

  public final TextView tvDurationText;

  public final TextView tvName;

  /**
   * Private, so instances come only from bind after all ten lookups succeed.
   */
  private LayoutItemSplitChatAudioBinding(ConstraintLayout rootView, Barrier barrier,
      ImageView ivAudio, ImageView ivMsgStatus, FrameLayout layoutAudio,
      LinearLayout layoutAudioAnimation, View layoutBackground, Space spaceBottom, Space spaceEnd,
      TextView tvDurationText, TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivAudio = ivAudio;
    this.ivMsgStatus = ivMsgStatus;
    this.layoutAudio = layoutAudio;
    this.layoutAudioAnimation = layoutAudioAnimation;
    this.layoutBackground = layoutBackground;
    this.spaceBottom = spaceBottom;
    this.spaceEnd = spaceEnd;
    this.tvDurationText = tvDurationText;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSplitChatAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSplitChatAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_item_split_chat_audio, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null here, since addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSplitChatAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids mix naming styles (tvDurationText beside tv_name), so each lookup must match the
    // layout exactly; if layout_audio were absent, the three earlier lookups pass and the message
    // names layout_audio.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_msg_status;
      ImageView ivMsgStatus = rootView.findViewById(id);
      if (ivMsgStatus == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      FrameLayout layoutAudio = rootView.findViewById(id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.layout_audio_animation;
      LinearLayout layoutAudioAnimation = rootView.findViewById(id);
      if (layoutAudioAnimation == null) {
        break missingId;
      }

      id = R.id.layout_background;
      View layoutBackground = rootView.findViewById(id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_end;
      Space spaceEnd = rootView.findViewById(id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.tvDurationText;
      TextView tvDurationText = rootView.findViewById(id);
      if (tvDurationText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutItemSplitChatAudioBinding((ConstraintLayout) rootView, barrier, ivAudio,
          ivMsgStatus, layoutAudio, layoutAudioAnimation, layoutBackground, spaceBottom, spaceEnd,
          tvDurationText, tvName);
    }
    // id holds the lookup that failed; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
