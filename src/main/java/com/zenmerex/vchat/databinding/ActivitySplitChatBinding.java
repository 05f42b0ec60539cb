/*
 * Holds direct references to the views of the split-chat layout so callers can reach them without
 * repeated lookups. The static inflate methods build the view tree from
 * R.layout.activity_split_chat and pass it to bind. bind finds each required child by ID in a
 * fixed order and returns a binding only when every one is present and the root is a
 * ConstraintLayout. A binding made this way never holds a null view field, because a missing ID
 * becomes a NullPointerException naming that ID.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.chat.view.BorderView;
import com.zenmerex.vchat.chat.view.InputEnabledLoadMoreRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once by the private constructor, which in this class only bind
 * calls.
 */
public final class ActivitySplitChatBinding implements ViewBinding {
  /**
   * The root handed to bind, exposed through getRoot; it is never looked up by ID, so the layout's
   * root needs no ID for binding to succeed.
   */
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than a drawn view, yet bind still requires it under
   * R.id.barrier like any other child.
   */
  public final Barrier barrier;

  public final LinearLayout btnScrollLastShow;

  public final View coverClose;

  public final BorderView coverFromAlpha;

  public final BorderView coverToAlpha;

  public final ImageView ivAddFriend;

  public final ImageView ivBack;

  public final ImageView ivClosePrivacyHint;

  public final ImageView ivDetail;

  public final CircleImageView ivFromAvatar;

  public final ImageView ivFromContent;

  public final ImageView ivMoreInput;

  public final CircleImageView ivToAvatar;

  public final ImageView ivToContent;

  /**
   * A TextView despite its name, because bind assigns the view found under R.id.layout_bottom to
   * that type; text methods apply to it directly.
   */
  public final TextView layoutBottom;

  public final FrameLayout layoutFromContent;

  public final View layoutMasked;

  public final FrameLayout layoutMoreInput;

  public final View layoutOtherCover;

  public final LinearLayout layoutPrivacyHint;

  public final FrameLayout layoutToContent;

  public final FrameLayout recordContainer;

  public final InputEnabledLoadMoreRecyclerView recyclerView;

  public final RecyclerView recyclerViewMoreInput;

  /**
   * The four ViewStub fields point at the stubs themselves, not at what they inflate into;
   * ViewStub.inflate removes the stub from its parent, so a later bind on the same root would no
   * longer find R.id.stub_capture_hint and would throw.
   */
  public final ViewStub stubCaptureHint;

  public final ViewStub stubInputHint;

  public final ViewStub stubSplitAudio;

  public final ViewStub stubSplitHint;

  public final TextView tvFromContent;

  public final TextView tvFromTime;

  public final TextView tvPrivacyHint;

  public final TextView tvTitle;

  public final TextView tvToContent;

  public final TextView tvToTime;

  public final TextView unreadCount;

  public final CommonVideoView videoFromContent;

  public final CommonVideoView videoToContent;

  /**
   * Stores views that bind has already resolved and null-checked; argument order must match the
   * field list, since swapping two ImageView or TextView arguments would still compile but wire
   * the wrong views.
   */
  private ActivitySplitChatBinding(ConstraintLayout rootView, Barrier barrier,
      LinearLayout btnScrollLastShow, View coverClose, BorderView coverFromAlpha,
      BorderView coverToAlpha, ImageView ivAddFriend, ImageView ivBack,
      ImageView ivClosePrivacyHint, ImageView ivDetail, CircleImageView ivFromAvatar,
      ImageView ivFromContent, ImageView ivMoreInput, CircleImageView ivToAvatar,
      ImageView ivToContent, TextView layoutBottom, FrameLayout layoutFromContent,
      View layoutMasked, FrameLayout layoutMoreInput, View layoutOtherCover,
      LinearLayout layoutPrivacyHint, FrameLayout layoutToContent, FrameLayout recordContainer,
      InputEnabledLoadMoreRecyclerView recyclerView, RecyclerView recyclerViewMoreInput,
      ViewStub stubCaptureHint, ViewStub stubInputHint, ViewStub stubSplitAudio,
      ViewStub stubSplitHint, TextView tvFromContent, TextView tvFromTime, TextView tvPrivacyHint,
      TextView tvTitle, TextView tvToContent, TextView tvToTime, TextView unreadCount,
      CommonVideoView videoFromContent, CommonVideoView videoToContent) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnScrollLastShow = btnScrollLastShow;
    this.coverClose = coverClose;
    this.coverFromAlpha = coverFromAlpha;
    this.coverToAlpha = coverToAlpha;
    this.ivAddFriend = ivAddFriend;
    this.ivBack = ivBack;
    this.ivClosePrivacyHint = ivClosePrivacyHint;
    this.ivDetail = ivDetail;
    this.ivFromAvatar = ivFromAvatar;
    this.ivFromContent = ivFromContent;
    this.ivMoreInput = ivMoreInput;
    this.ivToAvatar = ivToAvatar;
    this.ivToContent = ivToContent;
    this.layoutBottom = layoutBottom;
    this.layoutFromContent = layoutFromContent;
    this.layoutMasked = layoutMasked;
    this.layoutMoreInput = layoutMoreInput;
    this.layoutOtherCover = layoutOtherCover;
    this.layoutPrivacyHint = layoutPrivacyHint;
    this.layoutToContent = layoutToContent;
    this.recordContainer = recordContainer;
    this.recyclerView = recyclerView;
    this.recyclerViewMoreInput = recyclerViewMoreInput;
    this.stubCaptureHint = stubCaptureHint;
    this.stubInputHint = stubInputHint;
    this.stubSplitAudio = stubSplitAudio;
    this.stubSplitHint = stubSplitHint;
    this.tvFromContent = tvFromContent;
    this.tvFromTime = tvFromTime;
    this.tvPrivacyHint = tvPrivacyHint;
    this.tvTitle = tvTitle;
    this.tvToContent = tvToContent;
    this.tvToTime = tvToTime;
    this.unreadCount = unreadCount;
    this.videoFromContent = videoFromContent;
    this.videoToContent = videoToContent;
  }

  /**
   * Returns the same object bind received, cast to ConstraintLayout; this root, not a child, is
   * what callers place into a window or parent.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML are not resolved against any
   * container, and the caller must attach getRoot itself.
   */
  public static ActivitySplitChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so that parent only supplies layout parameters, then
   * adds the root by hand when attachToParent is true. Passing attachToParent true with a null
   * parent ends in a NullPointerException at addView.
   */
  public static ActivitySplitChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_split_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so when a child is missing the root is already
    // attached to parent by the time bind throws.
    return bind(root);
  }

  /**
   * Looks up each child with findViewById in field order, storing the ID being tried in id before
   * each lookup. The first null leaves the labeled block at once, so id still names the missing
   * view and later lookups never run; only when all 37 lookups succeed does control reach the
   * return.
   */
  public static ActivitySplitChatBinding bind(View rootView) {
    int id;
    // Control gets past this block only through a break, so reaching the throw below means a
    // lookup returned null.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_scroll_last_show;
      LinearLayout btnScrollLastShow = rootView.findViewById(id);
      if (btnScrollLastShow == null) {
        break missingId;
      }

      id = R.id.cover_close;
      View coverClose = rootView.findViewById(id);
      if (coverClose == null) {
        break missingId;
      }

      id = R.id.cover_from_alpha;
      BorderView coverFromAlpha = rootView.findViewById(id);
      if (coverFromAlpha == null) {
        break missingId;
      }

      id = R.id.cover_to_alpha;
      BorderView coverToAlpha = rootView.findViewById(id);
      if (coverToAlpha == null) {
        break missingId;
      }

      id = R.id.iv_add_friend;
      ImageView ivAddFriend = rootView.findViewById(id);
      if (ivAddFriend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close_privacy_hint;
      ImageView ivClosePrivacyHint = rootView.findViewById(id);
      if (ivClosePrivacyHint == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_from_avatar;
      CircleImageView ivFromAvatar = rootView.findViewById(id);
      if (ivFromAvatar == null) {
        break missingId;
      }

      id = R.id.iv_from_content;
      ImageView ivFromContent = rootView.findViewById(id);
      if (ivFromContent == null) {
        break missingId;
      }

      id = R.id.iv_more_input;
      ImageView ivMoreInput = rootView.findViewById(id);
      if (ivMoreInput == null) {
        break missingId;
      }

      id = R.id.iv_to_avatar;
      CircleImageView ivToAvatar = rootView.findViewById(id);
      if (ivToAvatar == null) {
        break missingId;
      }

      id = R.id.iv_to_content;
      ImageView ivToContent = rootView.findViewById(id);
      if (ivToContent == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      TextView layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_from_content;
      FrameLayout layoutFromContent = rootView.findViewById(id);
      if (layoutFromContent == null) {
        break missingId;
      }

      id = R.id.layout_masked;
      View layoutMasked = rootView.findViewById(id);
      if (layoutMasked == null) {
        break missingId;
      }

      id = R.id.layout_more_input;
      FrameLayout layoutMoreInput = rootView.findViewById(id);
      if (layoutMoreInput == null) {
        break missingId;
      }

      id = R.id.layout_other_cover;
      View layoutOtherCover = rootView.findViewById(id);
      if (layoutOtherCover == null) {
        break missingId;
      }

      id = R.id.layout_privacy_hint;
      LinearLayout layoutPrivacyHint = rootView.findViewById(id);
      if (layoutPrivacyHint == null) {
        break missingId;
      }

      id = R.id.layout_to_content;
      FrameLayout layoutToContent = rootView.findViewById(id);
      if (layoutToContent == null) {
        break missingId;
      }

      id = R.id.record_container;
      FrameLayout recordContainer = rootView.findViewById(id);
      if (recordContainer == null) {
        break missingId;
      }

      // The lookup is assigned to InputEnabledLoadMoreRecyclerView, so a plain RecyclerView under
      // this ID fails with a ClassCastException rather than the missing-ID path.
      id = R.id.recycler_view;
      InputEnabledLoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_more_input;
      RecyclerView recyclerViewMoreInput = rootView.findViewById(id);
      if (recyclerViewMoreInput == null) {
        break missingId;
      }

      id = R.id.stub_capture_hint;
      ViewStub stubCaptureHint = rootView.findViewById(id);
      if (stubCaptureHint == null) {
        break missingId;
      }

      id = R.id.stub_input_hint;
      ViewStub stubInputHint = rootView.findViewById(id);
      if (stubInputHint == null) {
        break missingId;
      }

      id = R.id.stub_split_audio;
      ViewStub stubSplitAudio = rootView.findViewById(id);
      if (stubSplitAudio == null) {
        break missingId;
      }

      id = R.id.stub_split_hint;
      ViewStub stubSplitHint = rootView.findViewById(id);
      if (stubSplitHint == null) {
        break missingId;
      }

      id = R.id.tv_from_content;
      TextView tvFromContent = rootView.findViewById(id);
      if (tvFromContent == null) {
        break missingId;
      }

      id = R.id.tv_from_time;
      TextView tvFromTime = rootView.findViewById(id);
      if (tvFromTime == null) {
        break missingId;
      }

      id = R.id.tv_privacy_hint;
      TextView tvPrivacyHint = rootView.findViewById(id);
      if (tvPrivacyHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_content;
      TextView tvToContent = rootView.findViewById(id);
      if (tvToContent == null) {
        break missingId;
      }

      id = R.id.tv_to_time;
      TextView tvToTime = rootView.findViewById(id);
      if (tvToTime == null) {
        break missingId;
      }

      id = R.id.unreadCount;
      TextView unreadCount = rootView.findViewById(id);
      if (unreadCount == null) {
        break missingId;
      }

      id = R.id.video_from_content;
      CommonVideoView videoFromContent = rootView.findViewById(id);
      if (videoFromContent == null) {
        break missingId;
      }

      id = R.id.video_to_content;
      CommonVideoView videoToContent = rootView.findViewById(id);
      if (videoToContent == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException here even when all children exist.
      return new ActivitySplitChatBinding((ConstraintLayout) rootView, barrier, btnScrollLastShow,
          coverClose, coverFromAlpha, coverToAlpha, ivAddFriend, ivBack, ivClosePrivacyHint,
          ivDetail, ivFromAvatar, ivFromContent, ivMoreInput, ivToAvatar, ivToContent, layoutBottom,
          layoutFromContent, layoutMasked, layoutMoreInput, layoutOtherCover, layoutPrivacyHint,
          layoutToContent, recordContainer, recyclerView, recyclerViewMoreInput, stubCaptureHint,
          stubInputHint, stubSplitAudio, stubSplitHint, tvFromContent, tvFromTime, tvPrivacyHint,
          tvTitle, tvToContent, tvToTime, unreadCount, videoFromContent, videoToContent);
    }
    // Turns the last ID tried into its full resource name for the message. For example, if iv_back
    // is absent, the six lookups from barrier through iv_add_friend succeed, the seventh returns
    // null, and the message ends with the name of iv_back in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means results of bind and inflate never need a null
    // check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
