/*
 * Binds the common friend layout's back button, list and title to typed fields, using the same
 * inflate-then-bind flow. Each child is looked up in order, and the first missing one ends binding
 * with a NullPointerException naming its resource.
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

public final class ActivityCommonFriendBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ImageView ivBack;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TextView tvTitle;

   public ActivityCommonFriendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.ivBack = ivBack;
      this.recyclerView = recyclerView;
      this.tvTitle = tvTitle;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityCommonFriendBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityCommonFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_common_friend, parent, false);
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityCommonFriendBinding bind(@NonNull View rootView) {
      // The first lookup uses this numeric id directly, and it is also the id the error names if
      // this view is missing.
      int id = 2131231138;
      ImageView ivBack = (ImageView)rootView.findViewById(2131231138);
      if (ivBack != null) {
         id = R.id.recycler_view;
         RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
         if (recyclerView != null) {
            // The title is looked up under tv_title, unlike the tvTitle id used by the other
            // layouts here, so a missing title is reported as tv_title.
            id = R.id.tv_title;
            TextView tvTitle = (TextView)rootView.findViewById(R.id.tv_title);
            if (tvTitle != null) {
               // Reached when all three views are found; the root cast expects a ConstraintLayout.
               return new ActivityCommonFriendBinding((ConstraintLayout)rootView, ivBack, recyclerView, tvTitle);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
