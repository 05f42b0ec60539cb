/*
 * Gives typed access to the views of the fragment_moment_mood_select layout: the root
 * ConstraintLayout plus an ImageView, a plain View, a RecyclerView and a TextView inside it. Both
 * inflate overloads end in bind. bind resolves each child by id in a fixed order and builds the
 * holder only when all four exist; otherwise it throws, naming the first id it could not find.
 * Every field is final, so an instance stays tied to the tree it was bound to.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentMomentMoodSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View layoutDivide;

  @NonNull
  public final RecyclerView rvMood;

  @NonNull
  public final TextView tvTitle;

  private FragmentMomentMoodSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull View layoutDivide, @NonNull RecyclerView rvMood,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutDivide = layoutDivide;
    this.rvMood = rvMood;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentMoodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentMoodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout's own root. A non-null parent
    // only supplies layout params here, and attaching is left to the next step.
    View root = inflater.inflate(com.zenmerex.vchat.R.layout.fragment_moment_mood_select, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentMoodSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on break id still holds the id of the absent view.
    // If rv_mood is missing, for example, the message ends in id/rv_mood.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.layout_divide;
      View layoutDivide = rootView.findViewById(id);
      if (layoutDivide == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.rv_mood;
      RecyclerView rvMood = rootView.findViewById(id);
      if (rvMood == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMomentMoodSelectBinding((ConstraintLayout) rootView, ivClose,
          layoutDivide, rvMood, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
