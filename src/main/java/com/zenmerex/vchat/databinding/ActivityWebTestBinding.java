/*
 * Wraps the activity_web_test layout, whose LinearLayout root holds a confirm Button, a URL
 * EditText and a Toolbar, as final fields. Callers either inflate the layout through one of the
 * inflate overloads or hand an existing root to bind. Both paths end in bind, which checks
 * btnConfirmed, etUrl and toolbar in that order and throws on the first one absent.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityWebTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmed;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final Toolbar toolbar;

  private ActivityWebTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmed,
      @NonNull EditText etUrl, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnConfirmed = btnConfirmed;
    this.etUrl = etUrl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is given false and the view is added afterwards, a null parent works
    // only with attachToParent false. With true, parent.addView would throw.
    View root = inflater.inflate(R.layout.activity_web_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebTestBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // findViewById searches the root and all its descendants, so these views need not be direct
    // children. If etUrl is absent, id is left at R.id.etUrl and toolbar is not checked.
    missingId: {
      id = R.id.btnConfirmed;
      Button btnConfirmed = rootView.findViewById(id);
      if (btnConfirmed == null) {
        break missingId;
      }

      id = R.id.etUrl;
      EditText etUrl = rootView.findViewById(id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWebTestBinding((LinearLayout) rootView, btnConfirmed, etUrl, toolbar);
    }
    // getResourceName returns the full name in package:type/entry form, for example one ending in
    // id/etUrl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
