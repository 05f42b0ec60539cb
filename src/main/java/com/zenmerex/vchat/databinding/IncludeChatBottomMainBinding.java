/*
 * Binds include_chat_bottom_main, a LinearLayout root holding an image-text frame and three input
 * icons. bind finds the four children by id and then reuses the root itself as mainPanelLayout, so
 * getRoot and mainPanelLayout return the same LinearLayout. If any child is absent, binding ends
 * with a NullPointerException carrying that id's resource name.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeChatBottomMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imageTextLayout;

  @NonNull
  public final ImageView ivInputImageText;

  @NonNull
  public final ImageView ivInputMore;

  @NonNull
  public final ImageView ivInputText;

  @NonNull
  public final LinearLayout mainPanelLayout;

  private IncludeChatBottomMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout imageTextLayout, @NonNull ImageView ivInputImageText,
      @NonNull ImageView ivInputMore, @NonNull ImageView ivInputText,
      @NonNull LinearLayout mainPanelLayout) {
    this.rootView = rootView;
    this.imageTextLayout = imageTextLayout;
    this.ivInputImageText = ivInputImageText;
    this.ivInputMore = ivInputMore;
    this.ivInputText = ivInputText;
    this.mainPanelLayout = mainPanelLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatBottomMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always detached; the parent only shapes layout parameters, and attaching with
   * addView requires it to be non-null.
   */
  @NonNull
  public static IncludeChatBottomMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chat_bottom_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four children are looked up in a fixed order, and the first null one stops the search.
   */
  @NonNull
  public static IncludeChatBottomMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageTextLayout;
      FrameLayout imageTextLayout = rootView.findViewById(id);
      if (imageTextLayout == null) {
        break missingId;
      }

      id = R.id.ivInputImageText;
      ImageView ivInputImageText = rootView.findViewById(id);
      if (ivInputImageText == null) {
        break missingId;
      }

      id = R.id.ivInputMore;
      ImageView ivInputMore = rootView.findViewById(id);
      if (ivInputMore == null) {
        break missingId;
      }

      id = R.id.ivInputText;
      ImageView ivInputText = rootView.findViewById(id);
      if (ivInputText == null) {
        break missingId;
      }

      // mainPanelLayout is the root, not a looked-up child, so it has no null check. The cast
      // comes after the four lookups, so a missing child is reported before a root that is not a
      // LinearLayout raises ClassCastException.
      LinearLayout mainPanelLayout = (LinearLayout) rootView;

      return new IncludeChatBottomMainBinding((LinearLayout) rootView, imageTextLayout,
          ivInputImageText, ivInputMore, ivInputText, mainPanelLayout);
    }
    // Resolves the id saved by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
