/*
 * Binds chatv3_item_feed_match_hello. bind finds six children by id in a fixed order, wraps the
 * included top block in its own Chatv3ItemCommonTopBinding, and passes everything to the private
 * constructor under a FrameLayout root. If any lookup returns null, binding stops and throws with
 * that id's resource name, and no partial binding is returned.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.gif.GifTextView;

import androidx.viewbinding.ViewBinding;

public final class Chatv3ItemFeedMatchHelloBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View feedMatchGoneView;

  @NonNull
  public final LinearLayout itemFeedMatchContentContainer;

  @NonNull
  public final RoundedImageView leftFeedCover;

  @NonNull
  public final RoundedImageView rightFeedCover;

  /**
   * This field is a nested binding rather than a view, so the included block's children are
   * reached through topLayout's own fields.
   */
  @NonNull
  public final Chatv3ItemCommonTopBinding topLayout;

  @NonNull
  public final GifTextView tvMsg;

  private Chatv3ItemFeedMatchHelloBinding(@NonNull FrameLayout rootView,
      @NonNull View feedMatchGoneView, @NonNull LinearLayout itemFeedMatchContentContainer,
      @NonNull RoundedImageView leftFeedCover, @NonNull RoundedImageView rightFeedCover,
      @NonNull Chatv3ItemCommonTopBinding topLayout, @NonNull GifTextView tvMsg) {
    this.rootView = rootView;
    this.feedMatchGoneView = feedMatchGoneView;
    this.itemFeedMatchContentContainer = itemFeedMatchContentContainer;
    this.leftFeedCover = leftFeedCover;
    this.rightFeedCover = rightFeedCover;
    this.topLayout = topLayout;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chatv3ItemFeedMatchHelloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chatv3ItemFeedMatchHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params only; the addView
    // below attaches, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chatv3_item_feed_match_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chatv3ItemFeedMatchHelloBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, and the first null result breaks out with id still
    // naming it. Views after that point are not searched.
    missingId: {
      id = R.id.feed_match_gone_view;
      // Typed as plain View, so any view class under this id is accepted; only its presence is
      // checked.
      View feedMatchGoneView = rootView.findViewById(id);
      if (feedMatchGoneView == null) {
        break missingId;
      }

      id = R.id.item_feed_match_content_container;
      LinearLayout itemFeedMatchContentContainer = rootView.findViewById(id);
      if (itemFeedMatchContentContainer == null) {
        break missingId;
      }

      id = R.id.left_feed_cover;
      RoundedImageView leftFeedCover = rootView.findViewById(id);
      if (leftFeedCover == null) {
        break missingId;
      }

      id = R.id.right_feed_cover;
      RoundedImageView rightFeedCover = rootView.findViewById(id);
      if (rightFeedCover == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // The include is first found as a plain View by its own id, so a missing include is reported
      // under topLayout before Chatv3ItemCommonTopBinding.bind is ever called.
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      Chatv3ItemCommonTopBinding binding_topLayout = Chatv3ItemCommonTopBinding.bind(topLayout);

      id = R.id.tvMsg;
      GifTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      return new Chatv3ItemFeedMatchHelloBinding((FrameLayout) rootView, feedMatchGoneView,
          itemFeedMatchContentContainer, leftFeedCover, rightFeedCover, binding_topLayout, tvMsg);
    }
    // For example, if tvMsg is absent, id is still R.id.tvMsg and the message ends in
    // "<package>:id/tvMsg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
