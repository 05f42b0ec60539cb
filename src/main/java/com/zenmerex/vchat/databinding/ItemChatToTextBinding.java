/*
 * Maps the item_chat_to_text layout onto eight final child fields and a private root. A caller
 * either inflates fresh views through one of the inflate overloads or calls bind on an existing
 * tree. bind checks each required id in turn, wraps timeLayout in an IncludeChatTimeBinding, and
 * creates the object only when nothing is missing, throwing a NullPointerException that names the
 * first missing id otherwise.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout resource {@code R.layout.item_chat_to_text}.
 *
 * @see ViewBinding
 */
public final class ItemChatToTextBinding implements ViewBinding {
  /**
   * Reached only through getRoot. It is typed as RelativeLayout because bind casts the supplied
   * root to that class.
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
  public final LinearLayout textLayout;

  /**
   * A nested binding for the included time layout; the raw included view itself is not kept.
   */
  @NonNull
  public final IncludeChatTimeBinding timeLayout;

  /**
   * tvMsg, tvName and tvReply share the TextView type, so their order in the constructor call is
   * the only thing that keeps them apart.
   */
  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  private ItemChatToTextBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivSendState,
      @NonNull LinearLayout textLayout, @NonNull IncludeChatTimeBinding timeLayout,
      @NonNull TextView tvMsg, @NonNull TextView tvName, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivAvatar = ivAvatar;
    this.ivSendState = ivSendState;
    this.textLayout = textLayout;
    this.timeLayout = timeLayout;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatToTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by addView below. A caller that asks for
    // attachment must therefore supply a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_to_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatToTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Keeping id outside the block lets the code after it read the id that was being searched when
    // the break occurred.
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

      id = R.id.textLayout;
      LinearLayout textLayout = rootView.findViewById(id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      View timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }
      // Built immediately after its view is found, so the nested bind has already run even if
      // tvMsg or a later lookup then fails.
      IncludeChatTimeBinding binding_timeLayout = IncludeChatTimeBinding.bind(timeLayout);

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      // Reached only when all eight children were found. A root that is not a RelativeLayout still
      // fails here with a ClassCastException.
      return new ItemChatToTextBinding((RelativeLayout) rootView, checkBox, ivAvatar, ivSendState,
          textLayout, binding_timeLayout, tvMsg, tvName, tvReply);
    }
    // Example: a tree lacking only tvReply passes the first seven lookups, then breaks, and the
    // message ends with the resource name of tvReply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
