/*
 * Gives typed access to the fragment_moment_publish layout: the root ConstraintLayout plus an
 * ImageView, a CountDownClock, a FrameLayout and a TextView inside it. inflate builds the tree
 * unattached, optionally adds it to the parent and passes it to bind. bind looks up each view by
 * id, then either returns a holder of final references or throws, naming the first id it could not
 * find.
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
import com.zenmerex.vchat.base.ui.flipclock.CountDownClock;

import androidx.viewbinding.ViewBinding;

public final class FragmentMomentPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTime;

  @NonNull
  public final CountDownClock clock;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView tvDesc;

  private FragmentMomentPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgTime, @NonNull CountDownClock clock,
      @NonNull FrameLayout layoutContainer, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.bgTime = bgTime;
    this.clock = clock;
    this.layoutContainer = layoutContainer;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_moment_publish, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentPublishBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it identifies the view that was not
    // found; a missing clock is reported as id/clock.
    missingId: {
      id = R.id.bg_time;
      ImageView bgTime = rootView.findViewById(id);
      if (bgTime == null) {
        break missingId;
      }

      id = R.id.clock;
      CountDownClock clock = rootView.findViewById(id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout here, or the cast throws ClassCastException.
      return new FragmentMomentPublishBinding((ConstraintLayout) rootView, bgTime, clock,
          layoutContainer, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
