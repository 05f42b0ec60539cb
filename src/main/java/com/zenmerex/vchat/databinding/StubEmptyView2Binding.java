/*
 * Binds the stub_empty_view2 layout, whose root must be a LinearLayout, to a holder exposing its
 * single tip TextView. Inflation goes through bind, which throws a NullPointerException with the
 * resource name when tvEmptyTips is missing.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class StubEmptyView2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvEmptyTips;

  private StubEmptyView2Binding(LinearLayout rootView, TextView tvEmptyTips) {
    this.rootView = rootView;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StubEmptyView2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so the LinearLayout root comes back for bind; with
   * attachToParent true, parent must be non-null.
   */
  public static StubEmptyView2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_empty_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StubEmptyView2Binding bind(View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.tvEmptyTips;
      TextView tvEmptyTips = rootView.findViewById(id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      return new StubEmptyView2Binding((LinearLayout) rootView, tvEmptyTips);
    }
    // Reached only when tvEmptyTips was not found, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
