/*
 * Binds the chatv3_item_secretary layout to typed fields. Its root is a FixAspectRatioFrameLayout
 * holding an actions row with two button text views, an image, an included top section, a title
 * and a subtitle. inflate creates the view tree and passes its root to bind. bind resolves the ids
 * in a fixed order: actionsLayout, button1, button2, ivImage, topLayout, tvSubTitle, tvTitle.
 * topLayout becomes a nested Chatv3ItemCommonTopBinding rather than a plain view. The first
 * missing id stops the sequence and is named in a NullPointerException.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.aspectlayout.FixAspectRatioFrameLayout;

public final class Chatv3ItemSecretaryBinding implements ViewBinding {
  @NonNull
  private final FixAspectRatioFrameLayout rootView;

  /**
   * The LinearLayout that groups the actions; button1 and button2 are bound separately, so callers
   * can reach them without searching this container.
   */
  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * Typed as TextView rather than Button, so callers that need click handling set it on this
   * TextView.
   */
  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final Chatv3ItemCommonTopBinding topLayout;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private Chatv3ItemSecretaryBinding(@NonNull FixAspectRatioFrameLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull TextView button1, @NonNull TextView button2,
      @NonNull ImageView ivImage, @NonNull Chatv3ItemCommonTopBinding topLayout,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.button1 = button1;
    this.button2 = button2;
    this.ivImage = ivImage;
    this.topLayout = topLayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemSecretaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemSecretaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root to parent manually when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chatv3_item_secretary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemSecretaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, if
      // button2 and tvTitle are both absent, only button2 is named.
      id = R.id.actionsLayout;
      LinearLayout actionsLayout = rootView.findViewById(id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.button1;
      TextView button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      TextView button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.topLayout;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // Runs after the first four lookups; anything the nested bind throws leaves this method
      // before tvSubTitle and tvTitle are checked.
      Chatv3ItemCommonTopBinding binding_topLayout = Chatv3ItemCommonTopBinding.bind(topLayout);

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point. The root cast throws a ClassCastException
      // unless the root is a FixAspectRatioFrameLayout.
      return new Chatv3ItemSecretaryBinding((FixAspectRatioFrameLayout) rootView, actionsLayout,
          button1, button2, ivImage, binding_topLayout, tvSubTitle, tvTitle);
    }
    // id is the value assigned just before the failed lookup, so the resource name identifies that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
