/*
 * Gives typed access to every view in the activity_match_result layout, so callers need no
 * repeated lookups. The layout can be inflated through either inflate overload, which hands the
 * root to bind. bind then finds the required children in a fixed order and passes them all to the
 * private constructor. All fields are final and set once. Once a binding exists, every field
 * refers to a view that was present in the tree. If any required child is missing, no binding is
 * built, and bind throws a NullPointerException that names the first ID it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityMatchResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root object here and to the public rootView field,
   * so both names refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Every public field from here on is non-null once construction succeeds, because bind only
   * reaches the constructor after each lookup has returned a view.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final LinearLayout changeTopicLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dislikeLayout;

  @NonNull
  public final LinearLayout endBtnLayout;

  @NonNull
  public final FrameLayout gotoChatLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LottieAnimationView ivClap;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LottieAnimationView ivLeftEyeBall;

  @NonNull
  public final LottieAnimationView ivLeftEyeWink;

  @NonNull
  public final ImageView ivLeftGender;

  @NonNull
  public final CircleImageView ivLeftHead;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LottieAnimationView ivRightEyeBall;

  @NonNull
  public final LottieAnimationView ivRightEyeWink;

  @NonNull
  public final ImageView ivRightGender;

  @NonNull
  public final CircleImageView ivRightHead;

  @NonNull
  public final ImageView ivRightTop;

  @NonNull
  public final LottieAnimationView ivStarFlow;

  @NonNull
  public final MaterialCardView leftFeedLayout;

  @NonNull
  public final LinearLayout leftUserLayout;

  @NonNull
  public final CommonVideoView leftVideoView;

  @NonNull
  public final MaterialCardView rightFeedLayout;

  @NonNull
  public final LinearLayout rightUserLayout;

  @NonNull
  public final CommonVideoView rightVideoView;

  /**
   * This is the root layout itself, not a child found by ID. It is the same object as rootView_,
   * so any change made through this field affects the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClapRemain;

  @NonNull
  public final TextView tvDislike;

  @NonNull
  public final TextView tvLeftLocation;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvRightLocation;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  /**
   * The constructor is private, so instances come only from bind, either directly or through
   * inflate. The argument order must match the call in bind exactly: many arguments share a type,
   * so swapping two of them would still compile but would leave fields pointing at the wrong
   * views.
   */
  private ActivityMatchResultBinding(@NonNull ConstraintLayout rootView_, @NonNull View bgView,
      @NonNull FrameLayout btnContainer, @NonNull LinearLayout changeTopicLayout,
      @NonNull FrameLayout container, @NonNull LinearLayout dislikeLayout,
      @NonNull LinearLayout endBtnLayout, @NonNull FrameLayout gotoChatLayout,
      @NonNull ImageView ivArrow, @NonNull LottieAnimationView ivClap, @NonNull ImageView ivLeft,
      @NonNull LottieAnimationView ivLeftEyeBall, @NonNull LottieAnimationView ivLeftEyeWink,
      @NonNull ImageView ivLeftGender, @NonNull CircleImageView ivLeftHead,
      @NonNull LottieAnimationView ivLoading, @NonNull ImageView ivRight,
      @NonNull LottieAnimationView ivRightEyeBall, @NonNull LottieAnimationView ivRightEyeWink,
      @NonNull ImageView ivRightGender, @NonNull CircleImageView ivRightHead,
      @NonNull ImageView ivRightTop, @NonNull LottieAnimationView ivStarFlow,
      @NonNull MaterialCardView leftFeedLayout, @NonNull LinearLayout leftUserLayout,
      @NonNull CommonVideoView leftVideoView, @NonNull MaterialCardView rightFeedLayout,
      @NonNull LinearLayout rightUserLayout, @NonNull CommonVideoView rightVideoView,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvClapRemain, @NonNull TextView tvDislike, @NonNull TextView tvLeftLocation,
      @NonNull TextView tvLeftName, @NonNull TextView tvLike, @NonNull TextView tvPercentage,
      @NonNull TextView tvRightLocation, @NonNull TextView tvRightName, @NonNull TextView tvTitle,
      @NonNull TextView tvTopic) {
    // Only assignments happen here. No view is configured, so listeners and content have to be set
    // by callers after binding.
    this.rootView_ = rootView_;
    this.bgView = bgView;
    this.btnContainer = btnContainer;
    this.changeTopicLayout = changeTopicLayout;
    this.container = container;
    this.dislikeLayout = dislikeLayout;
    this.endBtnLayout = endBtnLayout;
    this.gotoChatLayout = gotoChatLayout;
    this.ivArrow = ivArrow;
    this.ivClap = ivClap;
    this.ivLeft = ivLeft;
    this.ivLeftEyeBall = ivLeftEyeBall;
    this.ivLeftEyeWink = ivLeftEyeWink;
    this.ivLeftGender = ivLeftGender;
    this.ivLeftHead = ivLeftHead;
    this.ivLoading = ivLoading;
    this.ivRight = ivRight;
    this.ivRightEyeBall = ivRightEyeBall;
    this.ivRightEyeWink = ivRightEyeWink;
    this.ivRightGender = ivRightGender;
    this.ivRightHead = ivRightHead;
    this.ivRightTop = ivRightTop;
    this.ivStarFlow = ivStarFlow;
    this.leftFeedLayout = leftFeedLayout;
    this.leftUserLayout = leftUserLayout;
    this.leftVideoView = leftVideoView;
    this.rightFeedLayout = rightFeedLayout;
    this.rightUserLayout = rightUserLayout;
    this.rightVideoView = rightVideoView;
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvClapRemain = tvClapRemain;
    this.tvDislike = tvDislike;
    this.tvLeftLocation = tvLeftLocation;
    this.tvLeftName = tvLeftName;
    this.tvLike = tvLike;
    this.tvPercentage = tvPercentage;
    this.tvRightLocation = tvRightLocation;
    this.tvRightName = tvRightName;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the outermost view of the layout: the one that was inflated, or the one passed to
    // bind.
    return rootView_;
  }

  /**
   * Inflates with no parent. The inflater therefore builds no layout params from the root's
   * layout_* attributes until the view is added to some container.
   */
  @NonNull
  public static ActivityMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root and not the
    // parent. Passing parent still lets the inflater build layout params from the root's layout_*
    // attributes.
    View root = inflater.inflate(R.layout.activity_match_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required view is missing, the exception is thrown
    // while root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMatchResultBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break, it therefore names the view that was
    // not found.
    int id;
    // A labeled block serves as a single error exit. Any failed lookup breaks out to the throw
    // below and skips the constructor call at the end of the block.
    missingId: {
      id = R.id.bgView;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // ID. Its result is cast to the declared type on assignment, so a view of an unrelated class
      // under this ID fails with ClassCastException instead of reaching the null check.
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      FrameLayout btnContainer = rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.changeTopicLayout;
      LinearLayout changeTopicLayout = rootView.findViewById(id);
      if (changeTopicLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dislikeLayout;
      LinearLayout dislikeLayout = rootView.findViewById(id);
      if (dislikeLayout == null) {
        break missingId;
      }

      id = R.id.endBtnLayout;
      LinearLayout endBtnLayout = rootView.findViewById(id);
      if (endBtnLayout == null) {
        break missingId;
      }

      id = R.id.gotoChatLayout;
      FrameLayout gotoChatLayout = rootView.findViewById(id);
      if (gotoChatLayout == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivClap;
      LottieAnimationView ivClap = rootView.findViewById(id);
      if (ivClap == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivLeftEyeBall;
      LottieAnimationView ivLeftEyeBall = rootView.findViewById(id);
      if (ivLeftEyeBall == null) {
        break missingId;
      }

      id = R.id.ivLeftEyeWink;
      LottieAnimationView ivLeftEyeWink = rootView.findViewById(id);
      if (ivLeftEyeWink == null) {
        break missingId;
      }

      id = R.id.ivLeftGender;
      ImageView ivLeftGender = rootView.findViewById(id);
      if (ivLeftGender == null) {
        break missingId;
      }

      id = R.id.ivLeftHead;
      CircleImageView ivLeftHead = rootView.findViewById(id);
      if (ivLeftHead == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivRightEyeBall;
      LottieAnimationView ivRightEyeBall = rootView.findViewById(id);
      if (ivRightEyeBall == null) {
        break missingId;
      }

      id = R.id.ivRightEyeWink;
      LottieAnimationView ivRightEyeWink = rootView.findViewById(id);
      if (ivRightEyeWink == null) {
        break missingId;
      }

      id = R.id.ivRightGender;
      ImageView ivRightGender = rootView.findViewById(id);
      if (ivRightGender == null) {
        break missingId;
      }

      id = R.id.ivRightHead;
      CircleImageView ivRightHead = rootView.findViewById(id);
      if (ivRightHead == null) {
        break missingId;
      }

      id = R.id.ivRightTop;
      ImageView ivRightTop = rootView.findViewById(id);
      if (ivRightTop == null) {
        break missingId;
      }

      id = R.id.ivStarFlow;
      LottieAnimationView ivStarFlow = rootView.findViewById(id);
      if (ivStarFlow == null) {
        break missingId;
      }

      id = R.id.leftFeedLayout;
      MaterialCardView leftFeedLayout = rootView.findViewById(id);
      if (leftFeedLayout == null) {
        break missingId;
      }

      id = R.id.leftUserLayout;
      LinearLayout leftUserLayout = rootView.findViewById(id);
      if (leftUserLayout == null) {
        break missingId;
      }

      id = R.id.leftVideoView;
      CommonVideoView leftVideoView = rootView.findViewById(id);
      if (leftVideoView == null) {
        break missingId;
      }

      id = R.id.rightFeedLayout;
      MaterialCardView rightFeedLayout = rootView.findViewById(id);
      if (rightFeedLayout == null) {
        break missingId;
      }

      id = R.id.rightUserLayout;
      LinearLayout rightUserLayout = rootView.findViewById(id);
      if (rightUserLayout == null) {
        break missingId;
      }

      id = R.id.rightVideoView;
      CommonVideoView rightVideoView = rootView.findViewById(id);
      if (rightVideoView == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names, and the root takes its place in
      // that order as rootView. It needs no check because it is the method's own argument, not a
      // search result.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvClapRemain;
      TextView tvClapRemain = rootView.findViewById(id);
      if (tvClapRemain == null) {
        break missingId;
      }

      id = R.id.tvDislike;
      TextView tvDislike = rootView.findViewById(id);
      if (tvDislike == null) {
        break missingId;
      }

      id = R.id.tvLeftLocation;
      TextView tvLeftLocation = rootView.findViewById(id);
      if (tvLeftLocation == null) {
        break missingId;
      }

      id = R.id.tvLeftName;
      TextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = rootView.findViewById(id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvRightLocation;
      TextView tvRightLocation = rootView.findViewById(id);
      if (tvRightLocation == null) {
        break missingId;
      }

      id = R.id.tvRightName;
      TextView tvRightName = rootView.findViewById(id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last of the 39 child lookups. Reaching the return below means every one of
      // them found a view.
      id = R.id.tvTopic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      // The root appears twice in this call: first as the getRoot value, then as the rootView
      // field through the rootView_ local. Both are the same object.
      return new ActivityMatchResultBinding((ConstraintLayout) rootView, bgView, btnContainer,
          changeTopicLayout, container, dislikeLayout, endBtnLayout, gotoChatLayout, ivArrow, ivClap,
          ivLeft, ivLeftEyeBall, ivLeftEyeWink, ivLeftGender, ivLeftHead, ivLoading, ivRight,
          ivRightEyeBall, ivRightEyeWink, ivRightGender, ivRightHead, ivRightTop, ivStarFlow,
          leftFeedLayout, leftUserLayout, leftVideoView, rightFeedLayout, rightUserLayout,
          rightVideoView, rootView_, tvCancel, tvClapRemain, tvDislike, tvLeftLocation, tvLeftName,
          tvLike, tvPercentage, tvRightLocation, tvRightName, tvTitle, tvTopic);
    }
    // Reached only through a break. id still holds the ID of the failed lookup, and
    // getResourceName turns it into the package:type/entry form. For example, a missing tvTopic is
    // reported as a name ending in id/tvTopic rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. Later IDs are never checked, because the block is
    // left at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
