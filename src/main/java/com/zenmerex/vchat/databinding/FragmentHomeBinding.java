/*
 * Binds the fragment_home layout into typed references to its ten required child views under a
 * ConstraintLayout root. Callers either pass an already inflated view to bind or call inflate,
 * which inflates the layout and then delegates to bind, so both paths apply the same checks. bind
 * looks views up in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it rather than returning a partly filled binding. All fields are
 * final and set once in the private constructor, so a binding always points into a single view
 * tree.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.viewpager.MainViewPager;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout feedPublishGuide;

  public final View feedPublishGuideArrow;

  public final TextView feedPublishGuideText;

  public final View guideSign;

  public final RecyclerView homeBtnList;

  public final TextView homeNearbyTitle;

  public final TextView homeNearbyTitleTip;

  public final TextView homeSquareTitle;

  public final FrameLayout homeTitleContainer;

  public final MainViewPager homeViewPager;

  private FragmentHomeBinding(ConstraintLayout rootView, LinearLayout feedPublishGuide,
      View feedPublishGuideArrow, TextView feedPublishGuideText, View guideSign,
      RecyclerView homeBtnList, TextView homeNearbyTitle, TextView homeNearbyTitleTip,
      TextView homeSquareTitle, FrameLayout homeTitleContainer, MainViewPager homeViewPager) {
    this.rootView = rootView;
    this.feedPublishGuide = feedPublishGuide;
    this.feedPublishGuideArrow = feedPublishGuideArrow;
    this.feedPublishGuideText = feedPublishGuideText;
    this.guideSign = guideSign;
    this.homeBtnList = homeBtnList;
    this.homeNearbyTitle = homeNearbyTitle;
    this.homeNearbyTitleTip = homeNearbyTitleTip;
    this.homeSquareTitle = homeSquareTitle;
    this.homeTitleContainer = homeTitleContainer;
    this.homeViewPager = homeViewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the layout's root attributes have no parent to build layout params from,
   * and nothing is attached.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is passed so that inflate returns the layout's own root rather than parent; attaching
    // is done separately below, so the view handed to bind is always that root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.feed_publish_guide;
      LinearLayout feedPublishGuide = rootView.findViewById(id);
      if (feedPublishGuide == null) {
        break missingId;
      }

      // Example: if feed_publish_guide is found but this lookup returns null, id still holds
      // R.id.feed_publish_guide_arrow when the block is left. The exception message then names
      // feed_publish_guide_arrow, and none of the eight later views are looked up.
      id = R.id.feed_publish_guide_arrow;
      View feedPublishGuideArrow = rootView.findViewById(id);
      if (feedPublishGuideArrow == null) {
        break missingId;
      }

      id = R.id.feed_publish_guide_text;
      TextView feedPublishGuideText = rootView.findViewById(id);
      if (feedPublishGuideText == null) {
        break missingId;
      }

      id = R.id.guide_sign;
      View guideSign = rootView.findViewById(id);
      if (guideSign == null) {
        break missingId;
      }

      id = R.id.home_btn_list;
      RecyclerView homeBtnList = rootView.findViewById(id);
      if (homeBtnList == null) {
        break missingId;
      }

      id = R.id.home_nearby_title;
      TextView homeNearbyTitle = rootView.findViewById(id);
      if (homeNearbyTitle == null) {
        break missingId;
      }

      id = R.id.home_nearby_title_tip;
      TextView homeNearbyTitleTip = rootView.findViewById(id);
      if (homeNearbyTitleTip == null) {
        break missingId;
      }

      id = R.id.home_square_title;
      TextView homeSquareTitle = rootView.findViewById(id);
      if (homeSquareTitle == null) {
        break missingId;
      }

      id = R.id.home_title_container;
      FrameLayout homeTitleContainer = rootView.findViewById(id);
      if (homeTitleContainer == null) {
        break missingId;
      }

      id = R.id.home_viewPager;
      // The lookup is cast by assignment, so a view with this id that is not a MainViewPager fails
      // with ClassCastException instead of the missing-view exception.
      MainViewPager homeViewPager = rootView.findViewById(id);
      if (homeViewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must be a ConstraintLayout for this
      // cast to pass.
      return new FragmentHomeBinding((ConstraintLayout) rootView, feedPublishGuide,
          feedPublishGuideArrow, feedPublishGuideText, guideSign, homeBtnList, homeNearbyTitle,
          homeNearbyTitleTip, homeSquareTitle, homeTitleContainer, homeViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
