/*
 * Wraps layout_item_feed_match_info, a FrameLayout root with one text view found under
 * item_unread_text. inflate builds the layout and passes its root to bind, which either returns a
 * binding holding that view or throws with the missing id's resource name.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class LayoutItemFeedMatchInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemUnreadText;

  private LayoutItemFeedMatchInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemUnreadText) {
    this.rootView = rootView;
    this.itemUnreadText = itemUnreadText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFeedMatchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedMatchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here lets parent supply layout params without attaching; the add below happens only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_item_feed_match_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedMatchInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_unread_text;
      TextView itemUnreadText = rootView.findViewById(id);
      if (itemUnreadText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class throws ClassCastException here after the
      // lookup has passed.
      return new LayoutItemFeedMatchInfoBinding((FrameLayout) rootView, itemUnreadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
