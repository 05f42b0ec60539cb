/*
 * Binds the activity_about_kaka layout to typed view references. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up each required child by ID and
 * either returns a binding holding them all or throws, naming the first ID it could not find. The
 * root must be a ConstraintLayout, because bind casts it to that type.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAboutKakaBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivAppName;

  public final ImageView ivBack;

  public final ImageView ivLauncher;

  public final RecyclerView recyclerView;

  public final TextView tvDesc;

  public final TextView tvTitle;

  public final TextView tvVersion;

  private ActivityAboutKakaBinding(ConstraintLayout rootView, ImageView ivAppName, ImageView ivBack,
      ImageView ivLauncher, RecyclerView recyclerView, TextView tvDesc, TextView tvTitle,
      TextView tvVersion) {
    this.rootView = rootView;
    this.ivAppName = ivAppName;
    this.ivBack = ivBack;
    this.ivLauncher = ivLauncher;
    this.recyclerView = recyclerView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  public static ActivityAboutKakaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAboutKakaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters generated by it. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_kaka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAboutKakaBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break leaves id holding the first missing
    // view's ID. If tv_desc is absent, the exception names tv_desc and the later IDs are never
    // searched.
    missingId: {
      id = R.id.iv_app_name;
      ImageView ivAppName = rootView.findViewById(id);
      if (ivAppName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_launcher;
      ImageView ivLauncher = rootView.findViewById(id);
      if (ivLauncher == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAboutKakaBinding((ConstraintLayout) rootView, ivAppName, ivBack,
          ivLauncher, recyclerView, tvDesc, tvTitle, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
