/*
 * Binds the feed detail screen, whose root is a KPSwitchRootFrameLayout. inflate builds
 * fragment_feed_detail, and bind resolves twenty-two children, among them a ConstraintLayout found
 * by id, several ImageView and TextView pairs, an EmojiEditText, a CommonInputPanel, a
 * DragShowView, and a SwipeRefreshLayout with a LoadMoreRecyclerView. Every child is required:
 * bind walks them in a fixed order and throws a NullPointerException naming the first absent id,
 * so no half-bound holder is returned. Many layout ids are snake_case while the fields are
 * camelCase (feed_detail_like_text becomes feedDetailLikeText), so renaming a layout id means
 * changing the matching lookup here.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;
import com.zenmerex.vchat.widget.drag.DragShowView;
import com.zenmerex.vchat.widget.emoji.EmojiEditText;
import com.zenmerex.vchat.widget.input.CommonInputPanel;
import com.zenmerex.vchat.widget.input.KPSwitchRootFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class FragmentFeedDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as KPSwitchRootFrameLayout; the cast in bind fails with
   * ClassCastException for any other root type.
   */
  private final KPSwitchRootFrameLayout rootView;

  /**
   * Bound from the snake_case id drag_show_view, unlike etInput or ivEmoji, whose ids match the
   * field names.
   */
  public final DragShowView dragShowView;

  public final EmojiEditText etInput;

  public final View feedCommentMask;

  public final CircleImageView feedCommentMyAvatar;

  public final ImageView feedDetailBack;

  public final View feedDetailCommentBackground;

  public final View feedDetailCommentDiv;

  public final ImageView feedDetailCommentIcon;

  public final TextView feedDetailCommentText;

  public final TextView feedDetailFriendChatText;

  public final TextView feedDetailInputText;

  public final ImageView feedDetailLikeIcon;

  public final TextView feedDetailLikeText;

  /**
   * Looked up by feed_detail_root; getRoot returns rootView, not this view.
   */
  public final ConstraintLayout feedDetailRoot;

  public final ConstraintLayout feedDetailTitleContainer;

  public final ImageView feedMore;

  /**
   * Looked up by its own id; etInput, ivEmoji and tvSend are each looked up from the root as well,
   * not through this layout.
   */
  public final LinearLayout includeInputLayout;

  public final CommonInputPanel inputPanelView;

  public final ImageView ivEmoji;

  public final LoadMoreRecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView tvSend;

  private FragmentFeedDetailBinding(KPSwitchRootFrameLayout rootView,
      DragShowView dragShowView, EmojiEditText etInput, View feedCommentMask,
      CircleImageView feedCommentMyAvatar, ImageView feedDetailBack,
      View feedDetailCommentBackground, View feedDetailCommentDiv,
      ImageView feedDetailCommentIcon, TextView feedDetailCommentText,
      TextView feedDetailFriendChatText, TextView feedDetailInputText,
      ImageView feedDetailLikeIcon, TextView feedDetailLikeText,
      ConstraintLayout feedDetailRoot, ConstraintLayout feedDetailTitleContainer,
      ImageView feedMore, LinearLayout includeInputLayout,
      CommonInputPanel inputPanelView, ImageView ivEmoji,
      LoadMoreRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      TextView tvSend) {
    this.rootView = rootView;
    this.dragShowView = dragShowView;
    this.etInput = etInput;
    this.feedCommentMask = feedCommentMask;
    this.feedCommentMyAvatar = feedCommentMyAvatar;
    this.feedDetailBack = feedDetailBack;
    this.feedDetailCommentBackground = feedDetailCommentBackground;
    this.feedDetailCommentDiv = feedDetailCommentDiv;
    this.feedDetailCommentIcon = feedDetailCommentIcon;
    this.feedDetailCommentText = feedDetailCommentText;
    this.feedDetailFriendChatText = feedDetailFriendChatText;
    this.feedDetailInputText = feedDetailInputText;
    this.feedDetailLikeIcon = feedDetailLikeIcon;
    this.feedDetailLikeText = feedDetailLikeText;
    this.feedDetailRoot = feedDetailRoot;
    this.feedDetailTitleContainer = feedDetailTitleContainer;
    this.feedMore = feedMore;
    this.includeInputLayout = includeInputLayout;
    this.inputPanelView = inputPanelView;
    this.ivEmoji = ivEmoji;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvSend = tvSend;
  }

  @Override
  public KPSwitchRootFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  public static FragmentFeedDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFeedDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself; a non-null parent only
    // supplies layout params, and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFeedDetailBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups follow the field order, drag_show_view first and tvSend last; if feed_more and
    // tvSend were both missing, the exception would name only feed_more and the later ids would
    // not be searched.
    missingId: {
      id = R.id.drag_show_view;
      DragShowView dragShowView = rootView.findViewById(id);
      if (dragShowView == null) {
        break missingId;
      }

      id = R.id.etInput;
      EmojiEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.feed_comment_mask;
      View feedCommentMask = rootView.findViewById(id);
      if (feedCommentMask == null) {
        break missingId;
      }

      id = R.id.feed_comment_my_avatar;
      CircleImageView feedCommentMyAvatar = rootView.findViewById(id);
      if (feedCommentMyAvatar == null) {
        break missingId;
      }

      id = R.id.feed_detail_back;
      ImageView feedDetailBack = rootView.findViewById(id);
      if (feedDetailBack == null) {
        break missingId;
      }

      id = R.id.feed_detail_comment_background;
      View feedDetailCommentBackground = rootView.findViewById(id);
      if (feedDetailCommentBackground == null) {
        break missingId;
      }

      id = R.id.feed_detail_comment_div;
      View feedDetailCommentDiv = rootView.findViewById(id);
      if (feedDetailCommentDiv == null) {
        break missingId;
      }

      id = R.id.feed_detail_comment_icon;
      ImageView feedDetailCommentIcon = rootView.findViewById(id);
      if (feedDetailCommentIcon == null) {
        break missingId;
      }

      id = R.id.feed_detail_comment_text;
      TextView feedDetailCommentText = rootView.findViewById(id);
      if (feedDetailCommentText == null) {
        break missingId;
      }

      id = R.id.feed_detail_friend_chat_text;
      TextView feedDetailFriendChatText = rootView.findViewById(id);
      if (feedDetailFriendChatText == null) {
        break missingId;
      }

      id = R.id.feed_detail_input_text;
      TextView feedDetailInputText = rootView.findViewById(id);
      if (feedDetailInputText == null) {
        break missingId;
      }

      id = R.id.feed_detail_like_icon;
      ImageView feedDetailLikeIcon = rootView.findViewById(id);
      if (feedDetailLikeIcon == null) {
        break missingId;
      }

      id = R.id.feed_detail_like_text;
      TextView feedDetailLikeText = rootView.findViewById(id);
      if (feedDetailLikeText == null) {
        break missingId;
      }

      // findViewById is generic, so the result is cast to ConstraintLayout at this assignment; a
      // view of another type under this id fails here with ClassCastException rather than with the
      // missing-view error.
      id = R.id.feed_detail_root;
      ConstraintLayout feedDetailRoot = rootView.findViewById(id);
      if (feedDetailRoot == null) {
        break missingId;
      }

      id = R.id.feed_detail_title_container;
      ConstraintLayout feedDetailTitleContainer = rootView.findViewById(id);
      if (feedDetailTitleContainer == null) {
        break missingId;
      }

      id = R.id.feed_more;
      ImageView feedMore = rootView.findViewById(id);
      if (feedMore == null) {
        break missingId;
      }

      id = R.id.includeInputLayout;
      LinearLayout includeInputLayout = rootView.findViewById(id);
      if (includeInputLayout == null) {
        break missingId;
      }

      id = R.id.input_panel_view;
      CommonInputPanel inputPanelView = rootView.findViewById(id);
      if (inputPanelView == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Arguments follow the constructor's declared order; many share a type, such as the several
      // TextView and ImageView parameters, so swapping two of them would still compile but bind
      // the wrong views.
      return new FragmentFeedDetailBinding((KPSwitchRootFrameLayout) rootView, dragShowView,
          etInput, feedCommentMask, feedCommentMyAvatar, feedDetailBack, feedDetailCommentBackground,
          feedDetailCommentDiv, feedDetailCommentIcon, feedDetailCommentText, feedDetailFriendChatText,
          feedDetailInputText, feedDetailLikeIcon, feedDetailLikeText, feedDetailRoot,
          feedDetailTitleContainer, feedMore, includeInputLayout, inputPanelView, ivEmoji,
          recyclerView, swipeRefresh, tvSend);
    }
    // A complete set of lookups returns above, so reaching here means id holds the first missing
    // resource; getResourceName turns it into a name such as com.zenmerex.vchat:id/tvSend for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
