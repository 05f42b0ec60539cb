/*
 * Binds one chatv3_item_businesscard item: a LinearLayout root holding a card LinearLayout with a
 * circular image and title and description texts, plus the shared header bound through
 * Chatv3ItemCommonTopBinding. bind searches cardLayout, ivImage, topLayout, tvCardDes and
 * tvCardTitle in that order. topLayout is bound as a nested binding as soon as it is found, so
 * header errors surface before the card texts are checked. An absent id ends the method with a
 * NullPointerException naming it.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class Chatv3ItemBusinesscardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardLayout;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library. The view under ivImage
   * must be of that class, or the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivImage;

  /**
   * Nested binding for the included header, whose views are reached as topLayout.ivAvatar,
   * topLayout.ivSendState, topLayout.tvName and topLayout.tvTime.
   */
  @NonNull
  public final Chatv3ItemCommonTopBinding topLayout;

  @NonNull
  public final TextView tvCardDes;

  @NonNull
  public final TextView tvCardTitle;

  private Chatv3ItemBusinesscardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardLayout, @NonNull CircleImageView ivImage,
      @NonNull Chatv3ItemCommonTopBinding topLayout, @NonNull TextView tvCardDes,
      @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.ivImage = ivImage;
    this.topLayout = topLayout;
    this.tvCardDes = tvCardDes;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemBusinesscardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemBusinesscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here, and the view is attached by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.chatv3_item_businesscard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemBusinesscardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cardLayout;
      LinearLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.ivImage;
      CircleImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // Found as a plain View because it goes straight to the nested bind, which does its own cast
      // and child lookups.
      id = R.id.topLayout;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      Chatv3ItemCommonTopBinding binding_topLayout = Chatv3ItemCommonTopBinding.bind(topLayout);

      id = R.id.tvCardDes;
      TextView tvCardDes = rootView.findViewById(id);
      if (tvCardDes == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new Chatv3ItemBusinesscardBinding((LinearLayout) rootView, cardLayout, ivImage,
          binding_topLayout, tvCardDes, tvCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
