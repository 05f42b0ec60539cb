/*
 * Binds stub_chat_audio_input_view: a back icon and a record button inside a FrameLayout root that
 * is also exposed as audioRecordLayout. inflate creates the root unattached, adds it to parent
 * when asked and passes it to bind. bind looks up the two children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class StubChatAudioInputViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView audioBackIcon;

  /**
   * The same object as rootView, so getRoot and this field refer to one view and a change made
   * through either is visible through the other.
   */
  @NonNull
  public final FrameLayout audioRecordLayout;

  @NonNull
  public final FrameLayout recordBtn;

  private StubChatAudioInputViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView audioBackIcon, @NonNull FrameLayout audioRecordLayout,
      @NonNull FrameLayout recordBtn) {
    this.rootView = rootView;
    this.audioBackIcon = audioBackIcon;
    this.audioRecordLayout = audioRecordLayout;
    this.recordBtn = recordBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatAudioInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatAudioInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true adds the root below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.stub_chat_audio_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatAudioInputViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audioBackIcon;
      ImageView audioBackIcon = rootView.findViewById(id);
      if (audioBackIcon == null) {
        break missingId;
      }

      // The root view itself is the audio record layout.
      FrameLayout audioRecordLayout = (FrameLayout) rootView;

      // audioRecordLayout is taken from the root rather than looked up, so only audioBackIcon and
      // recordBtn can trigger the missing-view exception.
      id = R.id.recordBtn;
      FrameLayout recordBtn = rootView.findViewById(id);
      if (recordBtn == null) {
        break missingId;
      }

      // The root is cast twice to FrameLayout; a root of another class would already have failed
      // at the earlier cast with ClassCastException.
      return new StubChatAudioInputViewBinding((FrameLayout) rootView, audioBackIcon,
          audioRecordLayout, recordBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
