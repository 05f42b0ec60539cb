/*
 * Binds the dialog_match_people_result layout to nineteen typed views. Its FrameLayout root
 * contains a ConstraintLayout child with the id rootView, plus eighteen other views, including a
 * CircleImageView avatar from the circleimageview library. bind looks up nineteen ids in a fixed
 * order and stops at the first missing one to throw with its resource name; otherwise it passes
 * every view to the private constructor. getRoot returns the outer FrameLayout, while the public
 * rootView field is the inner ConstraintLayout, so they are different views.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class DialogMatchPeopleResultBinding implements ViewBinding {
  /**
   * Outer FrameLayout of the layout. The trailing underscore keeps it apart from the public
   * rootView field, which holds the child with id rootView.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextView matchChat;

  @NonNull
  public final LinearLayout matchCommonContainer;

  @NonNull
  public final TextView matchCommonTv;

  @NonNull
  public final ImageView matchImage1;

  @NonNull
  public final ImageView matchImage2;

  @NonNull
  public final ImageView matchImage3;

  @NonNull
  public final LinearLayout matchImageContainer;

  @NonNull
  public final TextView matchLabel1;

  @NonNull
  public final TextView matchLabel2;

  @NonNull
  public final TextView matchLabel3;

  @NonNull
  public final LinearLayout matchLabelContainer;

  @NonNull
  public final ImageView matchMoreIv;

  @NonNull
  public final TextView matchMoreTv;

  /**
   * Typed as the library's CircleImageView, so the view under match_people_avatar must be that
   * class or a subclass. Otherwise bind fails with ClassCastException at the lookup.
   */
  @NonNull
  public final CircleImageView matchPeopleAvatar;

  @NonNull
  public final ImageView matchPeopleGender;

  @NonNull
  public final TextView matchPeopleInfo;

  @NonNull
  public final TextView matchPeopleMiss;

  @NonNull
  public final TextView matchPeopleName;

  /**
   * Inner ConstraintLayout found by R.id.rootView under the FrameLayout root. It is not the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The outer root comes first and the inner rootView last, and bind's final call follows this
   * order.
   */
  private DialogMatchPeopleResultBinding(@NonNull FrameLayout rootView_,
      @NonNull TextView matchChat, @NonNull LinearLayout matchCommonContainer,
      @NonNull TextView matchCommonTv, @NonNull ImageView matchImage1,
      @NonNull ImageView matchImage2, @NonNull ImageView matchImage3,
      @NonNull LinearLayout matchImageContainer, @NonNull TextView matchLabel1,
      @NonNull TextView matchLabel2, @NonNull TextView matchLabel3,
      @NonNull LinearLayout matchLabelContainer, @NonNull ImageView matchMoreIv,
      @NonNull TextView matchMoreTv, @NonNull CircleImageView matchPeopleAvatar,
      @NonNull ImageView matchPeopleGender, @NonNull TextView matchPeopleInfo,
      @NonNull TextView matchPeopleMiss, @NonNull TextView matchPeopleName,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.matchChat = matchChat;
    this.matchCommonContainer = matchCommonContainer;
    this.matchCommonTv = matchCommonTv;
    this.matchImage1 = matchImage1;
    this.matchImage2 = matchImage2;
    this.matchImage3 = matchImage3;
    this.matchImageContainer = matchImageContainer;
    this.matchLabel1 = matchLabel1;
    this.matchLabel2 = matchLabel2;
    this.matchLabel3 = matchLabel3;
    this.matchLabelContainer = matchLabelContainer;
    this.matchMoreIv = matchMoreIv;
    this.matchMoreTv = matchMoreTv;
    this.matchPeopleAvatar = matchPeopleAvatar;
    this.matchPeopleGender = matchPeopleGender;
    this.matchPeopleInfo = matchPeopleInfo;
    this.matchPeopleMiss = matchPeopleMiss;
    this.matchPeopleName = matchPeopleName;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogMatchPeopleResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchPeopleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false keeps the returned view as the layout's own FrameLayout, which bind
    // casts.
    View root = inflater.inflate(R.layout.dialog_match_people_result, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchPeopleResultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Suppose match_image_2 is absent. The lookups for match_chat through match_image_1 succeed,
    // id is then set to match_image_2, and the null result breaks out, so the exception names
    // match_image_2.
    missingId: {
      id = R.id.match_chat;
      TextView matchChat = rootView.findViewById(id);
      if (matchChat == null) {
        break missingId;
      }

      id = R.id.match_common_container;
      LinearLayout matchCommonContainer = rootView.findViewById(id);
      if (matchCommonContainer == null) {
        break missingId;
      }

      id = R.id.match_common_tv;
      TextView matchCommonTv = rootView.findViewById(id);
      if (matchCommonTv == null) {
        break missingId;
      }

      id = R.id.match_image_1;
      ImageView matchImage1 = rootView.findViewById(id);
      if (matchImage1 == null) {
        break missingId;
      }

      id = R.id.match_image_2;
      ImageView matchImage2 = rootView.findViewById(id);
      if (matchImage2 == null) {
        break missingId;
      }

      id = R.id.match_image_3;
      ImageView matchImage3 = rootView.findViewById(id);
      if (matchImage3 == null) {
        break missingId;
      }

      id = R.id.match_image_container;
      LinearLayout matchImageContainer = rootView.findViewById(id);
      if (matchImageContainer == null) {
        break missingId;
      }

      id = R.id.match_label_1;
      TextView matchLabel1 = rootView.findViewById(id);
      if (matchLabel1 == null) {
        break missingId;
      }

      id = R.id.match_label_2;
      TextView matchLabel2 = rootView.findViewById(id);
      if (matchLabel2 == null) {
        break missingId;
      }

      id = R.id.match_label_3;
      TextView matchLabel3 = rootView.findViewById(id);
      if (matchLabel3 == null) {
        break missingId;
      }

      id = R.id.match_label_container;
      LinearLayout matchLabelContainer = rootView.findViewById(id);
      if (matchLabelContainer == null) {
        break missingId;
      }

      id = R.id.match_more_iv;
      ImageView matchMoreIv = rootView.findViewById(id);
      if (matchMoreIv == null) {
        break missingId;
      }

      id = R.id.match_more_tv;
      TextView matchMoreTv = rootView.findViewById(id);
      if (matchMoreTv == null) {
        break missingId;
      }

      id = R.id.match_people_avatar;
      CircleImageView matchPeopleAvatar = rootView.findViewById(id);
      if (matchPeopleAvatar == null) {
        break missingId;
      }

      id = R.id.match_people_gender;
      ImageView matchPeopleGender = rootView.findViewById(id);
      if (matchPeopleGender == null) {
        break missingId;
      }

      id = R.id.match_people_info;
      TextView matchPeopleInfo = rootView.findViewById(id);
      if (matchPeopleInfo == null) {
        break missingId;
      }

      id = R.id.match_people_miss;
      TextView matchPeopleMiss = rootView.findViewById(id);
      if (matchPeopleMiss == null) {
        break missingId;
      }

      id = R.id.match_people_name;
      TextView matchPeopleName = rootView.findViewById(id);
      if (matchPeopleName == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView1 because the parameter rootView already denotes the outer root. This lookup
      // finds the inner child whose id is rootView.
      ConstraintLayout rootView1 = rootView.findViewById(id);
      if (rootView1 == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all nineteen lookups pass. A root of another type
      // would throw ClassCastException here.
      return new DialogMatchPeopleResultBinding((FrameLayout) rootView, matchChat,
          matchCommonContainer, matchCommonTv, matchImage1, matchImage2, matchImage3,
          matchImageContainer, matchLabel1, matchLabel2, matchLabel3, matchLabelContainer,
          matchMoreIv, matchMoreTv, matchPeopleAvatar, matchPeopleGender, matchPeopleInfo,
          matchPeopleMiss, matchPeopleName, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever reported, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
