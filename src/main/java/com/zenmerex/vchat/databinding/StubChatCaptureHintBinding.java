/*
 * Binds stub_chat_capture_hint: a Lottie animation view, three background or spacer views held as
 * plain View, and a title and description text, all under a ConstraintLayout root. inflate creates
 * the root unattached, adds it to parent when requested and passes it to bind. bind resolves the
 * six ids in a fixed order and either returns a binding holding every view or throws a
 * NullPointerException naming the first id not found.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zenmerex.vchat.R;

public final class StubChatCaptureHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animView;

  /**
   * Typed as View, so any view class under this id binds without a cast failure; only absence
   * causes an error.
   */
  @NonNull
  public final View layoutHintBackground;

  @NonNull
  public final View layoutInputHintBackground;

  @NonNull
  public final View layoutSpace;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private StubChatCaptureHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull View layoutHintBackground,
      @NonNull View layoutInputHintBackground, @NonNull View layoutSpace,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.layoutHintBackground = layoutHintBackground;
    this.layoutInputHintBackground = layoutInputHintBackground;
    this.layoutSpace = layoutSpace;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatCaptureHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatCaptureHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards makes the returned binding's root the
    // inflated ConstraintLayout whether or not it was added to parent.
    View root = inflater.inflate(R.layout.stub_chat_capture_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatCaptureHintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure, so if both tv_desc and tv_title are missing only tv_desc
    // is reported, because id still holds R.id.tv_desc when the break runs.
    missingId: {
      id = R.id.animView;
      // The animation view is typed as LottieAnimationView, so a view of another class under
      // animView fails here with ClassCastException instead of being reported as missing.
      LottieAnimationView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.layout_hint_background;
      View layoutHintBackground = rootView.findViewById(id);
      if (layoutHintBackground == null) {
        break missingId;
      }

      id = R.id.layout_input_hint_background;
      View layoutInputHintBackground = rootView.findViewById(id);
      if (layoutInputHintBackground == null) {
        break missingId;
      }

      id = R.id.layout_space;
      View layoutSpace = rootView.findViewById(id);
      if (layoutSpace == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views are found; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new StubChatCaptureHintBinding((ConstraintLayout) rootView, animView,
          layoutHintBackground, layoutInputHintBackground, layoutSpace, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
