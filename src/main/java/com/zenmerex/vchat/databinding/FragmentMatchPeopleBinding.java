/*
 * Gives typed access to the match people layout. inflate builds the view tree and passes its root
 * to bind, which finds twelve child views by ID, from the label arrow through to the label title,
 * and stores them with the root ConstraintLayout in one immutable instance. Each lookup is
 * null-checked in turn, and the first missing one stops binding with a NullPointerException that
 * names its resource ID. Some fields are plain Views and others are cast to specific classes, so a
 * wrong class under an ID fails differently from a missing one.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.match.view.MatchPeopleEffectView;

import androidx.viewbinding.ViewBinding;

public final class FragmentMatchPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLabelArrow;

  /**
   * labelBackground and labelBackgroundMask are typed as plain View, so bind checks only that
   * something exists under these IDs, not its class.
   */
  @NonNull
  public final View labelBackground;

  @NonNull
  public final View labelBackgroundMask;

  @NonNull
  public final ImageView matchCountAdd;

  /**
   * Typed as TextView. bind casts to TextView, so any subclass, such as Button, also satisfies
   * this field.
   */
  @NonNull
  public final TextView matchPeopleBtn;

  @NonNull
  public final TextView matchPeopleCount;

  /**
   * bind casts this view to the app's own effect view class, so the layout must use that class or
   * a subclass of it for match_people_effect_view.
   */
  @NonNull
  public final MatchPeopleEffectView matchPeopleEffectView;

  @NonNull
  public final LinearLayout matchPeopleFilter;

  @NonNull
  public final TextView matchPeopleTitle;

  /**
   * Must be a RelativeLayout or a subclass, because bind casts the found view to that type.
   */
  @NonNull
  public final RelativeLayout matchPeopleTitleContainer;

  @NonNull
  public final TextView tvLabelInfo;

  @NonNull
  public final TextView tvLabelTitle;

  /**
   * Parameter order is positional and matches the field list. Several parameters share a type,
   * such as the five TextViews, so their order matters even though a wrong order would still
   * compile.
   */
  private FragmentMatchPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLabelArrow, @NonNull View labelBackground,
      @NonNull View labelBackgroundMask, @NonNull ImageView matchCountAdd,
      @NonNull TextView matchPeopleBtn, @NonNull TextView matchPeopleCount,
      @NonNull MatchPeopleEffectView matchPeopleEffectView,
      @NonNull LinearLayout matchPeopleFilter, @NonNull TextView matchPeopleTitle,
      @NonNull RelativeLayout matchPeopleTitleContainer, @NonNull TextView tvLabelInfo,
      @NonNull TextView tvLabelTitle) {
    this.rootView = rootView;
    this.ivLabelArrow = ivLabelArrow;
    this.labelBackground = labelBackground;
    this.labelBackgroundMask = labelBackgroundMask;
    this.matchCountAdd = matchCountAdd;
    this.matchPeopleBtn = matchPeopleBtn;
    this.matchPeopleCount = matchPeopleCount;
    this.matchPeopleEffectView = matchPeopleEffectView;
    this.matchPeopleFilter = matchPeopleFilter;
    this.matchPeopleTitle = matchPeopleTitle;
    this.matchPeopleTitleContainer = matchPeopleTitleContainer;
    this.tvLabelInfo = tvLabelInfo;
    this.tvLabelTitle = tvLabelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_match_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchPeopleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order below, and the first null breaks to the throw. With id_label_arrow
    // present and label_background absent, the message names label_background, and nothing after
    // it is checked.
    missingId: {
      id = R.id.iv_label_arrow;
      ImageView ivLabelArrow = (ImageView) rootView.findViewById(id);
      if (ivLabelArrow == null) {
        break missingId;
      }

      id = R.id.label_background;
      // No cast is made, so a null result is the only way this lookup can fail.
      View labelBackground = rootView.findViewById(id);
      if (labelBackground == null) {
        break missingId;
      }

      id = R.id.label_background_mask;
      View labelBackgroundMask = rootView.findViewById(id);
      if (labelBackgroundMask == null) {
        break missingId;
      }

      id = R.id.match_count_add;
      ImageView matchCountAdd = (ImageView) rootView.findViewById(id);
      if (matchCountAdd == null) {
        break missingId;
      }

      id = R.id.match_people_btn;
      TextView matchPeopleBtn = (TextView) rootView.findViewById(id);
      if (matchPeopleBtn == null) {
        break missingId;
      }

      id = R.id.match_people_count;
      TextView matchPeopleCount = (TextView) rootView.findViewById(id);
      if (matchPeopleCount == null) {
        break missingId;
      }

      id = R.id.match_people_effect_view;
      // A view of another class under this ID throws ClassCastException here rather than the
      // missing-view exception.
      MatchPeopleEffectView matchPeopleEffectView = (MatchPeopleEffectView) rootView.findViewById(id);
      if (matchPeopleEffectView == null) {
        break missingId;
      }

      id = R.id.match_people_filter;
      LinearLayout matchPeopleFilter = (LinearLayout) rootView.findViewById(id);
      if (matchPeopleFilter == null) {
        break missingId;
      }

      id = R.id.match_people_title;
      TextView matchPeopleTitle = (TextView) rootView.findViewById(id);
      if (matchPeopleTitle == null) {
        break missingId;
      }

      id = R.id.match_people_title_container;
      RelativeLayout matchPeopleTitleContainer = (RelativeLayout) rootView.findViewById(id);
      if (matchPeopleTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_label_info;
      TextView tvLabelInfo = (TextView) rootView.findViewById(id);
      if (tvLabelInfo == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView tvLabelTitle = (TextView) rootView.findViewById(id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a ConstraintLayout fails after all twelve
      // lookups have succeeded.
      return new FragmentMatchPeopleBinding((ConstraintLayout) rootView, ivLabelArrow,
          labelBackground, labelBackgroundMask, matchCountAdd, matchPeopleBtn, matchPeopleCount,
          matchPeopleEffectView, matchPeopleFilter, matchPeopleTitle, matchPeopleTitleContainer,
          tvLabelInfo, tvLabelTitle);
    }
    // Resolves the last ID assigned before the break, for example match_people_btn if that lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
