/*
 * Holds the views of one item_add_friend_recommend row: content and title texts, a round head
 * image and a follow_user_view LinearLayout, under a LinearLayout root. The inflate overloads pass
 * the inflated root to bind. bind looks up content, follow_user_view, headImg and title in order,
 * throwing at the first one missing. The root is held privately for getRoot and publicly as
 * rootView.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemAddFriendRecommendBinding implements ViewBinding {
  /**
   * The object getRoot returns; the same instance sits in the public rootView.
   */
  private final LinearLayout rootView_;

  public final TextView content;

  /**
   * A child found by the follow_user_view id, not the root; assigning a view of another type
   * throws ClassCastException.
   */
  public final LinearLayout followUserView;

  public final CircleImageView headImg;

  /**
   * Same LinearLayout as rootView_, taken by casting the root.
   */
  public final LinearLayout rootView;

  public final TextView title;

  private ItemAddFriendRecommendBinding(LinearLayout rootView_, TextView content,
      LinearLayout followUserView, CircleImageView headImg, LinearLayout rootView,
      TextView title) {
    this.rootView_ = rootView_;
    this.content = content;
    this.followUserView = followUserView;
    this.headImg = headImg;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static ItemAddFriendRecommendBinding inflate(LayoutInflater inflater) {
    // Detached inflate; nothing attaches the row until the caller does.
    return inflate(inflater, null, false);
  }

  public static ItemAddFriendRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params. addView follows when attachToParent is true, and
    // fails with a null parent.
    View root = inflater.inflate(R.layout.item_add_friend_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAddFriendRecommendBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Example: with content present and follow_user_view absent, id is R.id.follow_user_view at
      // the break, and the message names that resource.
      id = R.id.follow_user_view;
      LinearLayout followUserView = rootView.findViewById(id);
      if (followUserView == null) {
        break missingId;
      }

      id = R.id.headImg;
      CircleImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemAddFriendRecommendBinding((LinearLayout) rootView, content, followUserView,
          headImg, rootLayout, title);
    }
    // Reached only by a break; id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
