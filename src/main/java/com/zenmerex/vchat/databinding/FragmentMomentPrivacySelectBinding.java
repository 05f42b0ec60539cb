/*
 * Gives typed access to the fragment_moment_privacy_select layout: the root ConstraintLayout and
 * eleven child views, made up of two CheckBoxes, one ImageView, three plain Views and five
 * TextViews. inflate builds the view tree without letting the inflater attach it, optionally adds
 * it to the parent, then hands it to bind. bind resolves every child by id in one fixed order and
 * returns a holder whose fields are all final. If any child is absent from the tree, bind throws
 * instead, naming the first missing id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentMomentPrivacySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPublic;

  @NonNull
  public final CheckBox cbSquare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View layoutDivide;

  @NonNull
  public final View layoutPublic;

  @NonNull
  public final View layoutSquare;

  @NonNull
  public final TextView tvPublicDesc;

  @NonNull
  public final TextView tvPublicTitle;

  @NonNull
  public final TextView tvSquareDesc;

  @NonNull
  public final TextView tvSquareTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentMomentPrivacySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbPublic, @NonNull CheckBox cbSquare, @NonNull ImageView ivClose,
      @NonNull View layoutDivide, @NonNull View layoutPublic, @NonNull View layoutSquare,
      @NonNull TextView tvPublicDesc, @NonNull TextView tvPublicTitle,
      @NonNull TextView tvSquareDesc, @NonNull TextView tvSquareTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbPublic = cbPublic;
    this.cbSquare = cbSquare;
    this.ivClose = ivClose;
    this.layoutDivide = layoutDivide;
    this.layoutPublic = layoutPublic;
    this.layoutSquare = layoutSquare;
    this.tvPublicDesc = tvPublicDesc;
    this.tvPublicTitle = tvPublicTitle;
    this.tvSquareDesc = tvSquareDesc;
    this.tvSquareTitle = tvSquareTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentPrivacySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not turned into layout params,
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentPrivacySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets the root take layout params from that container
    // while the returned view is still the layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_moment_privacy_select, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentPrivacySelectBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for all eleven failures. Each step writes id before
    // calling findViewById, so when a lookup returns null and the block is left, id names exactly
    // that view; an absent cb_square, for example, is reported as id/cb_square.
    missingId: {
      id = R.id.cb_public;
      CheckBox cbPublic = rootView.findViewById(id);
      if (cbPublic == null) {
        break missingId;
      }

      id = R.id.cb_square;
      CheckBox cbSquare = rootView.findViewById(id);
      if (cbSquare == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_divide;
      View layoutDivide = rootView.findViewById(id);
      if (layoutDivide == null) {
        break missingId;
      }

      id = R.id.layout_public;
      View layoutPublic = rootView.findViewById(id);
      if (layoutPublic == null) {
        break missingId;
      }

      id = R.id.layout_square;
      View layoutSquare = rootView.findViewById(id);
      if (layoutSquare == null) {
        break missingId;
      }

      id = R.id.tv_public_desc;
      TextView tvPublicDesc = rootView.findViewById(id);
      if (tvPublicDesc == null) {
        break missingId;
      }

      id = R.id.tv_public_title;
      TextView tvPublicTitle = rootView.findViewById(id);
      if (tvPublicTitle == null) {
        break missingId;
      }

      id = R.id.tv_square_desc;
      TextView tvSquareDesc = rootView.findViewById(id);
      if (tvSquareDesc == null) {
        break missingId;
      }

      id = R.id.tv_square_title;
      TextView tvSquareTitle = rootView.findViewById(id);
      if (tvSquareTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the tree's root to be a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new FragmentMomentPrivacySelectBinding((ConstraintLayout) rootView, cbPublic, cbSquare,
          ivClose, layoutDivide, layoutPublic, layoutSquare, tvPublicDesc, tvPublicTitle,
          tvSquareDesc, tvSquareTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception at bind time rather than later, when a field
    // declared non-null is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
