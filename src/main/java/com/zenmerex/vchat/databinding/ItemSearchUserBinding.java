/*
 * Binds the item_search_user layout to its content and title texts, the follow_user_view container
 * and a CircleImageView headImg. The LinearLayout root is reachable both from getRoot and from the
 * public rootView field. Both inflate overloads pass the new tree to bind. bind checks the four
 * ids in order and throws a NullPointerException with the resource name of the first one not
 * found.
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

public final class ItemSearchUserBinding implements ViewBinding {
  private final LinearLayout rootView_;

  public final TextView content;

  public final LinearLayout followUserView;

  public final CircleImageView headImg;

  /**
   * Holds the root passed to bind, the same instance getRoot returns, rather than a child found by
   * id.
   */
  public final LinearLayout rootView;

  public final TextView title;

  private ItemSearchUserBinding(LinearLayout rootView_, TextView content,
      LinearLayout followUserView, CircleImageView headImg, LinearLayout rootView, TextView title) {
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

  public static ItemSearchUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses the parent only for layout params. The addView below attaches, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchUserBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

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

      // The root is reused by casting, not found by id. A root of another type throws
      // ClassCastException here, before the title lookup can report a missing view.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemSearchUserBinding((LinearLayout) rootView, content, followUserView, headImg,
          rootView2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
