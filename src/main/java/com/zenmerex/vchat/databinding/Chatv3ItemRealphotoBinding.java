/*
 * Binds the chatv3_item_realphoto layout to typed fields. Its root is a FixAspectRatioFrameLayout
 * holding an image, an included top section, a GifTextView for the image's text and an
 * EmojiTextView for a reply. inflate creates the view tree and passes its root to bind. bind
 * checks ivImage, topLayout (bound as a nested Chatv3ItemCommonTopBinding), tvImgText and tvReply,
 * in that order. The first id that is missing is named in a NullPointerException.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.aspectlayout.FixAspectRatioFrameLayout;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;
import com.zenmerex.vchat.widget.emoji.gif.GifTextView;

public final class Chatv3ItemRealphotoBinding implements ViewBinding {
  /**
   * Typed as the app's FixAspectRatioFrameLayout, so getRoot gives callers that class's methods
   * without a cast.
   */
  @NonNull
  private final FixAspectRatioFrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final Chatv3ItemCommonTopBinding topLayout;

  /**
   * Typed as GifTextView, and tvReply as EmojiTextView, so callers use each subclass's methods
   * directly.
   */
  @NonNull
  public final GifTextView tvImgText;

  @NonNull
  public final EmojiTextView tvReply;

  private Chatv3ItemRealphotoBinding(@NonNull FixAspectRatioFrameLayout rootView,
      @NonNull ImageView ivImage, @NonNull Chatv3ItemCommonTopBinding topLayout,
      @NonNull GifTextView tvImgText, @NonNull EmojiTextView tvReply) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.topLayout = topLayout;
    this.tvImgText = tvImgText;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemRealphotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemRealphotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and addView below runs only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.chatv3_item_realphoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemRealphotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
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
      // The nested bind runs before tvImgText and tvReply are checked, so any exception it raises
      // comes first.
      Chatv3ItemCommonTopBinding binding_topLayout = Chatv3ItemCommonTopBinding.bind(topLayout);

      id = R.id.tvImgText;
      // findViewById is generic, so a view of a different class under this id throws a
      // ClassCastException at this assignment rather than returning null.
      GifTextView tvImgText = rootView.findViewById(id);
      if (tvImgText == null) {
        break missingId;
      }

      id = R.id.tvReply;
      EmojiTextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException unless the layout's top element is a
      // FixAspectRatioFrameLayout.
      return new Chatv3ItemRealphotoBinding((FixAspectRatioFrameLayout) rootView, ivImage,
          binding_topLayout, tvImgText, tvReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
