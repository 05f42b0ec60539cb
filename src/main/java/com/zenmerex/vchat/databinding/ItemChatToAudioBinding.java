/*
 * Binds the item_chat_to_audio layout to typed fields for its avatar, name, audio icon and
 * animation area, duration text, selection check box, send-state icon and included time section.
 * inflate builds the layout detached, attaches it to parent on request, and then calls bind. bind
 * looks up the nine required views in a fixed order, wraps the time section in an
 * IncludeChatTimeBinding, and either returns an instance with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemChatToAudioBinding implements ViewBinding {
  /**
   * Stored with its concrete RelativeLayout type after bind's cast, which getRoot returns
   * unchanged.
   */
  private final RelativeLayout rootView;

  public final LinearLayout audioAnimLayout;

  public final FrameLayout audioItemView;

  public final CheckBox checkBox;

  public final ImageView ivAudio;

  public final CircleImageView ivAvatar;

  public final ImageView ivSendState;

  /**
   * Nested binding for the included time section; it is created inside bind, not passed in by
   * callers.
   */
  public final IncludeChatTimeBinding timeLayout;

  public final TextView tvDurtionText;

  public final TextView tvName;

  private ItemChatToAudioBinding(RelativeLayout rootView, LinearLayout audioAnimLayout,
      FrameLayout audioItemView, CheckBox checkBox, ImageView ivAudio, CircleImageView ivAvatar,
      ImageView ivSendState, IncludeChatTimeBinding timeLayout, TextView tvDurtionText,
      TextView tvName) {
    this.rootView = rootView;
    this.audioAnimLayout = audioAnimLayout;
    this.audioItemView = audioItemView;
    this.checkBox = checkBox;
    this.ivAudio = ivAudio;
    this.ivAvatar = ivAvatar;
    this.ivSendState = ivSendState;
    this.timeLayout = timeLayout;
    this.tvDurtionText = tvDurtionText;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes are not turned into layout parameters by
   * the inflater.
   */
  public static ItemChatToAudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatToAudioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here so that the inflater returns the layout root rather than parent;
    // the optional attach is done by hand next.
    View root = inflater.inflate(R.layout.item_chat_to_audio, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatToAudioBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup sets id first, so a break leaves id naming the view that failed. Example: with
    // audioAnimLayout, audioItemView and check_box found but iv_audio absent, the exception names
    // iv_audio.
    missingId: {
      id = R.id.audioAnimLayout;
      LinearLayout audioAnimLayout = rootView.findViewById(id);
      if (audioAnimLayout == null) {
        break missingId;
      }

      id = R.id.audioItemView;
      FrameLayout audioItemView = rootView.findViewById(id);
      if (audioItemView == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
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

      id = R.id.timeLayout;
      // Fetched as a plain View because only its nested binding is stored.
      View timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }
      // The nested binding is created before tvDurtionText and tvName are checked, and it is
      // discarded if either of them is missing.
      IncludeChatTimeBinding binding_timeLayout = IncludeChatTimeBinding.bind(timeLayout);

      id = R.id.tvDurtionText;
      TextView tvDurtionText = rootView.findViewById(id);
      if (tvDurtionText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ItemChatToAudioBinding((RelativeLayout) rootView, audioAnimLayout, audioItemView,
          checkBox, ivAudio, ivAvatar, ivSendState, binding_timeLayout, tvDurtionText, tvName);
    }
    // The name is resolved from the view's own Resources, so the message shows the full resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
