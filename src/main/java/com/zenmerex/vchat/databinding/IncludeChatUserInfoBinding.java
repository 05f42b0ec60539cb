/*
 * Holds direct references to the views of the include_chat_user_info layout, so callers do not
 * repeat view lookups. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up the avatar once and throws, naming the missing resource, if it is absent.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class IncludeChatUserInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CircleImageView ivAvatar;

  /**
   * Same object as the root; the layout root itself serves as the header layout, so bind makes no
   * lookup for it.
   */
  public final LinearLayout userHeaderLayout;

  private IncludeChatUserInfoBinding(LinearLayout rootView, CircleImageView ivAvatar,
      LinearLayout userHeaderLayout) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.userHeaderLayout = userHeaderLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludeChatUserInfoBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until something adds it to
    // one.
    return inflate(inflater, null, false);
  }

  public static IncludeChatUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater make layout params for the parent's type without
    // attaching the view. Attaching then happens only when asked. If attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.include_chat_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeChatUserInfoBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout userHeaderLayout = (LinearLayout) rootView;

      return new IncludeChatUserInfoBinding((LinearLayout) rootView, ivAvatar, userHeaderLayout);
    }
    // Reached only through the break, so id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
