/*
 * Binds the item_friend_tag layout, a LinearLayout root with five children found by id: two
 * TextViews, two CircleImageViews and a plain View. inflate always creates the layout unattached,
 * adds it to the parent only when asked, and then calls bind. bind throws on the first id it
 * cannot find and names it, so every field of a returned instance is non-null.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemFriendTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final CircleImageView headImg;

  @NonNull
  public final CircleImageView ivEditOrAdd;

  /**
   * The root LinearLayout, the same object getRoot returns; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View touchView;

  /**
   * Private, so only bind can build an instance, and only after every lookup has succeeded.
   */
  private ItemFriendTagBinding(@NonNull LinearLayout root, @NonNull TextView content,
      @NonNull CircleImageView headImg, @NonNull CircleImageView ivEditOrAdd,
      @NonNull LinearLayout rootView, @NonNull TextView title, @NonNull View touchView) {
    this.root = root;
    this.content = content;
    this.headImg = headImg;
    this.ivEditOrAdd = ivEditOrAdd;
    this.rootView = rootView;
    this.title = title;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFriendTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind receives the item's own root. attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_friend_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendTagBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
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

      id = R.id.ivEditOrAdd;
      CircleImageView ivEditOrAdd = rootView.findViewById(id);
      if (ivEditOrAdd == null) {
        break missingId;
      }

      // The cast sits between lookups, so a wrong root type only shows up after content, headImg
      // and ivEditOrAdd have all been found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView = rootView.findViewById(id);
      if (touchView == null) {
        break missingId;
      }

      return new ItemFriendTagBinding((LinearLayout) rootView, content, headImg, ivEditOrAdd,
          rootLayout, title, touchView);
    }
    // For example, with title absent, id was last set to R.id.title, so the exception message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
