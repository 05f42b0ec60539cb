/*
 * Binds the dialog_say_hi layout: a FrameLayout root holding a close button, a title, an emoji
 * text input and a send button. inflate delegates to bind, which finds each view by id in a fixed
 * order and throws, naming the first id that is absent. Code must keep apart getRoot, the outer
 * FrameLayout, and the public rootView, a ConstraintLayout found inside it.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.EmojiEditText;

import androidx.viewbinding.ViewBinding;

public final class DialogSayHiBinding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot. It is the view passed to bind, not the
   * ConstraintLayout held in rootView.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView closeView;

  /**
   * A child whose id is rootView, not the binding's root. To add or remove the whole dialog, use
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sayHiBtn;

  @NonNull
  public final EmojiEditText sayHiInput;

  @NonNull
  public final TextView title;

  /**
   * Private: bind is the only caller, and it passes nothing null.
   */
  private DialogSayHiBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView closeView,
      @NonNull ConstraintLayout rootView, @NonNull ImageView sayHiBtn,
      @NonNull EmojiEditText sayHiInput, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.closeView = closeView;
    this.rootView = rootView;
    this.sayHiBtn = sayHiBtn;
    this.sayHiInput = sayHiInput;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogSayHiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. Attaching by hand afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_say_hi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSayHiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // close_view is looked up first, so a layout lacking every view reports close_view.
      id = R.id.close_view;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.rootView;
      // findViewById searches the root and all its descendants, so this finds the inner
      // ConstraintLayout whose id is rootView.
      ConstraintLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.say_hi_btn;
      ImageView sayHiBtn = rootView.findViewById(id);
      if (sayHiBtn == null) {
        break missingId;
      }

      id = R.id.say_hi_input;
      EmojiEditText sayHiInput = rootView.findViewById(id);
      if (sayHiInput == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root of the wrong type throws
      // ClassCastException even when every child exists.
      return new DialogSayHiBinding((FrameLayout) rootView, closeView, rootView2, sayHiBtn,
          sayHiInput, title);
    }
    // Turns the id of the first absent view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
