/*
 * Binds chatv3_item_gif. bind finds the ivgif image and the included top block, wraps the include
 * in Chatv3ItemCommonTopBinding, and returns both with the LinearLayout root. A missing id stops
 * binding with a NullPointerException that names it.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class Chatv3ItemGifBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivgif;

  @NonNull
  public final Chatv3ItemCommonTopBinding topLayout;

  private Chatv3ItemGifBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivgif,
      @NonNull Chatv3ItemCommonTopBinding topLayout) {
    this.rootView = rootView;
    this.ivgif = ivgif;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; addView attaches it afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.chatv3_item_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemGifBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // ivgif is searched first, so if both it and topLayout are missing, the error names ivgif.
    missingId: {
      id = R.id.ivgif;
      ImageView ivgif = rootView.findViewById(id);
      if (ivgif == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // The include is found as a plain View by its id before its children are bound, so a missing
      // include is reported here under topLayout.
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      Chatv3ItemCommonTopBinding binding_topLayout = Chatv3ItemCommonTopBinding.bind(topLayout);

      return new Chatv3ItemGifBinding((LinearLayout) rootView, ivgif, binding_topLayout);
    }
    // For example, a missing topLayout leaves id at R.id.topLayout and the message ends in
    // "<package>:id/topLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
