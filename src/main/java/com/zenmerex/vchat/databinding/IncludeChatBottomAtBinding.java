/*
 * Wraps the include_chat_bottom_at layout, whose root is itself a RecyclerView, so the same view
 * is exposed twice, as getRoot and as rvAtUser. bind needs no id lookup: it only rejects a null
 * root and casts it.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeChatBottomAtBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvAtUser;

  private IncludeChatBottomAtBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvAtUser) {
    this.rootView = rootView;
    this.rvAtUser = rvAtUser;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatBottomAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChatBottomAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.include_chat_bottom_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatBottomAtBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvAtUser and rootView are the same object; the cast throws ClassCastException if the view
    // passed in is not a RecyclerView.
    RecyclerView rvAtUser = (RecyclerView) rootView;

    return new IncludeChatBottomAtBinding((RecyclerView) rootView, rvAtUser);
  }
}
