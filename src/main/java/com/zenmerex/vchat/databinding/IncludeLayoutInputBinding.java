/*
 * Binds the include_layout_input views: a text field, an emoji icon and a send label, all under a
 * FrameLayout root that is also exposed as inputLayout. The inflate overloads build the layout and
 * hand the root to bind. bind looks up the children in the order etInput, ivEmoji, tvSend and
 * stops at the first one it cannot find. The result holds the views found, so later access costs
 * no search.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeLayoutInputBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final EditText etInput;

  /**
   * Same object as the root; bind takes it by casting, not by lookup.
   */
  public final FrameLayout inputLayout;

  public final ImageView ivEmoji;

  public final TextView tvSend;

  private IncludeLayoutInputBinding(FrameLayout rootView, EditText etInput,
      FrameLayout inputLayout, ImageView ivEmoji, TextView tvSend) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.inputLayout = inputLayout;
    this.ivEmoji = ivEmoji;
    this.tvSend = tvSend;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static IncludeLayoutInputBinding inflate(LayoutInflater inflater) {
    // Detached inflate: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  public static IncludeLayoutInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent but not attaching keeps the parent's layout params; addView then
    // attaches only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_layout_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeLayoutInputBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is some other type than FrameLayout.
      FrameLayout inputLayout = (FrameLayout) rootView;

      id = R.id.ivEmoji;
      ImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      // If ivEmoji was found but tvSend is not, id is R.id.tvSend at the break, and the message
      // names tvSend.
      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new IncludeLayoutInputBinding((FrameLayout) rootView, etInput, inputLayout, ivEmoji,
          tvSend);
    }
    // Only a break gets here, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
