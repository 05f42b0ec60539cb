/*
 * Binds the views of the stub_chat_input_hint layout to typed fields so callers can reach them
 * without their own lookups. Both inflate overloads end in bind, which looks up each required
 * child by id in a fixed order. It either builds the holder or throws, naming the first id it
 * could not find. The layout root must be a ConstraintLayout, since bind casts it.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and five child views, found once by bind; the fields are final, so a fresh
 * inflation needs a new binding.
 */
public final class StubChatInputHintBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View layoutHintBackground;

  public final TextView layoutInput;

  public final View layoutInputHintBackground;

  public final TextView tvInputHint;

  public final View viewArrow;

  private StubChatInputHintBinding(ConstraintLayout rootView, View layoutHintBackground,
      TextView layoutInput, View layoutInputHintBackground, TextView tvInputHint,
      View viewArrow) {
    this.rootView = rootView;
    this.layoutHintBackground = layoutHintBackground;
    this.layoutInput = layoutInput;
    this.layoutInputHintBackground = layoutInputHintBackground;
    this.tvInputHint = tvInputHint;
    this.viewArrow = viewArrow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StubChatInputHintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout root rather than the parent,
   * then adds it by hand when asked; parent must be non-null if attachToParent is true.
   */
  public static StubChatInputHintBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_chat_input_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be non-null, because findViewById is called on it directly.
   */
  public static StubChatInputHintBinding bind(View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.layout_hint_background;
      View layoutHintBackground = rootView.findViewById(id);
      if (layoutHintBackground == null) {
        break missingId;
      }

      id = R.id.layout_input;
      TextView layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_input_hint_background;
      View layoutInputHintBackground = rootView.findViewById(id);
      if (layoutInputHintBackground == null) {
        break missingId;
      }

      id = R.id.tv_input_hint;
      TextView tvInputHint = rootView.findViewById(id);
      if (tvInputHint == null) {
        break missingId;
      }

      id = R.id.view_arrow;
      View viewArrow = rootView.findViewById(id);
      if (viewArrow == null) {
        break missingId;
      }

      return new StubChatInputHintBinding((ConstraintLayout) rootView, layoutHintBackground,
          layoutInput, layoutInputHintBackground, tvInputHint, viewArrow);
    }
    // For example, if tv_input_hint is absent, id still holds R.id.tv_input_hint and the message
    // ends with its full name, of the form package:id/tv_input_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
