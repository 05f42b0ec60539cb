/*
 * Binds the children of the item_chat_to_custom_gif layout into one object, so callers reach each
 * child view through a final field instead of searching by id each time. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds every required child, wraps the
 * included time layout in its own IncludeChatTimeBinding, and hands all of them to the private
 * constructor. Because bind is the only way to create an instance, every one of the six child
 * fields is non-null once an object exists.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout resource {@code R.layout.item_chat_to_custom_gif}.
 *
 * @see ViewBinding
 */
public final class ItemChatToCustomGifBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot. Its RelativeLayout type matches the cast in bind,
   * so a root of another class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivSendState;

  @NonNull
  public final ImageView ivgif;

  /**
   * This is a nested binding rather than a raw view, so the included layout's children are reached
   * through timeLayout's own fields.
   */
  @NonNull
  public final IncludeChatTimeBinding timeLayout;

  @NonNull
  public final TextView tvName;

  private ItemChatToCustomGifBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivSendState, @NonNull ImageView ivgif,
      @NonNull IncludeChatTimeBinding timeLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivAvatar = ivAvatar;
    this.ivSendState = ivSendState;
    this.ivgif = ivgif;
    this.timeLayout = timeLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatToCustomGifBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, and the returned
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatToCustomGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // always done by the addView below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_to_custom_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatToCustomGifBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSendState;
      ImageView ivSendState = rootView.findViewById(id);
      if (ivSendState == null) {
        break missingId;
      }

      id = R.id.ivgif;
      ImageView ivgif = rootView.findViewById(id);
      if (ivgif == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      View timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }
      IncludeChatTimeBinding binding_timeLayout = IncludeChatTimeBinding.bind(timeLayout);

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemChatToCustomGifBinding((RelativeLayout) rootView, checkBox, ivAvatar,
          ivSendState, ivgif, binding_timeLayout, tvName);
    }
    // After the break, id still holds the last value assigned, which is the failing lookup, so
    // getResourceName can turn it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
