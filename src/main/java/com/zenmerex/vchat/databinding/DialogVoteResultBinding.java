/*
 * Exposes the views of the vote result dialog layout as typed fields. Both inflate overloads turn
 * the layout resource into a view tree and pass it to bind. bind can also be called alone on a
 * tree inflated elsewhere. It finds each required child by id and builds the binding, or throws a
 * NullPointerException naming the first id it cannot find, so an instance always holds every view.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.create.SplitView;

import androidx.viewbinding.ViewBinding;

public final class DialogVoteResultBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot; bind's final cast requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView info;

  /**
   * A ConstraintLayout found under the root by the id rootView; it is a different object from
   * rootFrame, because one view cannot pass both casts.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SplitView split;

  @NonNull
  public final TextView subInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView voteBtn;

  private DialogVoteResultBinding(@NonNull FrameLayout rootFrame, @NonNull ImageView image,
      @NonNull TextView info, @NonNull ConstraintLayout rootView, @NonNull SplitView split,
      @NonNull TextView subInfo, @NonNull TextView title, @NonNull TextView voteBtn) {
    this.rootFrame = rootFrame;
    this.image = image;
    this.info = info;
    this.rootView = rootView;
    this.split = split;
    this.subInfo = subInfo;
    this.title = title;
    this.voteBtn = voteBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static DialogVoteResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; the addView below does the
    // attaching, so passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_vote_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoteResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id at the lookup that failed, so the lines after this block report that
    // exact view; a full success returns from inside the block.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.rootView;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.split;
      SplitView split = rootView.findViewById(id);
      if (split == null) {
        break missingId;
      }

      id = R.id.sub_info;
      TextView subInfo = rootView.findViewById(id);
      if (subInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vote_btn;
      TextView voteBtn = rootView.findViewById(id);
      if (voteBtn == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogVoteResultBinding((FrameLayout) rootView, image, info, rootLayout, split,
          subInfo, title, voteBtn);
    }
    // For example, if vote_btn is absent, id still equals R.id.vote_btn, and the message carries
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
