/*
 * Connects the item_chat_from_custom_gif layout, a RelativeLayout root, to its checkBox, ivAvatar,
 * ivgif, timeLayout and tvName children, with timeLayout wrapped in an IncludeChatTimeBinding.
 * inflate builds the tree and delegates to bind, which checks the ids in that order, binds the
 * included layout when its root is found, and creates the binding only if all five exist.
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

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemChatFromCustomGifBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivgif;

  @NonNull
  public final IncludeChatTimeBinding timeLayout;

  @NonNull
  public final TextView tvName;

  private ItemChatFromCustomGifBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivgif,
      @NonNull IncludeChatTimeBinding timeLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivAvatar = ivAvatar;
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
  public static ItemChatFromCustomGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatFromCustomGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added to parent only if asked, so bind always receives
    // the item's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_chat_from_custom_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatFromCustomGifBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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
      // Binding the included layout happens before tvName is checked, so an exception thrown here
      // comes ahead of a missing tvName.
      IncludeChatTimeBinding binding_timeLayout = IncludeChatTimeBinding.bind(timeLayout);

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the stored timeLayout is the nested binding
      // object.
      return new ItemChatFromCustomGifBinding((RelativeLayout) rootView, checkBox, ivAvatar, ivgif,
          binding_timeLayout, tvName);
    }
    // id still holds the failed lookup, for example R.id.ivgif when that view is absent, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
