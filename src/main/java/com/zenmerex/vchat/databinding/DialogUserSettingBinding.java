/*
 * Binds the dialog_user_setting layout: a ConstraintLayout root with a title, a close icon, a
 * divider and a list. inflate passes the new view to bind. bind finds the four children by id in a
 * fixed order and builds the holder, or throws, naming the first one not found.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class DialogUserSettingBinding implements ViewBinding {
  /**
   * The root returned by getRoot, cast from the view given to bind rather than found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as plain View, so only base View methods are reachable without a cast.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private DialogUserSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View divide,
      @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divide = divide;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. Attaching, when requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is divide, ivClose, recycler_view, tvTitle, and id always holds the current one, so a
    // layout missing both ivClose and tvTitle reports ivClose.
    missingId: {
      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The field is recyclerView but the id searched is recycler_view. Renaming that id in the
      // layout leads to the exception below.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another type throws
      // ClassCastException even when every child exists.
      return new DialogUserSettingBinding((ConstraintLayout) rootView, divide, ivClose,
          recyclerView, tvTitle);
    }
    // The numeric id becomes its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
