/*
 * Binds the dialog_match_filter layout to fifteen typed view fields, so callers do not call
 * findViewById themselves. Both inflate overloads end in bind. bind looks up each child id in a
 * fixed order. It either builds the binding through the private constructor or throws, naming the
 * first id it could not find. All references are final, so a binding stays tied to the one view
 * tree it was built from.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class DialogMatchFilterBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. getRoot hands it out, and bind fills it by casting the passed
   * view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterAllCheck;

  @NonNull
  public final ImageView filterFemaleCheck;

  @NonNull
  public final ImageView filterMaleCheck;

  @NonNull
  public final ImageView matchAllIv;

  @NonNull
  public final TextView matchAllTv;

  @NonNull
  public final ImageView matchFemaleIv;

  @NonNull
  public final TextView matchFemaleTv;

  @NonNull
  public final ImageView matchFilterAll;

  @NonNull
  public final TextView matchFilterConfirm;

  @NonNull
  public final ImageView matchFilterFemale;

  @NonNull
  public final TextView matchFilterLabel;

  @NonNull
  public final ImageView matchFilterMale;

  @NonNull
  public final ImageView matchMaleIv;

  @NonNull
  public final TextView matchMaleTv;

  @NonNull
  public final TextView matchTitle;

  /**
   * Private, so instances only come from bind, after every reference has been checked non-null.
   * The argument order must match the call at the end of bind.
   */
  private DialogMatchFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterAllCheck, @NonNull ImageView filterFemaleCheck,
      @NonNull ImageView filterMaleCheck, @NonNull ImageView matchAllIv,
      @NonNull TextView matchAllTv, @NonNull ImageView matchFemaleIv,
      @NonNull TextView matchFemaleTv, @NonNull ImageView matchFilterAll,
      @NonNull TextView matchFilterConfirm, @NonNull ImageView matchFilterFemale,
      @NonNull TextView matchFilterLabel, @NonNull ImageView matchFilterMale,
      @NonNull ImageView matchMaleIv, @NonNull TextView matchMaleTv, @NonNull TextView matchTitle) {
    this.rootView = rootView;
    this.filterAllCheck = filterAllCheck;
    this.filterFemaleCheck = filterFemaleCheck;
    this.filterMaleCheck = filterMaleCheck;
    this.matchAllIv = matchAllIv;
    this.matchAllTv = matchAllTv;
    this.matchFemaleIv = matchFemaleIv;
    this.matchFemaleTv = matchFemaleTv;
    this.matchFilterAll = matchFilterAll;
    this.matchFilterConfirm = matchFilterConfirm;
    this.matchFilterFemale = matchFilterFemale;
    this.matchFilterLabel = matchFilterLabel;
    this.matchFilterMale = matchFilterMale;
    this.matchMaleIv = matchMaleIv;
    this.matchMaleTv = matchMaleTv;
    this.matchTitle = matchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent's
    // type while still returning the layout's own root, which bind needs. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_match_filter, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Lookups run in a fixed order and id is set before each one, so after a break id names the
    // first absent view. If filter_all_check and filter_female_check are both missing, only
    // filter_all_check is reported.
    missingId: {
      id = R.id.filter_all_check;
      // findViewById searches the root and all its descendants, so a match need not be a direct
      // child.
      ImageView filterAllCheck = rootView.findViewById(id);
      if (filterAllCheck == null) {
        break missingId;
      }

      id = R.id.filter_female_check;
      ImageView filterFemaleCheck = rootView.findViewById(id);
      if (filterFemaleCheck == null) {
        break missingId;
      }

      id = R.id.filter_male_check;
      ImageView filterMaleCheck = rootView.findViewById(id);
      if (filterMaleCheck == null) {
        break missingId;
      }

      id = R.id.match_all_iv;
      ImageView matchAllIv = rootView.findViewById(id);
      if (matchAllIv == null) {
        break missingId;
      }

      id = R.id.match_all_tv;
      TextView matchAllTv = rootView.findViewById(id);
      if (matchAllTv == null) {
        break missingId;
      }

      id = R.id.match_female_iv;
      ImageView matchFemaleIv = rootView.findViewById(id);
      if (matchFemaleIv == null) {
        break missingId;
      }

      id = R.id.match_female_tv;
      TextView matchFemaleTv = rootView.findViewById(id);
      if (matchFemaleTv == null) {
        break missingId;
      }

      id = R.id.match_filter_all;
      ImageView matchFilterAll = rootView.findViewById(id);
      if (matchFilterAll == null) {
        break missingId;
      }

      id = R.id.match_filter_confirm;
      TextView matchFilterConfirm = rootView.findViewById(id);
      if (matchFilterConfirm == null) {
        break missingId;
      }

      id = R.id.match_filter_female;
      ImageView matchFilterFemale = rootView.findViewById(id);
      if (matchFilterFemale == null) {
        break missingId;
      }

      id = R.id.match_filter_label;
      TextView matchFilterLabel = rootView.findViewById(id);
      if (matchFilterLabel == null) {
        break missingId;
      }

      id = R.id.match_filter_male;
      ImageView matchFilterMale = rootView.findViewById(id);
      if (matchFilterMale == null) {
        break missingId;
      }

      id = R.id.match_male_iv;
      ImageView matchMaleIv = rootView.findViewById(id);
      if (matchMaleIv == null) {
        break missingId;
      }

      id = R.id.match_male_tv;
      TextView matchMaleTv = rootView.findViewById(id);
      if (matchMaleTv == null) {
        break missingId;
      }

      id = R.id.match_title;
      TextView matchTitle = rootView.findViewById(id);
      if (matchTitle == null) {
        break missingId;
      }

      // The root cast runs only after all fifteen lookups succeed. A missing child is therefore
      // reported before a root that is not a ConstraintLayout raises ClassCastException.
      return new DialogMatchFilterBinding((ConstraintLayout) rootView, filterAllCheck,
          filterFemaleCheck, filterMaleCheck, matchAllIv, matchAllTv, matchFemaleIv, matchFemaleTv,
          matchFilterAll, matchFilterConfirm, matchFilterFemale, matchFilterLabel, matchFilterMale,
          matchMaleIv, matchMaleTv, matchTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing match_title yields a
    // message ending in ":id/match_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
