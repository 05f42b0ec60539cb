/*
 * Binds chatv3_item_location. bind finds an image, a LinearLayout, the included top block and two
 * text views by id, and it wraps the include in Chatv3ItemCommonTopBinding. The results go into
 * final fields under a FrameLayout root. A null lookup ends binding with a NullPointerException
 * naming that id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class Chatv3ItemLocationBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final Chatv3ItemCommonTopBinding topLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressName;

  /**
   * tvAddress and tvAddressName are both TextView, so swapping them in the call from bind would
   * compile but display each text in the other's view.
   */
  private Chatv3ItemLocationBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout locationLayout, @NonNull Chatv3ItemCommonTopBinding topLayout,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.locationLayout = locationLayout;
    this.topLayout = topLayout;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only gives the root its layout params; addView does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chatv3_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemLocationBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in the order shown, with topLayout third, and the first null one breaks out with
    // id still holding its value.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = rootView.findViewById(id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // The include's root view is found by its own id first; Chatv3ItemCommonTopBinding.bind runs
      // only on a view that exists.
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      Chatv3ItemCommonTopBinding binding_topLayout = Chatv3ItemCommonTopBinding.bind(topLayout);

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressName;
      TextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new Chatv3ItemLocationBinding((FrameLayout) rootView, ivImage, locationLayout,
          binding_topLayout, tvAddress, tvAddressName);
    }
    // For example, if tvAddress and tvAddressName are both missing, tvAddress is searched first,
    // so the message ends in "<package>:id/tvAddress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
