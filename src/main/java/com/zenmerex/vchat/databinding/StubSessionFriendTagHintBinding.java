/*
 * Binds the stub_session_friend_tag_hint layout, rooted in a ConstraintLayout, to a holder for a
 * RoundRectCoverView, a frame view, a hint TextView and an arrow view. Either inflate overload
 * ends in bind, which finds the four children by id in order and throws a NullPointerException
 * naming the first one absent.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.RoundRectCoverView;

import androidx.viewbinding.ViewBinding;

public final class StubSessionFriendTagHintBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RoundRectCoverView coverView;

  public final View frame;

  public final TextView tvInputHint;

  public final View viewArrow;

  private StubSessionFriendTagHintBinding(ConstraintLayout rootView, RoundRectCoverView coverView,
      View frame, TextView tvInputHint, View viewArrow) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.frame = frame;
    this.tvInputHint = tvInputHint;
    this.viewArrow = viewArrow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StubSessionFriendTagHintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false returns the layout root itself for bind; attachToParent then adds it with
   * addView, so parent must be non-null in that case.
   */
  public static StubSessionFriendTagHintBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_session_friend_tag_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StubSessionFriendTagHintBinding bind(View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // The lookup order decides which id is reported: with both frame and view_arrow missing, the
    // block exits at frame and names it.
    missingId: {
      id = R.id.coverView;
      RoundRectCoverView coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.frame;
      View frame = rootView.findViewById(id);
      if (frame == null) {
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

      return new StubSessionFriendTagHintBinding((ConstraintLayout) rootView, coverView, frame,
          tvInputHint, viewArrow);
    }
    // getResourceName turns the stored int id into the resource's full name for the message, of
    // the form package:id/view_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
