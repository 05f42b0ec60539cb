/*
 * Binds the views of the activity_fill_invite layout to typed fields. The root is stored twice:
 * privately as rootLayout, which getRoot returns, and publicly as rootView. Both are set from the
 * same object that bind receives. inflate builds the tree, and bind resolves twelve children by
 * id, each required, before the constructor stores them.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.create.SplitView;

import androidx.viewbinding.ViewBinding;

public final class ActivityFillInviteBinding implements ViewBinding {
  /**
   * Private root handed out by getRoot; it is the same object as the public rootView field, so
   * either reference reaches the whole tree.
   */
  private final ConstraintLayout rootLayout;

  public final View inputBackground;

  public final View inviteBottomBackground;

  public final EditText inviteCodeInput;

  public final TextView inviteInfoContent;

  public final TextView inviteInfoTitle;

  public final ImageView inviteScan;

  public final TextView inviteSubmit;

  public final TextView inviteSubtitle;

  public final TextView inviteTitle;

  public final View inviteTopBackground;

  public final ImageView ivBack;

  /**
   * Not a looked-up child: bind fills it with the root itself, cast to ConstraintLayout. It
   * therefore equals getRoot(), and findViewById on it searches the whole layout.
   */
  public final ConstraintLayout rootView;

  public final SplitView split;

  /**
   * The first and thirteenth parameters receive the same root object from bind. The order must
   * match that call, since many parameters share a type.
   */
  private ActivityFillInviteBinding(ConstraintLayout rootLayout, View inputBackground,
      View inviteBottomBackground, EditText inviteCodeInput, TextView inviteInfoContent,
      TextView inviteInfoTitle, ImageView inviteScan, TextView inviteSubmit, TextView inviteSubtitle,
      TextView inviteTitle, View inviteTopBackground, ImageView ivBack,
      ConstraintLayout rootView, SplitView split) {
    this.rootLayout = rootLayout;
    this.inputBackground = inputBackground;
    this.inviteBottomBackground = inviteBottomBackground;
    this.inviteCodeInput = inviteCodeInput;
    this.inviteInfoContent = inviteInfoContent;
    this.inviteInfoTitle = inviteInfoTitle;
    this.inviteScan = inviteScan;
    this.inviteSubmit = inviteSubmit;
    this.inviteSubtitle = inviteSubtitle;
    this.inviteTitle = inviteTitle;
    this.inviteTopBackground = inviteTopBackground;
    this.ivBack = ivBack;
    this.rootView = rootView;
    this.split = split;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ActivityFillInviteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFillInviteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fill_invite, parent, false);
    // Attaches only when asked; with attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFillInviteBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a break leaves the block, id names the first missing
    // view. For example, without invite_scan, five lookups pass and invite_scan is reported.
    missingId: {
      id = R.id.input_background;
      View inputBackground = rootView.findViewById(id);
      if (inputBackground == null) {
        break missingId;
      }

      id = R.id.invite_bottom_background;
      View inviteBottomBackground = rootView.findViewById(id);
      if (inviteBottomBackground == null) {
        break missingId;
      }

      id = R.id.invite_code_input;
      EditText inviteCodeInput = rootView.findViewById(id);
      if (inviteCodeInput == null) {
        break missingId;
      }

      id = R.id.invite_info_content;
      TextView inviteInfoContent = rootView.findViewById(id);
      if (inviteInfoContent == null) {
        break missingId;
      }

      id = R.id.invite_info_title;
      TextView inviteInfoTitle = rootView.findViewById(id);
      if (inviteInfoTitle == null) {
        break missingId;
      }

      id = R.id.invite_scan;
      ImageView inviteScan = rootView.findViewById(id);
      if (inviteScan == null) {
        break missingId;
      }

      id = R.id.invite_submit;
      TextView inviteSubmit = rootView.findViewById(id);
      if (inviteSubmit == null) {
        break missingId;
      }

      id = R.id.invite_subtitle;
      TextView inviteSubtitle = rootView.findViewById(id);
      if (inviteSubtitle == null) {
        break missingId;
      }

      id = R.id.invite_title;
      TextView inviteTitle = rootView.findViewById(id);
      if (inviteTitle == null) {
        break missingId;
      }

      id = R.id.invite_top_background;
      View inviteTopBackground = rootView.findViewById(id);
      if (inviteTopBackground == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast here, before the split lookup, so a root of another type throws
      // ClassCastException before split is checked. This value becomes the public rootView field.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.split;
      SplitView split = rootView.findViewById(id);
      if (split == null) {
        break missingId;
      }

      // The root is cast a second time for rootLayout; both casts produce the same reference.
      return new ActivityFillInviteBinding((ConstraintLayout) rootView, inputBackground,
          inviteBottomBackground, inviteCodeInput, inviteInfoContent, inviteInfoTitle, inviteScan,
          inviteSubmit, inviteSubtitle, inviteTitle, inviteTopBackground, ivBack, rootView1, split);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
