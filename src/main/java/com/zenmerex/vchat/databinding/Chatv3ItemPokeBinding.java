/*
 * Binds the chatv3_item_poke layout to typed fields: a ConstraintLayout root, a background image,
 * an included top section and a message text view. inflate creates the view tree and passes its
 * root to bind. bind looks up pokeBg, then topLayout, which it wraps in a nested
 * Chatv3ItemCommonTopBinding, then tvMsg. Any id that is absent stops the lookups and raises a
 * NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class Chatv3ItemPokeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pokeBg;

  /**
   * Holds the nested binding for the included top section; the section's own views are fields of
   * that object, not of this one.
   */
  @NonNull
  public final Chatv3ItemCommonTopBinding topLayout;

  @NonNull
  public final TextView tvMsg;

  private Chatv3ItemPokeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pokeBg,
      @NonNull Chatv3ItemCommonTopBinding topLayout, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.pokeBg = pokeBg;
    this.topLayout = topLayout;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemPokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemPokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view manually, so an attachToParent of
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.chatv3_item_poke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemPokeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.pokeBg;
      ImageView pokeBg = rootView.findViewById(id);
      if (pokeBg == null) {
        break missingId;
      }

      id = R.id.topLayout;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // The nested bind runs before tvMsg is looked up, so a failure inside the top section is
      // raised even when tvMsg is also missing.
      Chatv3ItemCommonTopBinding binding_topLayout = Chatv3ItemCommonTopBinding.bind(topLayout);

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. The cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new Chatv3ItemPokeBinding((ConstraintLayout) rootView, pokeBg, binding_topLayout,
          tvMsg);
    }
    // id still holds the value set just before the failed lookup, so the name points at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
