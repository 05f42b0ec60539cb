/*
 * Wraps the inflated profile_label layout, a FrameLayout root holding one RecyclerView, so callers
 * reach the list through a typed field instead of repeated lookups. Both inflate overloads end in
 * bind, which looks the list up once and then either builds a holder whose fields never change or
 * throws, naming the id it could not find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentProfileLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView profileLabelRecyclerView;

  private FragmentProfileLabelBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView profileLabelRecyclerView) {
    this.rootView = rootView;
    this.profileLabelRecyclerView = profileLabelRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new layout root rather than the parent, while a
    // non-null parent still supplies layout parameters. Attaching is then done by hand, so bind
    // always receives the root itself.
    View root = inflater.inflate(R.layout.fragment_profile_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileLabelBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.profile_label_recycler_view;
      RecyclerView profileLabelRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (profileLabelRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout. Any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new FragmentProfileLabelBinding((FrameLayout) rootView, profileLabelRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
