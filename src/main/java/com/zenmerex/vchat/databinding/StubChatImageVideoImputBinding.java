/*
 * Binds stub_chat_image_video_imput: a FrameLayout container and a CommonInputPanel under a
 * LinearLayout root. inflate creates the root unattached, adds it to parent on request and hands
 * it to bind. bind looks up the container first and the panel second and throws a
 * NullPointerException naming the first id it cannot find, so a binding always holds both views.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.input.CommonInputPanel;

public final class StubChatImageVideoImputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatRecordFragmentContainer;

  @NonNull
  public final CommonInputPanel recordInputPanelView;

  private StubChatImageVideoImputBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatRecordFragmentContainer,
      @NonNull CommonInputPanel recordInputPanelView) {
    this.rootView = rootView;
    this.chatRecordFragmentContainer = chatRecordFragmentContainer;
    this.recordInputPanelView = recordInputPanelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatImageVideoImputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatImageVideoImputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachToParent true adds the root afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.stub_chat_image_video_imput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatImageVideoImputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatRecordFragmentContainer;
      FrameLayout chatRecordFragmentContainer = rootView.findViewById(id);
      if (chatRecordFragmentContainer == null) {
        break missingId;
      }

      // The result is stored as CommonInputPanel, so the view under this id must be that class or
      // a subclass, or the assignment throws ClassCastException.
      id = R.id.record_input_panel_view;
      CommonInputPanel recordInputPanelView = rootView.findViewById(id);
      if (recordInputPanelView == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after both lookups succeed, so a root of another
      // class fails here rather than with the missing-view message.
      return new StubChatImageVideoImputBinding((LinearLayout) rootView,
          chatRecordFragmentContainer, recordInputPanelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
