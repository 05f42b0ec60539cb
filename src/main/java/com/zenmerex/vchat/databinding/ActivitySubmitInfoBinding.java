/*
 * Gives typed access to the views of a profile submission layout: a nickname EditText, birthday
 * and gender controls, a circular avatar and a submit button. inflate builds the layout and passes
 * its root to bind, and bind can also be called alone on an existing hierarchy. bind searches for
 * each required view by ID, in order, and builds the holder only if none is absent. Otherwise it
 * throws with the name of the first missing ID. getRoot returns the outer ConstraintLayout.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySubmitInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as the public rootView field because bind passes
   * one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final EditText etNikeName;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBirthdayLeft;

  @NonNull
  public final ImageView ivBirthdayRight;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final ImageView ivNameLeft;

  @NonNull
  public final ImageView ivNameRight;

  /**
   * A CircleImageView from the hdodenhof library, which draws its image cropped to a circle. The
   * cast in bind expects exactly that class under this ID.
   */
  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final ImageView pageImage;

  @NonNull
  public final View pageImageAnchor;

  /**
   * Not searched for: this is the root view itself, identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView sexLabel;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubmitTitle;

  /**
   * Reachable only from bind, after every lookup has succeeded, so no argument is null.
   */
  private ActivitySubmitInfoBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNikeName,
      @NonNull ImageView imageView4, @NonNull ImageView ivBack, @NonNull ImageView ivBirthdayLeft,
      @NonNull ImageView ivBirthdayRight, @NonNull ImageView ivFemale, @NonNull ImageView ivMale,
      @NonNull ImageView ivNameLeft, @NonNull ImageView ivNameRight,
      @NonNull CircleImageView ivUserAvatar, @NonNull ImageView pageImage,
      @NonNull View pageImageAnchor, @NonNull ConstraintLayout rootView2, @NonNull TextView sexLabel,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView tvBirthday,
      @NonNull TextView tvSubmit, @NonNull TextView tvSubmitTitle) {
    this.rootView_ = rootView;
    this.etNikeName = etNikeName;
    this.imageView4 = imageView4;
    this.ivBack = ivBack;
    this.ivBirthdayLeft = ivBirthdayLeft;
    this.ivBirthdayRight = ivBirthdayRight;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.ivNameLeft = ivNameLeft;
    this.ivNameRight = ivNameRight;
    this.ivUserAvatar = ivUserAvatar;
    this.pageImage = pageImage;
    this.pageImageAnchor = pageImageAnchor;
    this.rootView = rootView2;
    this.sexLabel = sexLabel;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvBirthday = tvBirthday;
    this.tvSubmit = tvSubmit;
    this.tvSubmitTitle = tvSubmitTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates detached and without a parent, so no parent-derived layout params are applied to the
   * root.
   */
  @NonNull
  public static ActivitySubmitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, with attachToRoot false; attaching
   * happens through addView, and only when attachToParent is true. In that case parent must be
   * non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivitySubmitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_submit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitInfoBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block in place of a loop: any failed lookup breaks out with id still holding the
    // ID just searched, so the code after the block can report it. Lookups run in a fixed order,
    // so when several views are absent only the first is named.
    missingId: {
      id = R.id.etNikeName;
      // The cast requires an EditText under this ID; a view of another class throws
      // ClassCastException before the null check runs.
      EditText etNikeName = (EditText) rootView.findViewById(id);
      if (etNikeName == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_birthday_left;
      ImageView ivBirthdayLeft = (ImageView) rootView.findViewById(id);
      if (ivBirthdayLeft == null) {
        break missingId;
      }

      id = R.id.iv_birthday_right;
      ImageView ivBirthdayRight = (ImageView) rootView.findViewById(id);
      if (ivBirthdayRight == null) {
        break missingId;
      }

      id = R.id.ivFemale;
      ImageView ivFemale = (ImageView) rootView.findViewById(id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.ivMale;
      ImageView ivMale = (ImageView) rootView.findViewById(id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.iv_name_left;
      ImageView ivNameLeft = (ImageView) rootView.findViewById(id);
      if (ivNameLeft == null) {
        break missingId;
      }

      id = R.id.iv_name_right;
      ImageView ivNameRight = (ImageView) rootView.findViewById(id);
      if (ivNameRight == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      CircleImageView ivUserAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.page_image;
      ImageView pageImage = (ImageView) rootView.findViewById(id);
      if (pageImage == null) {
        break missingId;
      }

      id = R.id.page_image_anchor;
      View pageImageAnchor = rootView.findViewById(id);
      if (pageImageAnchor == null) {
        break missingId;
      }

      // The cast needs no lookup but throws ClassCastException if the layout's top element is not
      // a ConstraintLayout.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.sex_label;
      TextView sexLabel = (TextView) rootView.findViewById(id);
      if (sexLabel == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = (TextView) rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_submit_title;
      TextView tvSubmitTitle = (TextView) rootView.findViewById(id);
      if (tvSubmitTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen searched views were found.
      return new ActivitySubmitInfoBinding((ConstraintLayout) rootView, etNikeName, imageView4,
          ivBack, ivBirthdayLeft, ivBirthdayRight, ivFemale, ivMale, ivNameLeft, ivNameRight,
          ivUserAvatar, pageImage, pageImageAnchor, rootView2, sexLabel, textView3, textView4,
          tvBirthday, tvSubmit, tvSubmitTitle);
    }
    // Only a break reaches here. For example, if iv_back is absent, the message ends with
    // "<package>:id/iv_back", the full name that getResourceName builds from the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
