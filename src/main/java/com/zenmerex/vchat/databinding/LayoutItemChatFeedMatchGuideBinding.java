/*
 * Binds the chat feed match guide layout to typed fields. The layout is a FrameLayout root holding
 * a content container, a title and a subtitle, and two mirrored user panels, left and right. Each
 * panel has a circular avatar, a rounded cover, a name, a sex icon and an info text. inflate
 * creates the views from the layout resource and delegates to bind, which looks up all thirteen
 * children by id in a fixed order. The instance is constructed only after every lookup succeeds;
 * the first failure ends the search and raises an exception naming that id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutItemChatFeedMatchGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id inside the root; getRoot returns the FrameLayout itself, not this container.
   */
  @NonNull
  public final LinearLayout itemFeedMatchContentContainer;

  @NonNull
  public final TextView itemFeedMatchSubtitle;

  @NonNull
  public final TextView itemFeedMatchTitle;

  /**
   * The left and right panels have the same five field types in the same order, so each left field
   * has a right counterpart with the same name stem.
   */
  @NonNull
  public final CircleImageView leftFeedAvatar;

  @NonNull
  public final RoundedImageView leftFeedCover;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final ImageView leftSex;

  @NonNull
  public final TextView leftUserInfo;

  @NonNull
  public final CircleImageView rightFeedAvatar;

  @NonNull
  public final RoundedImageView rightFeedCover;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final ImageView rightSex;

  @NonNull
  public final TextView rightUserInfo;

  /**
   * Arguments follow the same order as the lookups in bind, and bind passes them by position.
   * Adding a view therefore means changing both lists together.
   */
  private LayoutItemChatFeedMatchGuideBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemFeedMatchContentContainer,
      @NonNull TextView itemFeedMatchSubtitle, @NonNull TextView itemFeedMatchTitle,
      @NonNull CircleImageView leftFeedAvatar, @NonNull RoundedImageView leftFeedCover,
      @NonNull TextView leftName, @NonNull ImageView leftSex, @NonNull TextView leftUserInfo,
      @NonNull CircleImageView rightFeedAvatar, @NonNull RoundedImageView rightFeedCover,
      @NonNull TextView rightName, @NonNull ImageView rightSex, @NonNull TextView rightUserInfo) {
    this.rootView = rootView;
    this.itemFeedMatchContentContainer = itemFeedMatchContentContainer;
    this.itemFeedMatchSubtitle = itemFeedMatchSubtitle;
    this.itemFeedMatchTitle = itemFeedMatchTitle;
    this.leftFeedAvatar = leftFeedAvatar;
    this.leftFeedCover = leftFeedCover;
    this.leftName = leftName;
    this.leftSex = leftSex;
    this.leftUserInfo = leftUserInfo;
    this.rightFeedAvatar = rightFeedAvatar;
    this.rightFeedCover = rightFeedCover;
    this.rightName = rightName;
    this.rightSex = rightSex;
    this.rightUserInfo = rightUserInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemChatFeedMatchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemChatFeedMatchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params only. When attachToParent is true,
    // addView attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_item_chat_feed_match_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemChatFeedMatchGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if both left_name and
      // right_name are absent, only left_name is reported because its check comes earlier.
      LinearLayout itemFeedMatchContentContainer = rootView.findViewById(R.id.item_feed_match_content_container);
      if (itemFeedMatchContentContainer == null) {
        id = R.id.item_feed_match_content_container;
        break missingId;
      }

      TextView itemFeedMatchSubtitle = rootView.findViewById(R.id.item_feed_match_subtitle);
      if (itemFeedMatchSubtitle == null) {
        id = R.id.item_feed_match_subtitle;
        break missingId;
      }

      TextView itemFeedMatchTitle = rootView.findViewById(R.id.item_feed_match_title);
      if (itemFeedMatchTitle == null) {
        id = R.id.item_feed_match_title;
        break missingId;
      }

      CircleImageView leftFeedAvatar = rootView.findViewById(R.id.left_feed_avatar);
      if (leftFeedAvatar == null) {
        id = R.id.left_feed_avatar;
        break missingId;
      }

      RoundedImageView leftFeedCover = rootView.findViewById(R.id.left_feed_cover);
      if (leftFeedCover == null) {
        id = R.id.left_feed_cover;
        break missingId;
      }

      TextView leftName = rootView.findViewById(R.id.left_name);
      if (leftName == null) {
        id = R.id.left_name;
        break missingId;
      }

      ImageView leftSex = rootView.findViewById(R.id.left_sex);
      if (leftSex == null) {
        id = R.id.left_sex;
        break missingId;
      }

      TextView leftUserInfo = rootView.findViewById(R.id.left_user_info);
      if (leftUserInfo == null) {
        id = R.id.left_user_info;
        break missingId;
      }

      CircleImageView rightFeedAvatar = rootView.findViewById(R.id.right_feed_avatar);
      if (rightFeedAvatar == null) {
        id = R.id.right_feed_avatar;
        break missingId;
      }

      RoundedImageView rightFeedCover = rootView.findViewById(R.id.right_feed_cover);
      if (rightFeedCover == null) {
        id = R.id.right_feed_cover;
        break missingId;
      }

      TextView rightName = rootView.findViewById(R.id.right_name);
      if (rightName == null) {
        id = R.id.right_name;
        break missingId;
      }

      ImageView rightSex = rootView.findViewById(R.id.right_sex);
      if (rightSex == null) {
        id = R.id.right_sex;
        break missingId;
      }

      TextView rightUserInfo = rootView.findViewById(R.id.right_user_info);
      if (rightUserInfo == null) {
        id = R.id.right_user_info;
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Any other root type raises
      // ClassCastException, but only after all thirteen lookups have succeeded.
      return new LayoutItemChatFeedMatchGuideBinding((FrameLayout) rootView,
          itemFeedMatchContentContainer, itemFeedMatchSubtitle, itemFeedMatchTitle, leftFeedAvatar,
          leftFeedCover, leftName, leftSex, leftUserInfo, rightFeedAvatar, rightFeedCover,
          rightName, rightSex, rightUserInfo);
    }
    // getResourceName expands the integer id saved before the break into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
