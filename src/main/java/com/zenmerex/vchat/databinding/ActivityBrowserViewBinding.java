/*
 * Binds the activity_browser_view layout, giving typed access to fourteen child views under a
 * ConstraintLayout root, among them a ViewPager, a ConstraintLayout Group, a Space and a plain
 * View. The two inflate overloads create the view tree and then call bind, which also works on a
 * tree inflated elsewhere. bind searches for each id in a fixed order. It either builds the
 * binding from all fourteen views or throws naming the first absent one, so a returned binding
 * never has a null field.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.feed.widget.DeclineCloseView;
import com.zenmerex.vchat.widget.drag.DragShowView;
import com.zenmerex.vchat.widget.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityBrowserViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager contentAlbum;

  @NonNull
  public final FrameLayout contentParent;

  @NonNull
  public final DragShowView dragShowView;

  /**
   * A Group is a helper view in the tree like any other, so it is found by id and must be present
   * for bind to succeed.
   */
  @NonNull
  public final Group groupBurst;

  @NonNull
  public final ImageView ivBurst;

  @NonNull
  public final CircleImageView ivFromAvatar;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final CircleImageView ivToAvatar;

  @NonNull
  public final View layoutBurstBg;

  @NonNull
  public final DeclineCloseView layoutContent;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvBurst;

  @NonNull
  public final EmojiTextView tvFromContent;

  @NonNull
  public final EmojiTextView tvToContent;

  private ActivityBrowserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager contentAlbum, @NonNull FrameLayout contentParent,
      @NonNull DragShowView dragShowView, @NonNull Group groupBurst, @NonNull ImageView ivBurst,
      @NonNull CircleImageView ivFromAvatar, @NonNull ImageView ivSetting,
      @NonNull CircleImageView ivToAvatar, @NonNull View layoutBurstBg,
      @NonNull DeclineCloseView layoutContent, @NonNull Space space, @NonNull TextView tvBurst,
      @NonNull EmojiTextView tvFromContent, @NonNull EmojiTextView tvToContent) {
    this.rootView = rootView;
    this.contentAlbum = contentAlbum;
    this.contentParent = contentParent;
    this.dragShowView = dragShowView;
    this.groupBurst = groupBurst;
    this.ivBurst = ivBurst;
    this.ivFromAvatar = ivFromAvatar;
    this.ivSetting = ivSetting;
    this.ivToAvatar = ivToAvatar;
    this.layoutBurstBg = layoutBurstBg;
    this.layoutContent = layoutContent;
    this.space = space;
    this.tvBurst = tvBurst;
    this.tvFromContent = tvFromContent;
    this.tvToContent = tvToContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_browser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    // Lookups run in field order from content_album to tv_to_content, and id is reassigned before
    // each search. If content_album through group_burst are found but iv_burst is missing, the
    // message names iv_burst and the nine later ids are not searched.
    missingId: {
      id = R.id.content_album;
      ViewPager contentAlbum = rootView.findViewById(id);
      if (contentAlbum == null) {
        break missingId;
      }

      id = R.id.content_parent;
      FrameLayout contentParent = rootView.findViewById(id);
      if (contentParent == null) {
        break missingId;
      }

      id = R.id.drag_show_view;
      DragShowView dragShowView = rootView.findViewById(id);
      if (dragShowView == null) {
        break missingId;
      }

      id = R.id.group_burst;
      Group groupBurst = rootView.findViewById(id);
      if (groupBurst == null) {
        break missingId;
      }

      id = R.id.iv_burst;
      ImageView ivBurst = rootView.findViewById(id);
      if (ivBurst == null) {
        break missingId;
      }

      id = R.id.iv_from_avatar;
      CircleImageView ivFromAvatar = rootView.findViewById(id);
      if (ivFromAvatar == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_to_avatar;
      CircleImageView ivToAvatar = rootView.findViewById(id);
      if (ivToAvatar == null) {
        break missingId;
      }

      id = R.id.layout_burst_bg;
      // findViewById is generic, so the assigned type decides the cast. A plain View needs none,
      // while the typed lookups above throw ClassCastException if their id belongs to another view
      // class.
      View layoutBurstBg = rootView.findViewById(id);
      if (layoutBurstBg == null) {
        break missingId;
      }

      id = R.id.layout_content;
      DeclineCloseView layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_burst;
      TextView tvBurst = rootView.findViewById(id);
      if (tvBurst == null) {
        break missingId;
      }

      id = R.id.tv_from_content;
      EmojiTextView tvFromContent = rootView.findViewById(id);
      if (tvFromContent == null) {
        break missingId;
      }

      id = R.id.tv_to_content;
      EmojiTextView tvToContent = rootView.findViewById(id);
      if (tvToContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new ActivityBrowserViewBinding((ConstraintLayout) rootView, contentAlbum,
          contentParent, dragShowView, groupBurst, ivBurst, ivFromAvatar, ivSetting, ivToAvatar,
          layoutBurstBg, layoutContent, space, tvBurst, tvFromContent, tvToContent);
    }
    // Only the break path reaches this line; the id becomes its package:type/entry resource name,
    // so the message shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
