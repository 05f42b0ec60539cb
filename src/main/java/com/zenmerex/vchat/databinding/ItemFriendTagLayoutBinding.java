/*
 * Binds item_friend_tag_layout: a LinearLayout root holding a RecyclerView, an ImageView, a
 * TextView and an AppCompatTextView, each found by id. inflate always inflates unattached, adds
 * the root to the parent only on request, and hands it to bind. bind looks each id up in turn and
 * throws on the first one not found, so every field of a returned binding is non-null. No adapter
 * or layout manager is set on recycler here.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemFriendTagLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The root LinearLayout, also returned by getRoot; it is not found by id.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed ImageView; if the view under this id in the layout is not an ImageView, the generic
   * findViewById assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvFriendFrameClose;

  @NonNull
  public final TextView tvFriendFrameShare;

  @NonNull
  public final AppCompatTextView tvFriendFrameTitle;

  private ItemFriendTagLayoutBinding(@NonNull LinearLayout root, @NonNull RecyclerView recycler,
      @NonNull LinearLayout rootView, @NonNull ImageView tvFriendFrameClose,
      @NonNull TextView tvFriendFrameShare, @NonNull AppCompatTextView tvFriendFrameTitle) {
    this.root = root;
    this.recycler = recycler;
    this.rootView = rootView;
    this.tvFriendFrameClose = tvFriendFrameClose;
    this.tvFriendFrameShare = tvFriendFrameShare;
    this.tvFriendFrameTitle = tvFriendFrameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFriendTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw. With false, the parent only
    // supplies layout params during inflation.
    View root = inflater.inflate(R.layout.item_friend_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendTagLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvFriendFrameClose;
      ImageView tvFriendFrameClose = rootView.findViewById(id);
      if (tvFriendFrameClose == null) {
        break missingId;
      }

      id = R.id.tvFriendFrameShare;
      TextView tvFriendFrameShare = rootView.findViewById(id);
      if (tvFriendFrameShare == null) {
        break missingId;
      }

      id = R.id.tvFriendFrameTitle;
      AppCompatTextView tvFriendFrameTitle = rootView.findViewById(id);
      if (tvFriendFrameTitle == null) {
        break missingId;
      }

      return new ItemFriendTagLayoutBinding((LinearLayout) rootView, recycler, rootLayout,
          tvFriendFrameClose, tvFriendFrameShare, tvFriendFrameTitle);
    }
    // If recycler is missing, id still equals R.id.recycler, so the message names it and no later
    // lookup is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
