/*
 * Binds the group-creation layout. inflate builds the view tree from fragment_create_group and
 * hands its root to bind, which looks up each required child by id and wraps them in a holder
 * whose public final fields give callers direct access. The private constructor sets every field
 * once, so instances come only from inflate or bind. A missing child stops bind with a
 * NullPointerException that names the resource, and a root that is not a LinearLayout fails the
 * cast when the holder is built.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class FragmentCreateGroupBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same view handed to bind, cast to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView ivClose;

  /**
   * Six avatar slots, numbered 1 to 6, each bound to its own id; the holder keeps no list of them,
   * so code that fills them must address each field by name.
   */
  public final CircleImageView ivMemberAvatar1;

  public final CircleImageView ivMemberAvatar2;

  public final CircleImageView ivMemberAvatar3;

  public final CircleImageView ivMemberAvatar4;

  public final CircleImageView ivMemberAvatar5;

  public final CircleImageView ivMemberAvatar6;

  public final ImageView ivRange;

  public final CircleImageView ivSelf;

  public final RelativeLayout membersLayout;

  public final RecyclerView rvFriendList;

  public final TextView tvCreateGroupAction;

  private FragmentCreateGroupBinding(LinearLayout rootView, ImageView ivClose,
      CircleImageView ivMemberAvatar1, CircleImageView ivMemberAvatar2,
      CircleImageView ivMemberAvatar3, CircleImageView ivMemberAvatar4,
      CircleImageView ivMemberAvatar5, CircleImageView ivMemberAvatar6,
      ImageView ivRange, CircleImageView ivSelf, RelativeLayout membersLayout,
      RecyclerView rvFriendList, TextView tvCreateGroupAction) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMemberAvatar1 = ivMemberAvatar1;
    this.ivMemberAvatar2 = ivMemberAvatar2;
    this.ivMemberAvatar3 = ivMemberAvatar3;
    this.ivMemberAvatar4 = ivMemberAvatar4;
    this.ivMemberAvatar5 = ivMemberAvatar5;
    this.ivMemberAvatar6 = ivMemberAvatar6;
    this.ivRange = ivRange;
    this.ivSelf = ivSelf;
    this.membersLayout = membersLayout;
    this.rvFriendList = rvFriendList;
    this.tvCreateGroupAction = tvCreateGroupAction;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCreateGroupBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not
    // attached; the caller has to add it somewhere later.
    return inflate(inflater, null, false);
  }

  public static FragmentCreateGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the returned view is the layout root rather than the parent; attaching is
    // done below with addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(com.zenmerex.vchat.R.layout.fragment_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCreateGroupBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only one id is ever reported: if
    // ivRange and ivSelf were both absent, the error names ivRange and ivSelf is never searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.ivMemberAvatar1;
      CircleImageView ivMemberAvatar1 = rootView.findViewById(id);
      if (ivMemberAvatar1 == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.ivMemberAvatar2;
      CircleImageView ivMemberAvatar2 = rootView.findViewById(id);
      if (ivMemberAvatar2 == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.ivMemberAvatar3;
      CircleImageView ivMemberAvatar3 = rootView.findViewById(id);
      if (ivMemberAvatar3 == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.ivMemberAvatar4;
      CircleImageView ivMemberAvatar4 = rootView.findViewById(id);
      if (ivMemberAvatar4 == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.ivMemberAvatar5;
      CircleImageView ivMemberAvatar5 = rootView.findViewById(id);
      if (ivMemberAvatar5 == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.ivMemberAvatar6;
      CircleImageView ivMemberAvatar6 = rootView.findViewById(id);
      if (ivMemberAvatar6 == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.ivRange;
      ImageView ivRange = rootView.findViewById(id);
      if (ivRange == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.ivSelf;
      CircleImageView ivSelf = rootView.findViewById(id);
      if (ivSelf == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.membersLayout;
      RelativeLayout membersLayout = rootView.findViewById(id);
      if (membersLayout == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.rvFriendList;
      RecyclerView rvFriendList = rootView.findViewById(id);
      if (rvFriendList == null) {
        break missingId;
      }

      id = com.zenmerex.vchat.R.id.tvCreateGroupAction;
      TextView tvCreateGroupAction = rootView.findViewById(id);
      if (tvCreateGroupAction == null) {
        break missingId;
      }

      return new FragmentCreateGroupBinding((LinearLayout) rootView, ivClose, ivMemberAvatar1,
          ivMemberAvatar2, ivMemberAvatar3, ivMemberAvatar4, ivMemberAvatar5, ivMemberAvatar6,
          ivRange, ivSelf, membersLayout, rvFriendList, tvCreateGroupAction);
    }
    // getResourceName turns the int id into a package:type/entry name, so the message reads like
    // Missing required view with ID: com.zenmerex.vchat:id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
