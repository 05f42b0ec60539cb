/*
 * Binds the capture feed layout, whose root is a ConstraintLayout, to typed fields. inflate loads
 * the layout and can add it to a parent, and bind then looks up seven required views in a fixed
 * order. Lookup stops at the first missing view and throws a NullPointerException naming its
 * resource; otherwise every field is non-null.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;

import androidx.viewbinding.ViewBinding;

public final class ActivityCaptureFeedBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * The barrier is a constraint helper but is required like any widget, so a layout without it
    * fails binding.
    */
   @NonNull
   public final Barrier barrier;

   @NonNull
   public final EditText etContent;

   @NonNull
   public final ImageView ivBack;

   @NonNull
   public final CommonVideoView playerVideoView;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TextView tvPublish;

   @NonNull
   public final TextView tvTitle;

   /**
    * Fields are stored as given, without checks; the NonNull annotations hold only because bind
    * has already verified each view.
    */
   public ActivityCaptureFeedBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull EditText etContent, @NonNull ImageView ivBack, @NonNull CommonVideoView playerVideoView, @NonNull RecyclerView recyclerView, @NonNull TextView tvPublish, @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.barrier = barrier;
      this.etContent = etContent;
      this.ivBack = ivBack;
      this.playerVideoView = playerVideoView;
      this.recyclerView = recyclerView;
      this.tvPublish = tvPublish;
      this.tvTitle = tvTitle;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityCaptureFeedBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityCaptureFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used only for layout parameters, and the explicit addView below does the
      // attaching, which requires a non-null parent.
      View root = inflater.inflate(R.layout.activity_capture_feed, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityCaptureFeedBinding bind(@NonNull View rootView) {
      // id tracks the current lookup. If etContent is absent, id has already moved on from the
      // barrier to R.id.etContent, and the error names etContent.
      int id = R.id.barrier;
      Barrier barrier = (Barrier)rootView.findViewById(R.id.barrier);
      if (barrier != null) {
         id = R.id.etContent;
         EditText etContent = (EditText)rootView.findViewById(R.id.etContent);
         if (etContent != null) {
            id = R.id.ivBack;
            ImageView ivBack = (ImageView)rootView.findViewById(R.id.ivBack);
            if (ivBack != null) {
               id = R.id.playerVideoView;
               // A view under this id that is not a CommonVideoView fails here with
               // ClassCastException, not with the missing-view error.
               CommonVideoView playerVideoView = (CommonVideoView)rootView.findViewById(R.id.playerVideoView);
               if (playerVideoView != null) {
                  // The id is spelled recycler_view while the field is recyclerView, and the error
                  // message uses the id's spelling.
                  id = R.id.recycler_view;
                  RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
                  if (recyclerView != null) {
                     id = R.id.tvPublish;
                     TextView tvPublish = (TextView)rootView.findViewById(R.id.tvPublish);
                     if (tvPublish != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView)rootView.findViewById(R.id.tvTitle);
                        if (tvTitle != null) {
                           // Reached only after all seven lookups succeed; the root cast assumes
                           // the layout's root is a ConstraintLayout.
                           return new ActivityCaptureFeedBinding((ConstraintLayout)rootView, barrier, etContent, ivBack, playerVideoView, recyclerView, tvPublish, tvTitle);
                        }
                     }
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
