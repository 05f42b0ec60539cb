/*
 * Binds the chatv3_item_daily_recommend item: a LinearLayout root with three image slots plus a
 * header bound through Chatv3ItemDailyTopBinding. Each slot is an ImageView paired with a
 * SquareCardView container. bind checks iv1, iv1Layout, iv2, iv2Layout, iv3 and iv3Layout in that
 * order, then finds topLayout and passes it to the nested bind. The first id that resolves to null
 * is reported in a NullPointerException.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.square.SquareCardView;

import androidx.viewbinding.ViewBinding;

public final class Chatv3ItemDailyRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  /**
   * The view under each ivNLayout id must be a SquareCardView, or the typed lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SquareCardView iv1Layout;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final SquareCardView iv2Layout;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final SquareCardView iv3Layout;

  /**
   * The header here is a Chatv3ItemDailyTopBinding, not the Chatv3ItemCommonTopBinding used by the
   * audio and business-card items.
   */
  @NonNull
  public final Chatv3ItemDailyTopBinding topLayout;

  private Chatv3ItemDailyRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull SquareCardView iv1Layout, @NonNull ImageView iv2,
      @NonNull SquareCardView iv2Layout, @NonNull ImageView iv3,
      @NonNull SquareCardView iv3Layout, @NonNull Chatv3ItemDailyTopBinding topLayout) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv1Layout = iv1Layout;
    this.iv2 = iv2;
    this.iv2Layout = iv2Layout;
    this.iv3 = iv3;
    this.iv3Layout = iv3Layout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemDailyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemDailyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent contributes only layout parameters, and the addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chatv3_item_daily_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemDailyRecommendBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // For example, if iv2Layout is absent, iv1, iv1Layout and iv2 resolve and id stays at
    // R.id.iv2Layout at the break. iv3, iv3Layout and topLayout are then never searched.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv1Layout;
      SquareCardView iv1Layout = rootView.findViewById(id);
      if (iv1Layout == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv2Layout;
      SquareCardView iv2Layout = rootView.findViewById(id);
      if (iv2Layout == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv3Layout;
      SquareCardView iv3Layout = rootView.findViewById(id);
      if (iv3Layout == null) {
        break missingId;
      }

      // topLayout is looked up last, so the nested header bind runs only once all six slot views
      // exist.
      id = R.id.topLayout;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      Chatv3ItemDailyTopBinding binding_topLayout = Chatv3ItemDailyTopBinding.bind(topLayout);

      return new Chatv3ItemDailyRecommendBinding((LinearLayout) rootView, iv1, iv1Layout, iv2,
          iv2Layout, iv3, iv3Layout, binding_topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
