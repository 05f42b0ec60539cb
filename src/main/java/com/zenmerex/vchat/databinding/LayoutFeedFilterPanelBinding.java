/*
 * Turns the layout_feed_filter_panel layout into typed view references. inflate builds the tree
 * from that layout and passes its root to bind. bind finds five views by id and keeps them,
 * together with the root, in a new instance. bind may also be called on a root inflated elsewhere,
 * as long as it is a LinearLayout holding every id; otherwise no instance is made.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.chat.view.ChatRecordLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutFeedFilterPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedFilterClose;

  @NonNull
  public final ChatRecordLayout feedFilterRecordLayout;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final CircleImageView ring;

  /**
   * Looked up without a cast, so a view of any class under the space id is accepted.
   */
  @NonNull
  public final View space;

  private LayoutFeedFilterPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feedFilterClose, @NonNull ChatRecordLayout feedFilterRecordLayout,
      @NonNull RecyclerView filterRecyclerView, @NonNull CircleImageView ring,
      @NonNull View space) {
    this.rootView = rootView;
    this.feedFilterClose = feedFilterClose;
    this.feedFilterRecordLayout = feedFilterRecordLayout;
    this.filterRecyclerView = filterRecyclerView;
    this.ring = ring;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedFilterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedFilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attach false, so the root's layout params come from the
    // parent while adding it stays conditional; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_feed_filter_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedFilterPanelBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out of this block to the throw below;
    // if ring and space are both absent, only ring is reported.
    missingId: {
      id = R.id.feed_filter_close;
      ImageView feedFilterClose = (ImageView) rootView.findViewById(id);
      if (feedFilterClose == null) {
        break missingId;
      }

      id = R.id.feed_filter_record_layout;
      ChatRecordLayout feedFilterRecordLayout = (ChatRecordLayout) rootView.findViewById(id);
      if (feedFilterRecordLayout == null) {
        break missingId;
      }

      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.ring;
      CircleImageView ring = (CircleImageView) rootView.findViewById(id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a LinearLayout.
      return new LayoutFeedFilterPanelBinding((LinearLayout) rootView, feedFilterClose,
          feedFilterRecordLayout, filterRecyclerView, ring, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
