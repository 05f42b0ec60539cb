/*
 * Binds the chatv3_item_daily_recommend_simple item: a LinearLayout root with a
 * Chatv3ItemDailyTopBinding header and one TextView, tvMatch. bind resolves the header first and
 * binds it as a nested binding, then resolves tvMatch. If either id resolves to null, it throws a
 * NullPointerException naming that id.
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

import androidx.viewbinding.ViewBinding;

public final class Chatv3ItemDailyRecommendSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chatv3ItemDailyTopBinding topLayout;

  @NonNull
  public final TextView tvMatch;

  private Chatv3ItemDailyRecommendSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull Chatv3ItemDailyTopBinding topLayout, @NonNull TextView tvMatch) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.tvMatch = tvMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemDailyRecommendSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemDailyRecommendSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed, the inflater only reads layout parameters from parent. The addView call
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.chatv3_item_daily_recommend_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemDailyRecommendSimpleBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The header is handled first, so anything Chatv3ItemDailyTopBinding.bind throws leaves this
      // method before tvMatch is checked.
      id = R.id.topLayout;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      Chatv3ItemDailyTopBinding binding_topLayout = Chatv3ItemDailyTopBinding.bind(topLayout);

      id = R.id.tvMatch;
      TextView tvMatch = rootView.findViewById(id);
      if (tvMatch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new Chatv3ItemDailyRecommendSimpleBinding((LinearLayout) rootView, binding_topLayout,
          tvMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
