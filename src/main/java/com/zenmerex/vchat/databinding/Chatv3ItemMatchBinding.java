/*
 * Binds chatv3_item_match, a LinearLayout holding two matching sets of views with top and bottom
 * prefixes: an image, an avatar, a name, a text and a time each. bind looks up all ten ids and
 * passes them to the private constructor, and there is no nested binding in this layout. The first
 * null lookup throws with that id's resource name.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.gif.GifTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class Chatv3ItemMatchBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final CircleImageView ivBottomAvatar;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final CircleImageView ivTopAvatar;

  @NonNull
  public final TextView tvBottomName;

  @NonNull
  public final GifTextView tvBottomText;

  @NonNull
  public final TextView tvBottomTime;

  @NonNull
  public final TextView tvTopName;

  @NonNull
  public final GifTextView tvTopText;

  @NonNull
  public final TextView tvTopTime;

  /**
   * The parameter types repeat in pairs (ImageView, CircleImageView, TextView, GifTextView,
   * TextView for each set). A top/bottom swap in the call from bind would compile and bind the
   * wrong views, so argument order must follow this list.
   */
  private Chatv3ItemMatchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBottom,
      @NonNull CircleImageView ivBottomAvatar, @NonNull ImageView ivTop,
      @NonNull CircleImageView ivTopAvatar, @NonNull TextView tvBottomName,
      @NonNull GifTextView tvBottomText, @NonNull TextView tvBottomTime,
      @NonNull TextView tvTopName, @NonNull GifTextView tvTopText, @NonNull TextView tvTopTime) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivBottomAvatar = ivBottomAvatar;
    this.ivTop = ivTop;
    this.ivTopAvatar = ivTopAvatar;
    this.tvBottomName = tvBottomName;
    this.tvBottomText = tvBottomText;
    this.tvBottomTime = tvBottomTime;
    this.tvTopName = tvTopName;
    this.tvTopText = tvTopText;
    this.tvTopTime = tvTopTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; addView attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.chatv3_item_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemMatchBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // The order is the one shown, which interleaves the sets: ivBottom, ivBottomAvatar, ivTop,
    // ivTopAvatar, and then the tv ids. So if both ivTop and tvBottomName are missing, ivTop is
    // reported.
    missingId: {
      id = R.id.ivBottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivBottomAvatar;
      CircleImageView ivBottomAvatar = rootView.findViewById(id);
      if (ivBottomAvatar == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ivTopAvatar;
      CircleImageView ivTopAvatar = rootView.findViewById(id);
      if (ivTopAvatar == null) {
        break missingId;
      }

      id = R.id.tvBottomName;
      TextView tvBottomName = rootView.findViewById(id);
      if (tvBottomName == null) {
        break missingId;
      }

      id = R.id.tvBottomText;
      GifTextView tvBottomText = rootView.findViewById(id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tvBottomTime;
      TextView tvBottomTime = rootView.findViewById(id);
      if (tvBottomTime == null) {
        break missingId;
      }

      id = R.id.tvTopName;
      TextView tvTopName = rootView.findViewById(id);
      if (tvTopName == null) {
        break missingId;
      }

      id = R.id.tvTopText;
      GifTextView tvTopText = rootView.findViewById(id);
      if (tvTopText == null) {
        break missingId;
      }

      id = R.id.tvTopTime;
      TextView tvTopTime = rootView.findViewById(id);
      if (tvTopTime == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException.
      return new Chatv3ItemMatchBinding((LinearLayout) rootView, ivBottom, ivBottomAvatar, ivTop,
          ivTopAvatar, tvBottomName, tvBottomText, tvBottomTime, tvTopName, tvTopText, tvTopTime);
    }
    // For example, a missing tvTopTime is reached last, after nine successful lookups, and gives a
    // message ending in "<package>:id/tvTopTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
