/*
 * Binds the home card layout, a `ConstraintLayout`, to typed fields: a badge, like and dislike
 * buttons, name, age, gender and location views, a feed view, a flexbox label container and a few
 * extra controls. `bind` looks up twelve required children by id and fails on the first one
 * missing. `homeCardRoot` is not looked up; it is the root view itself. `inflate` builds the tree
 * and delegates to `bind`.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.badge.BadgeView;
import com.zenmerex.vchat.like.view.widget.CardFeedView;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BadgeView badgeView;

  public final View bottomClick;

  public final TextView cardLocation;

  public final TextView homeCardAgeInfo;

  public final ImageView homeCardDislike;

  public final CardFeedView homeCardFeed;

  public final ImageView homeCardGender;

  public final FlexboxLayout homeCardLabelContainer;

  public final ImageView homeCardLike;

  public final TextView homeCardName;

  /**
   * Holds the same object as `rootView`, exposed publicly; `getRoot()` and this field return one
   * instance.
   */
  public final ConstraintLayout homeCardRoot;

  public final ImageView ivBothLike;

  public final ImageView tvLabelMore;

  /**
   * Private, so holders come only from `bind`; all thirteen view fields are non-null once built.
   */
  private LayoutHomeCardBinding(ConstraintLayout rootView, BadgeView badgeView, View bottomClick,
      TextView cardLocation, TextView homeCardAgeInfo, ImageView homeCardDislike,
      CardFeedView homeCardFeed, ImageView homeCardGender, FlexboxLayout homeCardLabelContainer,
      ImageView homeCardLike, TextView homeCardName, ConstraintLayout homeCardRoot,
      ImageView ivBothLike, ImageView tvLabelMore) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.bottomClick = bottomClick;
    this.cardLocation = cardLocation;
    this.homeCardAgeInfo = homeCardAgeInfo;
    this.homeCardDislike = homeCardDislike;
    this.homeCardFeed = homeCardFeed;
    this.homeCardGender = homeCardGender;
    this.homeCardLabelContainer = homeCardLabelContainer;
    this.homeCardLike = homeCardLike;
    this.homeCardName = homeCardName;
    this.homeCardRoot = homeCardRoot;
    this.ivBothLike = ivBothLike;
    this.tvLabelMore = tvLabelMore;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Twelve `findViewById` calls run in field order. The first null leaves the labeled block with
   * `id` set to that view's id, so only the earliest missing view is reported.
   */
  public static LayoutHomeCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.badge_view;
      BadgeView badgeView = rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.bottom_click;
      View bottomClick = rootView.findViewById(id);
      if (bottomClick == null) {
        break missingId;
      }

      id = R.id.card_location;
      TextView cardLocation = rootView.findViewById(id);
      if (cardLocation == null) {
        break missingId;
      }

      id = R.id.home_card_age_info;
      TextView homeCardAgeInfo = rootView.findViewById(id);
      if (homeCardAgeInfo == null) {
        break missingId;
      }

      id = R.id.home_card_dislike;
      ImageView homeCardDislike = rootView.findViewById(id);
      if (homeCardDislike == null) {
        break missingId;
      }

      id = R.id.home_card_feed;
      CardFeedView homeCardFeed = rootView.findViewById(id);
      if (homeCardFeed == null) {
        break missingId;
      }

      id = R.id.home_card_gender;
      ImageView homeCardGender = rootView.findViewById(id);
      if (homeCardGender == null) {
        break missingId;
      }

      id = R.id.home_card_label_container;
      FlexboxLayout homeCardLabelContainer = rootView.findViewById(id);
      if (homeCardLabelContainer == null) {
        break missingId;
      }

      id = R.id.home_card_like;
      ImageView homeCardLike = rootView.findViewById(id);
      if (homeCardLike == null) {
        break missingId;
      }

      id = R.id.home_card_name;
      TextView homeCardName = rootView.findViewById(id);
      if (homeCardName == null) {
        break missingId;
      }

      // The root carries this view's id, so it is cast rather than searched for. No `id` is
      // assigned and no null check is needed. A root that is not a `ConstraintLayout` fails here,
      // before `ivBothLike` is looked up.
      ConstraintLayout homeCardRoot = (ConstraintLayout) rootView;

      id = R.id.iv_both_like;
      ImageView ivBothLike = rootView.findViewById(id);
      if (ivBothLike == null) {
        break missingId;
      }

      // `tvLabelMore` is found as an `ImageView`; the declared type, not the name, decides which
      // widget the layout must provide under this id.
      id = R.id.tv_label_more;
      ImageView tvLabelMore = rootView.findViewById(id);
      if (tvLabelMore == null) {
        break missingId;
      }

      return new LayoutHomeCardBinding((ConstraintLayout) rootView, badgeView, bottomClick,
          cardLocation, homeCardAgeInfo, homeCardDislike, homeCardFeed, homeCardGender, homeCardLabelContainer,
          homeCardLike, homeCardName, homeCardRoot, ivBothLike, tvLabelMore);
    }
    // A failure here reports the resource name of the missing child. An id unknown to the
    // resources would make `getResourceName` throw `Resources.NotFoundException` first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutHomeCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHomeCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // `parent` may be null when `attachToParent` is false. When it is non-null, it only provides
    // layout parameters until `addView` attaches the card.
    View root = inflater.inflate(R.layout.layout_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
