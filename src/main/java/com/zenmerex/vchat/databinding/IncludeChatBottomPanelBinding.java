/*
 * Binds include_chat_bottom_panel, a ConstraintLayout that stacks four custom panels (bubble
 * group, effect, emoji and more input) beside a Barrier, a bottom spacer view and a keyboard
 * Space. inflate builds the layout and calls bind, which resolves all seven fields by id in a
 * fixed order. The panel types are defined elsewhere in the project, so each lookup also depends
 * on the layout declaring that exact class for its id. The first id that cannot be found stops
 * binding with a NullPointerException naming it.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.chat.view.ChatBubbleGroupPanel;
import com.zenmerex.vchat.chat.view.ChatEffectPanel;
import com.zenmerex.vchat.chat.view.ChatEmojiPanel;
import com.zenmerex.vchat.chat.view.ChatMoreInputPanel;

import androidx.viewbinding.ViewBinding;

public final class IncludeChatBottomPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier only tracks the edges of the views it references and draws nothing; it still has to
   * be present for bind to succeed.
   */
  @NonNull
  public final Barrier barrierPanel;

  @NonNull
  public final ChatBubbleGroupPanel layoutBubblePanel;

  @NonNull
  public final ChatEffectPanel layoutEffectPanel;

  @NonNull
  public final ChatEmojiPanel layoutEmojiPanel;

  @NonNull
  public final ChatMoreInputPanel layoutMorePanel;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * cast.
   */
  @NonNull
  public final View spaceBottom;

  @NonNull
  public final Space spaceKeyboard;

  private IncludeChatBottomPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPanel, @NonNull ChatBubbleGroupPanel layoutBubblePanel,
      @NonNull ChatEffectPanel layoutEffectPanel, @NonNull ChatEmojiPanel layoutEmojiPanel,
      @NonNull ChatMoreInputPanel layoutMorePanel, @NonNull View spaceBottom,
      @NonNull Space spaceKeyboard) {
    this.rootView = rootView;
    this.barrierPanel = barrierPanel;
    this.layoutBubblePanel = layoutBubblePanel;
    this.layoutEffectPanel = layoutEffectPanel;
    this.layoutEmojiPanel = layoutEmojiPanel;
    this.layoutMorePanel = layoutMorePanel;
    this.spaceBottom = spaceBottom;
    this.spaceKeyboard = spaceKeyboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatBottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches with addView only when asked, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static IncludeChatBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chat_bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatBottomPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrier_panel;
      Barrier barrierPanel = rootView.findViewById(id);
      if (barrierPanel == null) {
        break missingId;
      }

      id = R.id.layout_bubble_panel;
      // Assigning to ChatBubbleGroupPanel casts the result, so a view of another class under this
      // id throws ClassCastException instead of the missing-view error.
      ChatBubbleGroupPanel layoutBubblePanel = rootView.findViewById(id);
      if (layoutBubblePanel == null) {
        break missingId;
      }

      id = R.id.layout_effect_panel;
      ChatEffectPanel layoutEffectPanel = rootView.findViewById(id);
      if (layoutEffectPanel == null) {
        break missingId;
      }

      id = R.id.layout_emoji_panel;
      ChatEmojiPanel layoutEmojiPanel = rootView.findViewById(id);
      if (layoutEmojiPanel == null) {
        break missingId;
      }

      id = R.id.layout_more_panel;
      ChatMoreInputPanel layoutMorePanel = rootView.findViewById(id);
      if (layoutMorePanel == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      View spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_keyboard;
      Space spaceKeyboard = rootView.findViewById(id);
      if (spaceKeyboard == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only once all seven lookups have succeeded.
      return new IncludeChatBottomPanelBinding((ConstraintLayout) rootView, barrierPanel,
          layoutBubblePanel, layoutEffectPanel, layoutEmojiPanel, layoutMorePanel, spaceBottom,
          spaceKeyboard);
    }
    // id is left at the lookup that returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
