/*
 * Binds the item_select_user layout: a LinearLayout root with a CheckBox, a CircleImageView avatar
 * and a name TextView. The root is also published as the rootView field. inflate creates the tree
 * and defers to bind. bind checks checkbox, ivAvatar and tvName in that order and reports the
 * first absent id through a NullPointerException.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemSelectUserBinding implements ViewBinding {
  private final LinearLayout rootView_;

  public final CheckBox checkbox;

  public final CircleImageView ivAvatar;

  /**
   * Aliases getRoot(). It is set from the root passed to bind, not from an id lookup.
   */
  public final LinearLayout rootView;

  public final TextView tvName;

  private ItemSelectUserBinding(LinearLayout rootView_, CheckBox checkbox, CircleImageView ivAvatar,
      LinearLayout rootView, TextView tvName) {
    this.rootView_ = rootView_;
    this.checkbox = checkbox;
    this.ivAvatar = ivAvatar;
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static ItemSelectUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSelectUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent adds the root with addView after inflation, so it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectUserBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      // Example: with ivAvatar and tvName both absent, id stays at ivAvatar's id and the message
      // names it.
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSelectUserBinding((LinearLayout) rootView, checkbox, ivAvatar, rootView2,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
