/*
 * Binds the chatv3_item_text layout to typed fields. Its root is a ConstraintLayout holding an
 * effects background image, an included top section, a GifTextView message and an EmojiTextView
 * reply. inflate creates the view tree and passes its root to bind. bind checks effectsBg,
 * topLayout (bound as a nested Chatv3ItemCommonTopBinding), tvMsg and tvReply, in that order. The
 * first id it cannot find is named in a NullPointerException.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;
import com.zenmerex.vchat.widget.emoji.gif.GifTextView;

public final class Chatv3ItemTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound like every other field, so it must exist in the layout even when no effect is shown.
   */
  @NonNull
  public final ImageView effectsBg;

  @NonNull
  public final Chatv3ItemCommonTopBinding topLayout;

  @NonNull
  public final GifTextView tvMsg;

  @NonNull
  public final EmojiTextView tvReply;

  private Chatv3ItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView effectsBg,
      @NonNull Chatv3ItemCommonTopBinding topLayout, @NonNull GifTextView tvMsg,
      @NonNull EmojiTextView tvReply) {
    this.rootView = rootView;
    this.effectsBg = effectsBg;
    this.topLayout = topLayout;
    this.tvMsg = tvMsg;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; passing attachToParent as true calls addView on parent, so it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.chatv3_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.effectsBg;
      ImageView effectsBg = rootView.findViewById(id);
      if (effectsBg == null) {
        break missingId;
      }

      id = R.id.topLayout;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // The nested bind runs between the effectsBg and tvMsg lookups, and any exception from it
      // propagates unchanged.
      Chatv3ItemCommonTopBinding binding_topLayout = Chatv3ItemCommonTopBinding.bind(topLayout);

      id = R.id.tvMsg;
      // A view of a class other than GifTextView under this id throws a ClassCastException at this
      // assignment.
      GifTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvReply;
      EmojiTextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws a ClassCastException if the root
      // is not a ConstraintLayout.
      return new Chatv3ItemTextBinding((ConstraintLayout) rootView, effectsBg, binding_topLayout,
          tvMsg, tvReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
