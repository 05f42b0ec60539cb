/*
 * Binds the include_chat_bottom_input layout, a ConstraintLayout that holds the chat input row.
 * The row has an emoji-aware edit text, several mode icons, a reply preview with a close icon, a
 * record container and record layout, spacing helpers and a divider. inflate builds the layout and
 * delegates to bind, which resolves all eighteen fields by id and stores them in final fields, so
 * callers reach the views directly afterwards. No field here aliases the root; each one comes from
 * findViewById. A missing id aborts binding with a NullPointerException that names it.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.chat.view.ChatRecordLayout;
import com.zenmerex.vchat.widget.emoji.EmojiEditText;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;

import androidx.viewbinding.ViewBinding;

public final class IncludeChatBottomInputBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animView;

  /**
   * A Barrier is a ConstraintLayout helper that positions itself against the edges of the views it
   * references; it is bound like any other view.
   */
  @NonNull
  public final Barrier barrierInput;

  @NonNull
  public final View bgBottomCover;

  @NonNull
  public final ImageView bgMessage;

  @NonNull
  public final EmojiEditText inputEditText;

  @NonNull
  public final ImageView ivBubbleMode;

  @NonNull
  public final ImageView ivChuo;

  @NonNull
  public final ImageView ivCloseReply;

  @NonNull
  public final ImageView ivEmojiMode;

  @NonNull
  public final ImageView ivMoreMode;

  @NonNull
  public final ImageView ivTextMode;

  /**
   * Declared as ImageView, so the view carrying this id in the layout must be an ImageView or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView layoutReply;

  @NonNull
  public final FrameLayout recordContainer;

  @NonNull
  public final ChatRecordLayout recordLayout;

  @NonNull
  public final Space spaceInput;

  @NonNull
  public final Space spaceInputTop;

  @NonNull
  public final EmojiTextView tvReply;

  @NonNull
  public final View viewDivide;

  private IncludeChatBottomInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animView, @NonNull Barrier barrierInput, @NonNull View bgBottomCover,
      @NonNull ImageView bgMessage, @NonNull EmojiEditText inputEditText,
      @NonNull ImageView ivBubbleMode, @NonNull ImageView ivChuo, @NonNull ImageView ivCloseReply,
      @NonNull ImageView ivEmojiMode, @NonNull ImageView ivMoreMode, @NonNull ImageView ivTextMode,
      @NonNull ImageView layoutReply, @NonNull FrameLayout recordContainer,
      @NonNull ChatRecordLayout recordLayout, @NonNull Space spaceInput,
      @NonNull Space spaceInputTop, @NonNull EmojiTextView tvReply, @NonNull View viewDivide) {
    this.rootView = rootView;
    this.animView = animView;
    this.barrierInput = barrierInput;
    this.bgBottomCover = bgBottomCover;
    this.bgMessage = bgMessage;
    this.inputEditText = inputEditText;
    this.ivBubbleMode = ivBubbleMode;
    this.ivChuo = ivChuo;
    this.ivCloseReply = ivCloseReply;
    this.ivEmojiMode = ivEmojiMode;
    this.ivMoreMode = ivMoreMode;
    this.ivTextMode = ivTextMode;
    this.layoutReply = layoutReply;
    this.recordContainer = recordContainer;
    this.recordLayout = recordLayout;
    this.spaceInput = spaceInput;
    this.spaceInputTop = spaceInputTop;
    this.tvReply = tvReply;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatBottomInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only, and inflation is always detached; with
   * attachToParent true the root is added by addView, so parent must not be null.
   */
  @NonNull
  public static IncludeChatBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chat_bottom_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree, including the root, so a matching id at any depth
   * satisfies a lookup; the search stops at the first null, so only that id is reported.
   */
  @NonNull
  public static IncludeChatBottomInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.animView;
      ImageView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.barrier_input;
      Barrier barrierInput = rootView.findViewById(id);
      if (barrierInput == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class with this id binds without a cast failure.
      id = R.id.bg_bottom_cover;
      View bgBottomCover = rootView.findViewById(id);
      if (bgBottomCover == null) {
        break missingId;
      }

      id = R.id.bg_message;
      ImageView bgMessage = rootView.findViewById(id);
      if (bgMessage == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      EmojiEditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.iv_bubble_mode;
      ImageView ivBubbleMode = rootView.findViewById(id);
      if (ivBubbleMode == null) {
        break missingId;
      }

      id = R.id.iv_chuo;
      ImageView ivChuo = rootView.findViewById(id);
      if (ivChuo == null) {
        break missingId;
      }

      id = R.id.iv_close_reply;
      ImageView ivCloseReply = rootView.findViewById(id);
      if (ivCloseReply == null) {
        break missingId;
      }

      id = R.id.iv_emoji_mode;
      ImageView ivEmojiMode = rootView.findViewById(id);
      if (ivEmojiMode == null) {
        break missingId;
      }

      id = R.id.iv_more_mode;
      ImageView ivMoreMode = rootView.findViewById(id);
      if (ivMoreMode == null) {
        break missingId;
      }

      id = R.id.iv_text_mode;
      ImageView ivTextMode = rootView.findViewById(id);
      if (ivTextMode == null) {
        break missingId;
      }

      id = R.id.layout_reply;
      ImageView layoutReply = rootView.findViewById(id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.record_container;
      FrameLayout recordContainer = rootView.findViewById(id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      ChatRecordLayout recordLayout = rootView.findViewById(id);
      if (recordLayout == null) {
        break missingId;
      }

      // Space draws nothing and only takes up room in the layout; both Space views are still
      // required, and a missing one aborts binding like any other.
      id = R.id.space_input;
      Space spaceInput = rootView.findViewById(id);
      if (spaceInput == null) {
        break missingId;
      }

      id = R.id.space_input_top;
      Space spaceInputTop = rootView.findViewById(id);
      if (spaceInputTop == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      EmojiTextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.view_divide;
      View viewDivide = rootView.findViewById(id);
      if (viewDivide == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a wrong root
      // type shows up here as ClassCastException, not as the missing-id error.
      return new IncludeChatBottomInputBinding((ConstraintLayout) rootView, animView, barrierInput,
          bgBottomCover, bgMessage, inputEditText, ivBubbleMode, ivChuo, ivCloseReply, ivEmojiMode,
          ivMoreMode, ivTextMode, layoutReply, recordContainer, recordLayout, spaceInput,
          spaceInputTop, tvReply, viewDivide);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
