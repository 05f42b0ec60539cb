/*
 * Binds the camera album layout to typed fields. inflate loads the layout without attaching it and
 * can then add it to a given parent. bind looks up each required child in a fixed order, and the
 * first missing child ends binding with a NullPointerException that names its resource.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityCameraAlbumBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final FrameLayout fragmentContainer;

   @NonNull
   public final TextView ivBack;

   @NonNull
   public final RelativeLayout toolbar;

   @NonNull
   public final TextView tvNext;

   @NonNull
   public final TextView tvTitle;

   public ActivityCameraAlbumBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull TextView ivBack, @NonNull RelativeLayout toolbar, @NonNull TextView tvNext, @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.fragmentContainer = fragmentContainer;
      this.ivBack = ivBack;
      this.toolbar = toolbar;
      this.tvNext = tvNext;
      this.tvTitle = tvTitle;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityCameraAlbumBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's layout parameters from the layout are not generated for any
      // container.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityCameraAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing the parent with attach false still lets the inflater build matching layout
      // parameters. Attaching happens explicitly below, so attachToParent true requires a non-null
      // parent.
      View root = inflater.inflate(R.layout.activity_camera_album, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityCameraAlbumBinding bind(@NonNull View rootView) {
      // id always holds the id of the current lookup, so a failed lookup reports the first missing
      // view. For example, a layout without the toolbar stops at the third check and reports the
      // toolbar id.
      int id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout)rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer != null) {
         id = R.id.ivBack;
         TextView ivBack = (TextView)rootView.findViewById(R.id.ivBack);
         if (ivBack != null) {
            id = R.id.toolbar;
            RelativeLayout toolbar = (RelativeLayout)rootView.findViewById(R.id.toolbar);
            if (toolbar != null) {
               id = R.id.tvNext;
               TextView tvNext = (TextView)rootView.findViewById(R.id.tvNext);
               if (tvNext != null) {
                  id = R.id.tvTitle;
                  TextView tvTitle = (TextView)rootView.findViewById(R.id.tvTitle);
                  if (tvTitle != null) {
                     // The root is cast to LinearLayout, so a layout with a different root type
                     // fails with ClassCastException.
                     return new ActivityCameraAlbumBinding((LinearLayout)rootView, fragmentContainer, ivBack, toolbar, tvNext, tvTitle);
                  }
               }
            }
         }
      }

      // getResourceName gives the full package:type/entry name used in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
