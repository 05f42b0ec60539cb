/*
 * Binds the chatv3_item_video layout, a LinearLayout root holding a cover image and an included
 * top section, to typed fields. inflate creates the view tree and passes its root to bind. bind
 * finds ivCover, then wraps topLayout in a nested Chatv3ItemCommonTopBinding. A missing id raises
 * a NullPointerException that names it.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class Chatv3ItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only a cover image is bound here; this layout has no video view field, unlike the realvideo
   * binding.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final Chatv3ItemCommonTopBinding topLayout;

  private Chatv3ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull Chatv3ItemCommonTopBinding topLayout) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the root manually when asked, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.chatv3_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.topLayout;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged rather than being reported through
      // the missing-id message.
      Chatv3ItemCommonTopBinding binding_topLayout = Chatv3ItemCommonTopBinding.bind(topLayout);

      // The cast requires the layout's root to be a LinearLayout; any other type throws a
      // ClassCastException here.
      return new Chatv3ItemVideoBinding((LinearLayout) rootView, ivCover, binding_topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
