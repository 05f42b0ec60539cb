/*
 * Binds item_label_select_title: a ConstraintLayout root and one TextView found under
 * item_label_title. Both inflate overloads end in bind, which throws and names that id if it is
 * absent, so itemLabelTitle is never null on a returned instance.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemLabelSelectTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLabelTitle;

  /**
   * Private; reached only from bind after the lookup succeeds.
   */
  private ItemLabelSelectTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLabelTitle) {
    this.rootView = rootView;
    this.itemLabelTitle = itemLabelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelSelectTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelSelectTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added with addView when requested; a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.item_label_select_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelSelectTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.item_label_title;
      TextView itemLabelTitle = rootView.findViewById(id);
      if (itemLabelTitle == null) {
        break missingId;
      }

      return new ItemLabelSelectTitleBinding((ConstraintLayout) rootView, itemLabelTitle);
    }
    // item_label_title is the only id checked, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
