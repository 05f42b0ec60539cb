/*
 * Binds the activity_operator_login layout, a FrameLayout root whose only required child is the
 * btn_login TextView; inflate hands the inflated root to bind, which throws a NullPointerException
 * naming btn_login when that view is absent.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityOperatorLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnLogin;

  public ActivityOperatorLoginBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperatorLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperatorLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params, and a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_operator_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperatorLoginBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_login;
      // Assigning to TextView means a view with this id of an unrelated class throws
      // ClassCastException rather than the missing-view error.
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityOperatorLoginBinding((FrameLayout) rootView, btnLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
