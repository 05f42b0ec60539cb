/*
 * Binds a profile label section rooted in a ConstraintLayout that holds two RecyclerViews, a title
 * text, an arrow image and a divider view. inflate builds it from item_profile_label_light and
 * hands the root to bind. bind resolves the five children by id in order and throws on the first
 * missing one. The binding only holds references and sets no adapters or layout managers on the
 * RecyclerViews.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class ItemProfileLabelLightBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView labelFeedList;

  public final RecyclerView labelIconList;

  public final TextView myLabelFeed;

  public final ImageView myLabelFeedArrow;

  public final View myLightLabelDiv;

  private ItemProfileLabelLightBinding(ConstraintLayout rootView, RecyclerView labelFeedList,
      RecyclerView labelIconList, TextView myLabelFeed, ImageView myLabelFeedArrow,
      View myLightLabelDiv) {
    this.rootView = rootView;
    this.labelFeedList = labelFeedList;
    this.labelIconList = labelIconList;
    this.myLabelFeed = myLabelFeed;
    this.myLabelFeedArrow = myLabelFeedArrow;
    this.myLightLabelDiv = myLightLabelDiv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemProfileLabelLightBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.label_feed_list;
      // The result is assigned to the androidx RecyclerView type, so a layout that places another
      // list widget under this id throws ClassCastException instead of returning null.
      RecyclerView labelFeedList = rootView.findViewById(R.id.label_feed_list);
      if (labelFeedList == null) {
        break missingId;
      }

      id = R.id.label_icon_list;
      RecyclerView labelIconList = rootView.findViewById(R.id.label_icon_list);
      if (labelIconList == null) {
        break missingId;
      }

      id = R.id.my_label_feed;
      TextView myLabelFeed = rootView.findViewById(R.id.my_label_feed);
      if (myLabelFeed == null) {
        break missingId;
      }

      id = R.id.my_label_feed_arrow;
      ImageView myLabelFeedArrow = rootView.findViewById(R.id.my_label_feed_arrow);
      if (myLabelFeedArrow == null) {
        break missingId;
      }

      id = R.id.my_light_label_div;
      View myLightLabelDiv = rootView.findViewById(R.id.my_light_label_div);
      if (myLightLabelDiv == null) {
        break missingId;
      }

      // This is reached only after all five lookups return non-null; the root cast is the one
      // check that remains.
      return new ItemProfileLabelLightBinding((ConstraintLayout) rootView, labelFeedList,
          labelIconList, myLabelFeed, myLabelFeedArrow, myLightLabelDiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemProfileLabelLightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; the section joins parent only through
   * addView when attachToParent is true, which then requires a non-null parent.
   */
  public static ItemProfileLabelLightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_label_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
