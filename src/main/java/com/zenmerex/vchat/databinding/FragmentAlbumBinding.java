/*
 * Exposes the views of the album layout as typed fields, with a CoordinatorLayout as the root.
 * inflate builds the tree and passes it to bind. bind casts the root, then looks up five required
 * children by id in a fixed order, and throws a NullPointerException naming the first one that is
 * absent. The root is held twice: in the private value behind getRoot and in the public
 * coordinator field.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.crop.CropLayout;
import com.zenmerex.vchat.base.ui.crop.CropVideoLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object getRoot returns; bind fills both from one cast root, so callers may use
   * either.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout mAppBarContainer;

  @NonNull
  public final CropLayout mPreview;

  @NonNull
  public final CropVideoLayout mVideoPreview;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentAlbumBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull AppBarLayout mAppBarContainer,
      @NonNull CropLayout mPreview, @NonNull CropVideoLayout mVideoPreview,
      @NonNull FrameLayout previewLayout, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.mAppBarContainer = mAppBarContainer;
    this.mPreview = mPreview;
    this.mVideoPreview = mVideoPreview;
    this.previewLayout = previewLayout;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached by hand below, so attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even when every child is present.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.mAppBarContainer;
      AppBarLayout mAppBarContainer = rootView.findViewById(id);
      if (mAppBarContainer == null) {
        break missingId;
      }

      id = R.id.mPreview;
      // Assigning to a typed local casts the found view, so a view of another class under this id
      // throws ClassCastException rather than taking the missing path.
      CropLayout mPreview = rootView.findViewById(id);
      if (mPreview == null) {
        break missingId;
      }

      id = R.id.mVideoPreview;
      CropVideoLayout mVideoPreview = rootView.findViewById(id);
      if (mVideoPreview == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      FrameLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root is passed twice, once for the private root and once for coordinator, so both
      // fields refer to the same view.
      return new FragmentAlbumBinding((CoordinatorLayout) rootView, coordinator, mAppBarContainer,
          mPreview, mVideoPreview, previewLayout, recyclerview);
    }
    // This line is reached only through a break, with id left at the failed lookup; for example,
    // it holds R.id.recyclerview when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
