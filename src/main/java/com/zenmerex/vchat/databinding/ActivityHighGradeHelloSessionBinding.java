/*
 * Binds the activity_high_grade_hello_session layout, a LinearLayout root holding one
 * RecyclerView. inflate creates the tree and passes it to bind, which needs only the recyclerview
 * child.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityHighGradeHelloSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private ActivityHighGradeHelloSessionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHighGradeHelloSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHighGradeHelloSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the LinearLayout itself. A non-null parent
    // only lends it layout params.
    View root = inflater.inflate(R.layout.activity_high_grade_hello_session, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHighGradeHelloSessionBinding bind(@NonNull View rootView) {
    // With a single required child, no labeled block is needed, and the missing case throws
    // directly, for example "Missing required view with ID: <package>:id/recyclerview".
    int id = R.id.recyclerview;
    RecyclerView recyclerview = rootView.findViewById(id);
    if (recyclerview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast follows the lookup, so a missing recyclerview is reported before a wrong root
    // type would raise ClassCastException.
    return new ActivityHighGradeHelloSessionBinding((LinearLayout) rootView, recyclerview);
  }
}
