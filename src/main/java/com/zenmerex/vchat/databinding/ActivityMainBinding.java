/*
 * Holds typed references to the views of the activity_main layout so callers can reach them
 * without their own lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind finds each required view by id and only then calls the private constructor; a missing
 * view stops binding with a NullPointerException naming its id. The root must be a RelativeLayout.
 * Every public field is final and non-null once an instance exists, because bind is the only path
 * to the constructor.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.feed.widget.FeedPublishNoticeView;
import com.zenmerex.vchat.moment.widget.MomentEffectPanel;
import com.zenmerex.vchat.widget.viewpager.MainViewPager;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it with the view it was given, cast to
   * RelativeLayout, so it is the same object the caller passed in.
   */
  private final RelativeLayout rootView;

  public final ImageView feedIvIcon;

  public final ImageView feedIvIgnoreUnread;

  public final FeedPublishNoticeView feedPublishNoticeContainer;

  public final RelativeLayout feedTabContainer;

  public final TextView feedTv;

  public final TextView feedTvMessageUnread;

  public final MomentEffectPanel layoutEffectPanel;

  public final ImageView matchIvIcon;

  public final ImageView matchIvIgnoreUnread;

  public final RelativeLayout matchTabContainer;

  public final TextView matchTv;

  public final TextView matchTvMessageUnread;

  public final ImageView meIvIcon;

  public final ImageView meIvIgnoreUnread;

  public final RelativeLayout meTabContainer;

  public final TextView meTv;

  public final ImageView messageIvIcon;

  public final ImageView messageIvIgnoreUnread;

  public final RelativeLayout messageTabContainer;

  public final TextView messageTv;

  public final TextView messageTvMessageUnread;

  public final FrameLayout publishTabContainer;

  /**
   * References the ViewStub itself; once the stub is inflated it is replaced in the hierarchy by
   * its layout, and this field still points at the stub, not at the inflated view.
   */
  public final ViewStub stubMomentHint;

  public final ConstraintLayout tabContainer;

  public final MainViewPager viewPager;

  /**
   * Private so that bind is the only caller; it receives views already checked for null, in the
   * same order as the lookups in bind.
   */
  private ActivityMainBinding(RelativeLayout rootView, ImageView feedIvIcon,
      ImageView feedIvIgnoreUnread, FeedPublishNoticeView feedPublishNoticeContainer,
      RelativeLayout feedTabContainer, TextView feedTv, TextView feedTvMessageUnread,
      MomentEffectPanel layoutEffectPanel, ImageView matchIvIcon, ImageView matchIvIgnoreUnread,
      RelativeLayout matchTabContainer, TextView matchTv, TextView matchTvMessageUnread,
      ImageView meIvIcon, ImageView meIvIgnoreUnread, RelativeLayout meTabContainer, TextView meTv,
      ImageView messageIvIcon, ImageView messageIvIgnoreUnread, RelativeLayout messageTabContainer,
      TextView messageTv, TextView messageTvMessageUnread, FrameLayout publishTabContainer,
      ViewStub stubMomentHint, ConstraintLayout tabContainer, MainViewPager viewPager) {
    this.rootView = rootView;
    this.feedIvIcon = feedIvIcon;
    this.feedIvIgnoreUnread = feedIvIgnoreUnread;
    this.feedPublishNoticeContainer = feedPublishNoticeContainer;
    this.feedTabContainer = feedTabContainer;
    this.feedTv = feedTv;
    this.feedTvMessageUnread = feedTvMessageUnread;
    this.layoutEffectPanel = layoutEffectPanel;
    this.matchIvIcon = matchIvIcon;
    this.matchIvIgnoreUnread = matchIvIgnoreUnread;
    this.matchTabContainer = matchTabContainer;
    this.matchTv = matchTv;
    this.matchTvMessageUnread = matchTvMessageUnread;
    this.meIvIcon = meIvIcon;
    this.meIvIgnoreUnread = meIvIgnoreUnread;
    this.meTabContainer = meTabContainer;
    this.meTv = meTv;
    this.messageIvIcon = messageIvIcon;
    this.messageIvIgnoreUnread = messageIvIgnoreUnread;
    this.messageTabContainer = messageTabContainer;
    this.messageTv = messageTv;
    this.messageTvMessageUnread = messageTvMessageUnread;
    this.publishTabContainer = publishTabContainer;
    this.stubMomentHint = stubMomentHint;
    this.tabContainer = tabContainer;
    this.viewPager = viewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent; the caller
    // is left to add getRoot() to a view tree, for example through setContentView.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate returns
    // the parent rather than the new root when it attaches; the parent is still passed so the
    // root's layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups see the same subtree either way.
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    // Leaving this block by break skips the constructor call and falls through to the error path;
    // the block never completes normally because it ends in a return.
    missingId: {
      id = R.id.feed_ivIcon;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // declared type at this assignment, so a view with this id but another class throws
      // ClassCastException.
      ImageView feedIvIcon = rootView.findViewById(id);
      if (feedIvIcon == null) {
        break missingId;
      }

      id = R.id.feed_ivIgnoreUnread;
      ImageView feedIvIgnoreUnread = rootView.findViewById(id);
      if (feedIvIgnoreUnread == null) {
        break missingId;
      }

      id = R.id.feed_publish_notice_container;
      FeedPublishNoticeView feedPublishNoticeContainer = rootView.findViewById(id);
      if (feedPublishNoticeContainer == null) {
        break missingId;
      }

      id = R.id.feed_tab_container;
      RelativeLayout feedTabContainer = rootView.findViewById(id);
      if (feedTabContainer == null) {
        break missingId;
      }

      id = R.id.feed_tv;
      TextView feedTv = rootView.findViewById(id);
      if (feedTv == null) {
        break missingId;
      }

      id = R.id.feed_tvMessageUnread;
      TextView feedTvMessageUnread = rootView.findViewById(id);
      if (feedTvMessageUnread == null) {
        break missingId;
      }

      id = R.id.layout_effect_panel;
      MomentEffectPanel layoutEffectPanel = rootView.findViewById(id);
      if (layoutEffectPanel == null) {
        break missingId;
      }

      id = R.id.match_ivIcon;
      ImageView matchIvIcon = rootView.findViewById(id);
      if (matchIvIcon == null) {
        break missingId;
      }

      id = R.id.match_ivIgnoreUnread;
      ImageView matchIvIgnoreUnread = rootView.findViewById(id);
      if (matchIvIgnoreUnread == null) {
        break missingId;
      }

      id = R.id.match_tab_container;
      RelativeLayout matchTabContainer = rootView.findViewById(id);
      if (matchTabContainer == null) {
        break missingId;
      }

      id = R.id.match_tv;
      TextView matchTv = rootView.findViewById(id);
      if (matchTv == null) {
        break missingId;
      }

      id = R.id.match_tvMessageUnread;
      TextView matchTvMessageUnread = rootView.findViewById(id);
      if (matchTvMessageUnread == null) {
        break missingId;
      }

      id = R.id.me_ivIcon;
      ImageView meIvIcon = rootView.findViewById(id);
      if (meIvIcon == null) {
        break missingId;
      }

      id = R.id.me_ivIgnoreUnread;
      ImageView meIvIgnoreUnread = rootView.findViewById(id);
      if (meIvIgnoreUnread == null) {
        break missingId;
      }

      id = R.id.me_tab_container;
      RelativeLayout meTabContainer = rootView.findViewById(id);
      if (meTabContainer == null) {
        break missingId;
      }

      id = R.id.me_tv;
      TextView meTv = rootView.findViewById(id);
      if (meTv == null) {
        break missingId;
      }

      id = R.id.message_ivIcon;
      ImageView messageIvIcon = rootView.findViewById(id);
      if (messageIvIcon == null) {
        break missingId;
      }

      id = R.id.message_ivIgnoreUnread;
      ImageView messageIvIgnoreUnread = rootView.findViewById(id);
      if (messageIvIgnoreUnread == null) {
        break missingId;
      }

      id = R.id.message_tab_container;
      RelativeLayout messageTabContainer = rootView.findViewById(id);
      if (messageTabContainer == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.message_tvMessageUnread;
      TextView messageTvMessageUnread = rootView.findViewById(id);
      if (messageTvMessageUnread == null) {
        break missingId;
      }

      id = R.id.publish_tab_container;
      FrameLayout publishTabContainer = rootView.findViewById(id);
      if (publishTabContainer == null) {
        break missingId;
      }

      id = R.id.stub_moment_hint;
      ViewStub stubMomentHint = rootView.findViewById(id);
      if (stubMomentHint == null) {
        break missingId;
      }

      id = R.id.tab_container;
      ConstraintLayout tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MainViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // when every view was found.
      return new ActivityMainBinding((RelativeLayout) rootView, feedIvIcon, feedIvIgnoreUnread,
          feedPublishNoticeContainer, feedTabContainer, feedTv, feedTvMessageUnread,
          layoutEffectPanel, matchIvIcon, matchIvIgnoreUnread, matchTabContainer, matchTv,
          matchTvMessageUnread, meIvIcon, meIvIgnoreUnread, meTabContainer, meTv, messageIvIcon,
          messageIvIgnoreUnread, messageTabContainer, messageTv, messageTvMessageUnread,
          publishTabContainer, stubMomentHint, tabContainer, viewPager);
    }
    // For example, if feed_tv were absent but every earlier view present, id still holds
    // R.id.feed_tv here and getResourceName yields a package:type/entry name such as
    // com.zenmerex.vchat:id/feed_tv, so the message names that view; with several missing, only
    // the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
