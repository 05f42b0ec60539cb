/*
 * Binds the activity_chat layout, exposing the ConstraintLayout root, seventeen directly found
 * child views and three included sections as final fields. inflate creates the tree and calls
 * bind. bind looks up every id in a fixed order, wraps each included section's root in its own
 * binding class, and builds the instance only when nothing is missing. The first absent id ends
 * the search and is reported by resource name in a NullPointerException.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.chat.view.BottomCropImage;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper, yet it is required like the visible views, so a layout
   * without this id makes bind fail.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ImageView bgAudio;

  @NonNull
  public final View bgTopCover;

  @NonNull
  public final LinearLayout btnScrollLastShow;

  /**
   * Holds the nested binding for the included section, not its root view; that root is reached
   * through the nested binding's getRoot.
   */
  @NonNull
  public final IncludeChatBottomAtBinding includeChatBottomAt;

  @NonNull
  public final IncludeChatBottomInputBinding includeChatBottomInput;

  @NonNull
  public final IncludeChatBottomPanelBinding includeChatBottomPanel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BottomCropImage ivChuoBg;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  /**
   * Refers to the ViewStub placeholder itself. Once inflated, a ViewStub removes itself from the
   * hierarchy, so this field then points at a detached view, and the inflated content comes from
   * the stub's inflate return value.
   */
  @NonNull
  public final ViewStub stubAudio;

  @NonNull
  public final View topBarBackground;

  @NonNull
  public final Group topBarGroup;

  @NonNull
  public final CircleImageView topBarImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopBarBtn;

  @NonNull
  public final TextView tvTopBarInfo;

  @NonNull
  public final TextView tvTopBarTitle;

  @NonNull
  public final TextView unreadCount;

  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierBottom,
      @NonNull ImageView bgAudio, @NonNull View bgTopCover,
      @NonNull LinearLayout btnScrollLastShow,
      @NonNull IncludeChatBottomAtBinding includeChatBottomAt,
      @NonNull IncludeChatBottomInputBinding includeChatBottomInput,
      @NonNull IncludeChatBottomPanelBinding includeChatBottomPanel, @NonNull ImageView ivBack,
      @NonNull BottomCropImage ivChuoBg, @NonNull ImageView ivDetail,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull ViewStub stubAudio,
      @NonNull View topBarBackground, @NonNull Group topBarGroup,
      @NonNull CircleImageView topBarImage, @NonNull TextView tvTitle,
      @NonNull TextView tvTopBarBtn, @NonNull TextView tvTopBarInfo,
      @NonNull TextView tvTopBarTitle, @NonNull TextView unreadCount) {
    // Only bind calls this private constructor, after checking each view, so the NonNull
    // annotations hold for every instance.
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.bgAudio = bgAudio;
    this.bgTopCover = bgTopCover;
    this.btnScrollLastShow = btnScrollLastShow;
    this.includeChatBottomAt = includeChatBottomAt;
    this.includeChatBottomInput = includeChatBottomInput;
    this.includeChatBottomPanel = includeChatBottomPanel;
    this.ivBack = ivBack;
    this.ivChuoBg = ivChuoBg;
    this.ivDetail = ivDetail;
    this.recyclerView = recyclerView;
    this.stubAudio = stubAudio;
    this.topBarBackground = topBarBackground;
    this.topBarGroup = topBarGroup;
    this.topBarImage = topBarImage;
    this.tvTitle = tvTitle;
    this.tvTopBarBtn = tvTopBarBtn;
    this.tvTopBarInfo = tvTopBarInfo;
    this.tvTopBarTitle = tvTopBarTitle;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no parent-derived layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root; with true it would
    // return the parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    // id tracks the view currently being sought, and any break leaves it on that view. If
    // barrier_bottom through btn_scroll_last_show are present but include_chat_bottom_at is
    // absent, the error names include_chat_bottom_at and no nested binding is created.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = rootView.findViewById(id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.bg_audio;
      ImageView bgAudio = rootView.findViewById(id);
      if (bgAudio == null) {
        break missingId;
      }

      id = R.id.bg_top_cover;
      View bgTopCover = rootView.findViewById(id);
      if (bgTopCover == null) {
        break missingId;
      }

      id = R.id.btn_scroll_last_show;
      LinearLayout btnScrollLastShow = rootView.findViewById(id);
      if (btnScrollLastShow == null) {
        break missingId;
      }

      id = R.id.include_chat_bottom_at;
      // Only the included section's root is fetched here, by the id set on the include, as a plain
      // View; its own children are resolved by the nested binding.
      View includeChatBottomAt = rootView.findViewById(id);
      if (includeChatBottomAt == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it does happens before
      // iv_back and the later ids are searched.
      IncludeChatBottomAtBinding binding_includeChatBottomAt = IncludeChatBottomAtBinding.bind(includeChatBottomAt);

      id = R.id.include_chat_bottom_input;
      View includeChatBottomInput = rootView.findViewById(id);
      if (includeChatBottomInput == null) {
        break missingId;
      }
      IncludeChatBottomInputBinding binding_includeChatBottomInput = IncludeChatBottomInputBinding.bind(includeChatBottomInput);

      id = R.id.include_chat_bottom_panel;
      View includeChatBottomPanel = rootView.findViewById(id);
      if (includeChatBottomPanel == null) {
        break missingId;
      }
      IncludeChatBottomPanelBinding binding_includeChatBottomPanel = IncludeChatBottomPanelBinding.bind(includeChatBottomPanel);

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chuo_bg;
      BottomCropImage ivChuoBg = rootView.findViewById(id);
      if (ivChuoBg == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The result is assigned straight to LoadMoreRecyclerView, so a view of another class under
      // this id throws ClassCastException here instead of reaching the missing-view path.
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stub_audio;
      ViewStub stubAudio = rootView.findViewById(id);
      if (stubAudio == null) {
        break missingId;
      }

      id = R.id.top_bar_background;
      View topBarBackground = rootView.findViewById(id);
      if (topBarBackground == null) {
        break missingId;
      }

      id = R.id.top_bar_group;
      // A Group controls the visibility of the views it references, but it is still a required
      // child, found like the others.
      Group topBarGroup = rootView.findViewById(id);
      if (topBarGroup == null) {
        break missingId;
      }

      id = R.id.top_bar_image;
      CircleImageView topBarImage = rootView.findViewById(id);
      if (topBarImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_btn;
      TextView tvTopBarBtn = rootView.findViewById(id);
      if (tvTopBarBtn == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_info;
      TextView tvTopBarInfo = rootView.findViewById(id);
      if (tvTopBarInfo == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_title;
      TextView tvTopBarTitle = rootView.findViewById(id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      id = R.id.unreadCount;
      TextView unreadCount = rootView.findViewById(id);
      if (unreadCount == null) {
        break missingId;
      }

      // The three nested bindings, not their raw root views, go to the constructor, so the include
      // fields carry binding types.
      return new ActivityChatBinding((ConstraintLayout) rootView, barrierBottom, bgAudio,
          bgTopCover, btnScrollLastShow, binding_includeChatBottomAt,
          binding_includeChatBottomInput, binding_includeChatBottomPanel, ivBack, ivChuoBg,
          ivDetail, recyclerView, stubAudio, topBarBackground, topBarGroup, topBarImage, tvTitle,
          tvTopBarBtn, tvTopBarInfo, tvTopBarTitle, unreadCount);
    }
    // Only a break reaches this line; getResourceName turns id into its resource name, so a
    // missing unreadCount, for example, is reported by its id name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
