/*
 * Binds the item_profile_label_lighting_title layout, a ConstraintLayout root holding one required
 * TextView. inflate builds the tree and defers to bind, which fails at once if that text view is
 * missing.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemProfileLabelLightingTitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView itemProfileLabelLightingTitle;

  private ItemProfileLabelLightingTitleBinding(ConstraintLayout rootView,
      TextView itemProfileLabelLightingTitle) {
    this.rootView = rootView;
    this.itemProfileLabelLightingTitle = itemProfileLabelLightingTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemProfileLabelLightingTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProfileLabelLightingTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done separately below, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_profile_label_lighting_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProfileLabelLightingTitleBinding bind(View rootView) {
    // With a single required child, no labeled block is needed: the check and the error are
    // inline. The id is resolved to its resource name for the message.
    int id = R.id.item_profile_label_lighting_title;
    TextView itemProfileLabelLightingTitle = rootView.findViewById(id);
    if (itemProfileLabelLightingTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemProfileLabelLightingTitleBinding((ConstraintLayout) rootView,
        itemProfileLabelLightingTitle);
  }
}
