/*
 * Connects the item_chat_from_audio layout, a RelativeLayout root, to its nine named children, one
 * of which, timeLayout, is wrapped in its own IncludeChatTimeBinding instead of kept as a plain
 * view. inflate builds the tree and hands it to bind, which checks the ids one by one in a fixed
 * order, binds the included layout as soon as it is found, and constructs the binding only after
 * every lookup succeeds. The fields are final, so a binding always reflects the tree it was made
 * from.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemChatFromAudioBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout audioAnimLayout;

  @NonNull
  public final FrameLayout audioItemView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Holds the nested binding of the included time layout, so callers reach its children through it
   * rather than through fields of this class.
   */
  @NonNull
  public final IncludeChatTimeBinding timeLayout;

  @NonNull
  public final TextView tvDurtionText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View unReadView;

  private ItemChatFromAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout audioAnimLayout, @NonNull FrameLayout audioItemView,
      @NonNull CheckBox checkBox, @NonNull ImageView ivAudio, @NonNull CircleImageView ivAvatar,
      @NonNull IncludeChatTimeBinding timeLayout, @NonNull TextView tvDurtionText,
      @NonNull TextView tvName, @NonNull View unReadView) {
    this.rootView = rootView;
    this.audioAnimLayout = audioAnimLayout;
    this.audioItemView = audioItemView;
    this.checkBox = checkBox;
    this.ivAudio = ivAudio;
    this.ivAvatar = ivAvatar;
    this.timeLayout = timeLayout;
    this.tvDurtionText = tvDurtionText;
    this.tvName = tvName;
    this.unReadView = unReadView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatFromAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatFromAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; returning it directly, not the parent, is what lets bind
    // receive the item's own RelativeLayout.
    View root = inflater.inflate(R.layout.item_chat_from_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatFromAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.timeLayout;
      View timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, before tvDurtionText, tvName
      // and unReadView are looked up, so anything this call throws surfaces ahead of a missing
      // later id.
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

      id = R.id.unReadView;
      View unReadView = rootView.findViewById(id);
      if (unReadView == null) {
        break missingId;
      }

      // Constructor arguments follow the field order; the nested binding, not the raw timeLayout
      // view, is what gets stored.
      return new ItemChatFromAudioBinding((RelativeLayout) rootView, audioAnimLayout,
          audioItemView, checkBox, ivAudio, ivAvatar, binding_timeLayout, tvDurtionText, tvName,
          unReadView);
    }
    // getResourceName expands the value left in id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
