/*
 * Binds a friend row whose LinearLayout root holds an avatar, a title, a content line and a
 * right-side icon. The row is created through inflate or an existing view is passed to bind. bind
 * looks up four children by id, in order content, headImg, rightIcon, title, and fills the public
 * rootView field from the root itself. The result is a binding with every field set, or a
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFriendCloseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView content;

  @NonNull
  public final CircleImageView headImg;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Holds the same object as rootView_, because bind passes the root for both. Callers can reach
   * the row root through this field or through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ItemFriendCloseListBinding(@NonNull LinearLayout rootView_, @NonNull TextView content,
      @NonNull CircleImageView headImg, @NonNull ImageView rightIcon,
      @NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.content = content;
    this.headImg = headImg;
    this.rightIcon = rightIcon;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the private field, which is the same instance as the public rootView.
    return rootView_;
  }

  @NonNull
  public static ItemFriendCloseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendCloseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. addView attaches afterwards when requested, and a
    // null parent with a true flag throws NullPointerException.
    View root = inflater.inflate(R.layout.item_friend_close_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCloseListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headImg;
      CircleImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      // This step uses the root itself rather than a lookup, so it cannot break out. id still
      // holds R.id.rightIcon until the title lookup reassigns it.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemFriendCloseListBinding((LinearLayout) rootView, content, headImg, rightIcon,
          rootView1, title);
    }
    // If title is the only missing view, id is R.id.title at this point, because the root cast
    // above never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
