/*
 * Binds the chatv3_item_people_common layout to typed final fields. The layout's root is a
 * ConstraintLayout holding a FlexboxLayout, two circular avatar images, several text views, six
 * numbered label text views and a "more" image. inflate creates the view tree from the layout and
 * passes its root to bind, and callers that already hold an inflated root can call bind directly.
 * bind looks up every child id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. A binding therefore exists only when all seventeen views were found, and its
 * fields never change after construction.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class Chatv3ItemPeopleCommonBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind and is returned by getRoot; it is the same object that
   * is stored in peopleCommonRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout commonLabelContainer;

  @NonNull
  public final TextView peopleCommonContent;

  @NonNull
  public final TextView peopleCommonInfo;

  @NonNull
  public final ImageView peopleCommonMoreIv;

  @NonNull
  public final TextView peopleCommonMoreTv;

  @NonNull
  public final CircleImageView peopleCommonMyAvatar;

  @NonNull
  public final TextView peopleCommonName;

  @NonNull
  public final CircleImageView peopleCommonOppositeAvatar;

  /**
   * This field is not filled by an id lookup: bind stores the root view itself here, so this field
   * and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout peopleCommonRoot;

  /**
   * There are six separate label fields, tvLabel0 to tvLabel5, one for each fixed id from
   * tv_label_0 to tv_label_5, with no array or list of them. Code that fills the labels must name
   * each field or build its own array.
   */
  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final ImageView tvLabelMore;

  private Chatv3ItemPeopleCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout commonLabelContainer, @NonNull TextView peopleCommonContent,
      @NonNull TextView peopleCommonInfo, @NonNull ImageView peopleCommonMoreIv,
      @NonNull TextView peopleCommonMoreTv, @NonNull CircleImageView peopleCommonMyAvatar,
      @NonNull TextView peopleCommonName, @NonNull CircleImageView peopleCommonOppositeAvatar,
      @NonNull ConstraintLayout peopleCommonRoot, @NonNull TextView tvLabel0,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull TextView tvLabel5, @NonNull ImageView tvLabelMore) {
    this.rootView = rootView;
    this.commonLabelContainer = commonLabelContainer;
    this.peopleCommonContent = peopleCommonContent;
    this.peopleCommonInfo = peopleCommonInfo;
    this.peopleCommonMoreIv = peopleCommonMoreIv;
    this.peopleCommonMoreTv = peopleCommonMoreTv;
    this.peopleCommonMyAvatar = peopleCommonMyAvatar;
    this.peopleCommonName = peopleCommonName;
    this.peopleCommonOppositeAvatar = peopleCommonOppositeAvatar;
    this.peopleCommonRoot = peopleCommonRoot;
    this.tvLabel0 = tvLabel0;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabelMore = tvLabelMore;
  }

  /**
   * Returns the view bind received, narrowed to ConstraintLayout, so callers need no cast to add
   * it to a parent or read its layout params.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemPeopleCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemPeopleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches manually below. A non-null parent is
    // still used to build LayoutParams for the root that suit that parent.
    View root = inflater.inflate(R.layout.chatv3_item_people_common, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when an id is missing the root has already been added to the
    // parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemPeopleCommonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id holds the id that
    // failed. For example, if tv_label_2 is absent, id is R.id.tv_label_2 and the message names
    // it. Lookups stop at the first failure, so only one missing id is reported even when several
    // are absent.
    missingId: {
      id = R.id.common_label_container;
      FlexboxLayout commonLabelContainer = rootView.findViewById(id);
      if (commonLabelContainer == null) {
        break missingId;
      }

      id = R.id.people_common_content;
      TextView peopleCommonContent = rootView.findViewById(id);
      if (peopleCommonContent == null) {
        break missingId;
      }

      id = R.id.people_common_info;
      TextView peopleCommonInfo = rootView.findViewById(id);
      if (peopleCommonInfo == null) {
        break missingId;
      }

      id = R.id.people_common_more_iv;
      ImageView peopleCommonMoreIv = rootView.findViewById(id);
      if (peopleCommonMoreIv == null) {
        break missingId;
      }

      id = R.id.people_common_more_tv;
      TextView peopleCommonMoreTv = rootView.findViewById(id);
      if (peopleCommonMoreTv == null) {
        break missingId;
      }

      id = R.id.people_common_my_avatar;
      CircleImageView peopleCommonMyAvatar = rootView.findViewById(id);
      if (peopleCommonMyAvatar == null) {
        break missingId;
      }

      id = R.id.people_common_name;
      TextView peopleCommonName = rootView.findViewById(id);
      if (peopleCommonName == null) {
        break missingId;
      }

      id = R.id.people_common_opposite_avatar;
      CircleImageView peopleCommonOppositeAvatar = rootView.findViewById(id);
      if (peopleCommonOppositeAvatar == null) {
        break missingId;
      }

      // If the view given to bind is not a ConstraintLayout, this cast throws a ClassCastException
      // rather than the NullPointerException below. It runs after the first eight lookups have
      // succeeded and before the tv_label lookups.
      ConstraintLayout peopleCommonRoot = (ConstraintLayout) rootView;

      id = R.id.tv_label_0;
      TextView tvLabel0 = rootView.findViewById(id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label_4;
      TextView tvLabel4 = rootView.findViewById(id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_label_5;
      TextView tvLabel5 = rootView.findViewById(id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.tv_label_more;
      ImageView tvLabelMore = rootView.findViewById(id);
      if (tvLabelMore == null) {
        break missingId;
      }

      // The root is passed twice, first as rootView and then as peopleCommonRoot, which is how the
      // two fields end up holding the same object.
      return new Chatv3ItemPeopleCommonBinding((ConstraintLayout) rootView, commonLabelContainer,
          peopleCommonContent, peopleCommonInfo, peopleCommonMoreIv, peopleCommonMoreTv,
          peopleCommonMyAvatar, peopleCommonName, peopleCommonOppositeAvatar, peopleCommonRoot,
          tvLabel0, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvLabel5, tvLabelMore);
    }
    // Turns the numeric id into its full resource name, so the message shows a readable name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
