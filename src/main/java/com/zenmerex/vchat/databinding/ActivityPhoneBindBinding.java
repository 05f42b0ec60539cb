/*
 * Binds the activity_phone_bind layout: a ConstraintLayout root with a country code text, two
 * EditTexts (et_input and et_code_input), four images named for those inputs, a page image with an
 * anchor view, and texts for a countdown, a title, tv_send and layout_change_one_click. Both
 * inflate overloads create the tree and end in bind. bind looks up all thirteen children by id and
 * either builds the holder or throws, naming the first missing id. The fields are public and
 * final, so callers read views directly and cannot rebind an instance.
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

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivCodeLeft;

  @NonNull
  public final ImageView ivCodeRight;

  @NonNull
  public final ImageView ivInputLeft;

  @NonNull
  public final ImageView ivInputRight;

  @NonNull
  public final TextView layoutChangeOneClick;

  @NonNull
  public final ImageView pageImage;

  @NonNull
  public final View pageImageAnchor;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvSend;

  /**
   * etCodeInput and etInput share a type, as do the four iv fields. Swapping two arguments here,
   * or two ids in bind, would compile and silently bind the wrong view.
   */
  private ActivityPhoneBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryCode, @NonNull EditText etCodeInput, @NonNull EditText etInput,
      @NonNull ImageView ivCodeLeft, @NonNull ImageView ivCodeRight, @NonNull ImageView ivInputLeft,
      @NonNull ImageView ivInputRight, @NonNull TextView layoutChangeOneClick,
      @NonNull ImageView pageImage, @NonNull View pageImageAnchor, @NonNull TextView tvCountDown,
      @NonNull TextView tvLoginTitle, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.etCodeInput = etCodeInput;
    this.etInput = etInput;
    this.ivCodeLeft = ivCodeLeft;
    this.ivCodeRight = ivCodeRight;
    this.ivInputLeft = ivInputLeft;
    this.ivInputRight = ivInputRight;
    this.layoutChangeOneClick = layoutChangeOneClick;
    this.pageImage = pageImage;
    this.pageImageAnchor = pageImageAnchor;
    this.tvCountDown = tvCountDown;
    this.tvLoginTitle = tvLoginTitle;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so bind validates it before it joins parent. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each step overwrites id before its lookup, so at any break id names exactly the view that
    // failed; views found earlier are discarded.
    missingId: {
      id = R.id.country_code;
      TextView countryCode = rootView.findViewById(id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.et_code_input;
      EditText etCodeInput = rootView.findViewById(id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_code_left;
      ImageView ivCodeLeft = rootView.findViewById(id);
      if (ivCodeLeft == null) {
        break missingId;
      }

      id = R.id.iv_code_right;
      ImageView ivCodeRight = rootView.findViewById(id);
      if (ivCodeRight == null) {
        break missingId;
      }

      id = R.id.iv_input_left;
      ImageView ivInputLeft = rootView.findViewById(id);
      if (ivInputLeft == null) {
        break missingId;
      }

      id = R.id.iv_input_right;
      ImageView ivInputRight = rootView.findViewById(id);
      if (ivInputRight == null) {
        break missingId;
      }

      id = R.id.layout_change_one_click;
      TextView layoutChangeOneClick = rootView.findViewById(id);
      if (layoutChangeOneClick == null) {
        break missingId;
      }

      id = R.id.page_image;
      ImageView pageImage = rootView.findViewById(id);
      if (pageImage == null) {
        break missingId;
      }

      id = R.id.page_image_anchor;
      View pageImageAnchor = rootView.findViewById(id);
      if (pageImageAnchor == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ActivityPhoneBindBinding((ConstraintLayout) rootView, countryCode, etCodeInput,
          etInput, ivCodeLeft, ivCodeRight, ivInputLeft, ivInputRight, layoutChangeOneClick,
          pageImage, pageImageAnchor, tvCountDown, tvLoginTitle, tvSend);
    }
    // If country_code and et_code_input are present but et_input is not, id is R.id.et_input and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
