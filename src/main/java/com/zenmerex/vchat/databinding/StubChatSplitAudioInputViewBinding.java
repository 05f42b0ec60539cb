/*
 * Binds the stub_chat_split_audio_input_view layout to a holder for its back icon, record state
 * view and record label. Inflating goes through bind, which resolves three children by id and
 * throws, naming the first missing one. The audioRecordLayout field is not looked up: it is the
 * root FrameLayout itself, so it and getRoot return the same object.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.SessionAudioRecordView;

import androidx.viewbinding.ViewBinding;

public final class StubChatSplitAudioInputViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView audioBackIcon;

  public final FrameLayout audioRecordLayout;

  public final SessionAudioRecordView audioRecordStateView;

  public final TextView tvRecord;

  private StubChatSplitAudioInputViewBinding(FrameLayout rootView, ImageView audioBackIcon,
      FrameLayout audioRecordLayout, SessionAudioRecordView audioRecordStateView,
      TextView tvRecord) {
    this.rootView = rootView;
    this.audioBackIcon = audioBackIcon;
    this.audioRecordLayout = audioRecordLayout;
    this.audioRecordStateView = audioRecordStateView;
    this.tvRecord = tvRecord;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static StubChatSplitAudioInputViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the layout root is returned for bind, then attaches it to parent, which
   * must be non-null, only when asked.
   */
  public static StubChatSplitAudioInputViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_chat_split_audio_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StubChatSplitAudioInputViewBinding bind(View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.audioBackIcon;
      ImageView audioBackIcon = rootView.findViewById(id);
      if (audioBackIcon == null) {
        break missingId;
      }

      // No lookup happens here: the root FrameLayout itself serves as audioRecordLayout, so id is
      // left unchanged at this step, and a root that is not a FrameLayout throws
      // ClassCastException instead.
      FrameLayout audioRecordLayout = (FrameLayout) rootView;

      id = R.id.audioRecordStateView;
      SessionAudioRecordView audioRecordStateView = rootView.findViewById(id);
      if (audioRecordStateView == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      return new StubChatSplitAudioInputViewBinding((FrameLayout) rootView, audioBackIcon,
          audioRecordLayout, audioRecordStateView, tvRecord);
    }
    // For example, a missing tv_record leaves id at R.id.tv_record, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
