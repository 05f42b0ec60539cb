/*
 * Binds the feed capture layout. inflate builds fragment_feed_capture, and bind looks up seven
 * children, from two plain frame views and a FaceTipView through to the SurfaceView. It returns
 * them in final fields, or throws a NullPointerException with the name of the first missing id.
 * The root ConstraintLayout is stored twice: in the private rootView_ that getRoot returns and in
 * the public rootView field, and both hold the same object.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.FaceTipView;

import androidx.viewbinding.ViewBinding;

public final class FragmentFeedCaptureBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the trailing underscore keeps it apart from the public
   * rootView field, which refers to the same view.
   */
  private final ConstraintLayout rootView_;

  public final View cornerFrameView;

  public final FaceTipView faceTipView;

  public final TextView filterName;

  public final View frameView;

  public final FrameLayout previewLayout;

  public final TextView progressView;

  /**
   * Set from the same root cast in bind, so it is the identical object getRoot returns, exposed as
   * a field.
   */
  public final ConstraintLayout rootView;

  public final SurfaceView surfaceView;

  private FragmentFeedCaptureBinding(ConstraintLayout rootView_, View cornerFrameView,
      FaceTipView faceTipView, TextView filterName, View frameView,
      FrameLayout previewLayout, TextView progressView, ConstraintLayout rootView,
      SurfaceView surfaceView) {
    this.rootView_ = rootView_;
    this.cornerFrameView = cornerFrameView;
    this.faceTipView = faceTipView;
    this.filterName = filterName;
    this.frameView = frameView;
    this.previewLayout = previewLayout;
    this.progressView = progressView;
    this.rootView = rootView;
    this.surfaceView = surfaceView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  public static FragmentFeedCaptureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFeedCaptureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFeedCaptureBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.cornerFrameView;
      View cornerFrameView = rootView.findViewById(id);
      if (cornerFrameView == null) {
        break missingId;
      }

      id = R.id.faceTipView;
      FaceTipView faceTipView = rootView.findViewById(id);
      if (faceTipView == null) {
        break missingId;
      }

      id = R.id.filterName;
      TextView filterName = rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.frameView;
      View frameView = rootView.findViewById(id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      FrameLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      TextView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      // The root is cast here, before surfaceView is looked up, so a root that is not a
      // ConstraintLayout throws ClassCastException even when surfaceView is also missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // The first argument fills rootView_ and the local rootView_ fills the public rootView; both
      // are the view passed in, so their order makes no difference.
      return new FragmentFeedCaptureBinding((ConstraintLayout) rootView, cornerFrameView,
          faceTipView, filterName, frameView, previewLayout, progressView, rootView_, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
