package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.chat.view.ChatRecordLayout;
import com.zenmerex.vchat.feed.widget.FeedFilterPanel;
import com.zenmerex.vchat.moment.widget.MomentEffectPanel;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout R.layout.fragment_feed_shoot.
 */
public final class FragmentFeedShootBinding
    implements ViewBinding {
  
  /**
   * The root view of this layout binding.
   */
  private final  ConstraintLayout rootView;
  
  /**
   * The view binding for {@code R.id.container}.
   */
  public final  FrameLayout container;
  
  /**
   * The view binding for {@code R.id.feed_publish_guide_arrow}.
   */
  public final  View feedPublishGuideArrow;
  
  /**
   * The view binding for {@code R.id.feed_publish_guide_text}.
   */
  public final  TextView feedPublishGuideText;
  
  /**
   * The view binding for {@code R.id.feed_publish_label_guide}.
   */
  public final  LinearLayout feedPublishLabelGuide;
  
  /**
   * The view binding for {@code R.id.feed_shoot_back}.
   */
  public final  ImageView feedShootBack;
  
  /**
   * The view binding for {@code R.id.feed_shoot_camera_switch}.
   */
  public final  ImageView feedShootCameraSwitch;
  
  /**
   * The view binding for {@code R.id.feed_shoot_effect_panel}.
   */
  public final  MomentEffectPanel feedShootEffectPanel;
  
  /**
   * The view binding for {@code R.id.feed_shoot_filter_panel}.
   */
  public final  FeedFilterPanel feedShootFilterPanel;
  
  /**
   * The view binding for {@code R.id.feed_shoot_info}.
   */
  public final  TextView feedShootInfo;
  
  /**
   * The view binding for {@code R.id.feed_shoot_label_background}.
   */
  public final  ConstraintLayout feedShootLabelBackground;
  
  /**
   * The view binding for {@code R.id.feed_shoot_label_div}.
   */
  public final  View feedShootLabelDiv;
  
  /**
   * The view binding for {@code R.id.feed_shoot_label_image}.
   */
  public final  ImageView feedShootLabelImage;
  
  /**
   * The view binding for {@code R.id.feed_shoot_label_info}.
   */
  public final  TextView feedShootLabelInfo;
  
  /**
   * The view binding for {@code R.id.feed_shoot_label_light_arrow}.
   */
  public final  ImageView feedShootLabelLightArrow;
  
  /**
   * The view binding for {@code R.id.feed_shoot_label_light_info}.
   */
  public final  TextView feedShootLabelLightInfo;
  
  /**
   * The view binding for {@code R.id.feed_shoot_label_light_title}.
   */
  public final  TextView feedShootLabelLightTitle;
  
  /**
   * The view binding for {@code R.id.feed_shoot_label_name}.
   */
  public final  TextView feedShootLabelName;
  
  /**
   * The view binding for {@code R.id.feed_shoot_label_select}.
   */
  public final  ImageView feedShootLabelSelect;
  
  /**
   * The view binding for {@code R.id.feed_shoot_live_switch}.
   */
  public final  ImageView feedShootLiveSwitch;
  
  /**
   * The view binding for {@code R.id.feed_shoot_record_layout}.
   */
  public final  ChatRecordLayout feedShootRecordLayout;
  
  /**
   * The view binding for {@code R.id.feed_shoot_title_container}.
   */
  public final  RelativeLayout feedShootTitleContainer;
  
  /**
   * The view binding for {@code R.id.feed_shot_filter}.
   */
  public final  ImageView feedShotFilter;
  
  /**
   * The view binding for {@code R.id.feed_switch_effect}.
   */
  public final  ImageView feedSwitchEffect;
  
  /**
   * The view binding for {@code R.id.permissionLayout}.
   */
  public final  FrameLayout permissionLayout;
  
  /**
   * The view binding for {@code R.id.ring}.
   */
  public final  CircleImageView ring;
  
  /**
   * The view binding for {@code R.id.tvCameraPermission}.
   */
  public final  TextView tvCameraPermission;
  
  /**
   * The view binding for {@code R.id.tvMicPermission}.
   */
  public final  TextView tvMicPermission;
  
  /**
   * Only bind() calls this constructor, and only after all 27 child views were found, so none of
   * the public fields is null.
   */
  private FragmentFeedShootBinding(
      ConstraintLayout rootView,
      FrameLayout container,
      View feedPublishGuideArrow,
      TextView feedPublishGuideText,
      LinearLayout feedPublishLabelGuide,
      ImageView feedShootBack,
      ImageView feedShootCameraSwitch,
      MomentEffectPanel feedShootEffectPanel,
      FeedFilterPanel feedShootFilterPanel,
      TextView feedShootInfo,
      ConstraintLayout feedShootLabelBackground,
      View feedShootLabelDiv,
      ImageView feedShootLabelImage,
      TextView feedShootLabelInfo,
      ImageView feedShootLabelLightArrow,
      TextView feedShootLabelLightInfo,
      TextView feedShootLabelLightTitle,
      TextView feedShootLabelName,
      ImageView feedShootLabelSelect,
      ImageView feedShootLiveSwitch,
      ChatRecordLayout feedShootRecordLayout,
      RelativeLayout feedShootTitleContainer,
      ImageView feedShotFilter,
      ImageView feedSwitchEffect,
      FrameLayout permissionLayout,
      CircleImageView ring,
      TextView tvCameraPermission,
      TextView tvMicPermission
  ) {
    this.rootView = rootView;
    this.container = container;
    this.feedPublishGuideArrow = feedPublishGuideArrow;
    this.feedPublishGuideText = feedPublishGuideText;
    this.feedPublishLabelGuide = feedPublishLabelGuide;
    this.feedShootBack = feedShootBack;
    this.feedShootCameraSwitch = feedShootCameraSwitch;
    this.feedShootEffectPanel = feedShootEffectPanel;
    this.feedShootFilterPanel = feedShootFilterPanel;
    this.feedShootInfo = feedShootInfo;
    this.feedShootLabelBackground = feedShootLabelBackground;
    this.feedShootLabelDiv = feedShootLabelDiv;
    this.feedShootLabelImage = feedShootLabelImage;
    this.feedShootLabelInfo = feedShootLabelInfo;
    this.feedShootLabelLightArrow = feedShootLabelLightArrow;
    this.feedShootLabelLightInfo = feedShootLabelLightInfo;
    this.feedShootLabelLightTitle = feedShootLabelLightTitle;
    this.feedShootLabelName = feedShootLabelName;
    this.feedShootLabelSelect = feedShootLabelSelect;
    this.feedShootLiveSwitch = feedShootLiveSwitch;
    this.feedShootRecordLayout = feedShootRecordLayout;
    this.feedShootTitleContainer = feedShootTitleContainer;
    this.feedShotFilter = feedShotFilter;
    this.feedSwitchEffect = feedSwitchEffect;
    this.permissionLayout = permissionLayout;
    this.ring = ring;
    this.tvCameraPermission = tvCameraPermission;
    this.tvMicPermission = tvMicPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the given context and wraps it in a new
   * {@link FragmentFeedShootBinding} instance.
   *
   * @param inflater The inflater used to inflate the underlying view hierarchy.
   * @return A new {@link FragmentFeedShootBinding} instance.
   */
  @NonNull
  public static FragmentFeedShootBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from the XML alone and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the given context and wraps it in a new
   * {@link FragmentFeedShootBinding} instance.
   *
   * @param inflater The inflater used to inflate the underlying view hierarchy.
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent view.
   *     If false, parent is only used to create the correct subclass of LayoutParams for the
   *     root view in the XML.
   * @return A new {@link FragmentFeedShootBinding} instance.
   */
  @NonNull
  public static FragmentFeedShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the explicit addView below keeps attach and bind as
    // separate steps.
    View root = inflater.inflate(R.layout.fragment_feed_shoot, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link FragmentFeedShootBinding} instance.
   *
   * @param rootView The view hierarchy for this binding.
   * @return A new {@link FragmentFeedShootBinding} instance.
   * @throws NullPointerException if {@code rootView} is null.
   */
  @NonNull
  public static FragmentFeedShootBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so at the throw it holds the ID that was not found.
    int id;
    // The lookups run in a fixed order and stop at the first missing view; only that one ID is
    // reported even if several are absent.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.feed_publish_guide_arrow;
      // Typed as plain View, so no cast is done and any view class with this ID is accepted.
      View feedPublishGuideArrow = rootView.findViewById(id);
      if (feedPublishGuideArrow == null) {
        break missingId;
      }

      id = R.id.feed_publish_guide_text;
      TextView feedPublishGuideText = (TextView) rootView.findViewById(id);
      if (feedPublishGuideText == null) {
        break missingId;
      }

      id = R.id.feed_publish_label_guide;
      LinearLayout feedPublishLabelGuide = (LinearLayout) rootView.findViewById(id);
      if (feedPublishLabelGuide == null) {
        break missingId;
      }

      id = R.id.feed_shoot_back;
      ImageView feedShootBack = (ImageView) rootView.findViewById(id);
      if (feedShootBack == null) {
        break missingId;
      }

      id = R.id.feed_shoot_camera_switch;
      ImageView feedShootCameraSwitch = (ImageView) rootView.findViewById(id);
      if (feedShootCameraSwitch == null) {
        break missingId;
      }

      id = R.id.feed_shoot_effect_panel;
      // Each cast assumes the layout declares this exact class; a different class under the same
      // ID throws ClassCastException instead of the missing-view error.
      MomentEffectPanel feedShootEffectPanel = (MomentEffectPanel) rootView.findViewById(id);
      if (feedShootEffectPanel == null) {
        break missingId;
      }

      id = R.id.feed_shoot_filter_panel;
      FeedFilterPanel feedShootFilterPanel = (FeedFilterPanel) rootView.findViewById(id);
      if (feedShootFilterPanel == null) {
        break missingId;
      }

      id = R.id.feed_shoot_info;
      TextView feedShootInfo = (TextView) rootView.findViewById(id);
      if (feedShootInfo == null) {
        break missingId;
      }

      id = R.id.feed_shoot_label_background;
      ConstraintLayout feedShootLabelBackground = (ConstraintLayout) rootView.findViewById(id);
      if (feedShootLabelBackground == null) {
        break missingId;
      }

      id = R.id.feed_shoot_label_div;
      // Like the guide arrow, this one is kept as plain View with no cast.
      View feedShootLabelDiv = rootView.findViewById(id);
      if (feedShootLabelDiv == null) {
        break missingId;
      }

      id = R.id.feed_shoot_label_image;
      ImageView feedShootLabelImage = (ImageView) rootView.findViewById(id);
      if (feedShootLabelImage == null) {
        break missingId;
      }

      id = R.id.feed_shoot_label_info;
      TextView feedShootLabelInfo = (TextView) rootView.findViewById(id);
      if (feedShootLabelInfo == null) {
        break missingId;
      }

      id = R.id.feed_shoot_label_light_arrow;
      ImageView feedShootLabelLightArrow = (ImageView) rootView.findViewById(id);
      if (feedShootLabelLightArrow == null) {
        break missingId;
      }

      id = R.id.feed_shoot_label_light_info;
      TextView feedShootLabelLightInfo = (TextView) rootView.findViewById(id);
      if (feedShootLabelLightInfo == null) {
        break missingId;
      }

      id = R.id.feed_shoot_label_light_title;
      TextView feedShootLabelLightTitle = (TextView) rootView.findViewById(id);
      if (feedShootLabelLightTitle == null) {
        break missingId;
      }

      id = R.id.feed_shoot_label_name;
      TextView feedShootLabelName = (TextView) rootView.findViewById(id);
      if (feedShootLabelName == null) {
        break missingId;
      }

      id = R.id.feed_shoot_label_select;
      ImageView feedShootLabelSelect = (ImageView) rootView.findViewById(id);
      if (feedShootLabelSelect == null) {
        break missingId;
      }

      id = R.id.feed_shoot_live_switch;
      ImageView feedShootLiveSwitch = (ImageView) rootView.findViewById(id);
      if (feedShootLiveSwitch == null) {
        break missingId;
      }

      id = R.id.feed_shoot_record_layout;
      ChatRecordLayout feedShootRecordLayout = (ChatRecordLayout) rootView.findViewById(id);
      if (feedShootRecordLayout == null) {
        break missingId;
      }

      id = R.id.feed_shoot_title_container;
      RelativeLayout feedShootTitleContainer = (RelativeLayout) rootView.findViewById(id);
      if (feedShootTitleContainer == null) {
        break missingId;
      }

      id = R.id.feed_shot_filter;
      ImageView feedShotFilter = (ImageView) rootView.findViewById(id);
      if (feedShotFilter == null) {
        break missingId;
      }

      id = R.id.feed_switch_effect;
      ImageView feedSwitchEffect = (ImageView) rootView.findViewById(id);
      if (feedSwitchEffect == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      FrameLayout permissionLayout = (FrameLayout) rootView.findViewById(id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.ring;
      // CircleImageView comes from an external library; the layout must declare that class for
      // this cast to succeed.
      CircleImageView ring = (CircleImageView) rootView.findViewById(id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.tvCameraPermission;
      TextView tvCameraPermission = (TextView) rootView.findViewById(id);
      if (tvCameraPermission == null) {
        break missingId;
      }

      id = R.id.tvMicPermission;
      TextView tvMicPermission = (TextView) rootView.findViewById(id);
      if (tvMicPermission == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters exactly; several share a type,
      // such as the TextViews and ImageViews, so swapping them would still compile but bind the
      // wrong views.
      return new FragmentFeedShootBinding((ConstraintLayout) rootView, container,
          feedPublishGuideArrow, feedPublishGuideText, feedPublishLabelGuide, feedShootBack,
          feedShootCameraSwitch, feedShootEffectPanel, feedShootFilterPanel, feedShootInfo,
          feedShootLabelBackground, feedShootLabelDiv, feedShootLabelImage, feedShootLabelInfo,
          feedShootLabelLightArrow, feedShootLabelLightInfo, feedShootLabelLightTitle,
          feedShootLabelName, feedShootLabelSelect, feedShootLiveSwitch, feedShootRecordLayout,
          feedShootTitleContainer, feedShotFilter, feedSwitchEffect, permissionLayout, ring,
          tvCameraPermission, tvMicPermission);
    }
    // Reached only through a break; rootView is non-null here because findViewById has already
    // been called on it.
    String missingId = rootView.getResources().getResourceName(id);
    // Message ends with the resource name, for example "Missing required view with ID: " followed
    // by the name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
