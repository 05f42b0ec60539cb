/*
 * Binds the views of the fragment_user_profile layout to typed, final fields so callers can reach
 * them without doing their own lookups. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated tree to bind. Both routes end in bind, which
 * fetches each required view by id and only then runs the private constructor. Because the
 * constructor is private, an instance exists only when every lookup succeeded, so each public
 * field holds a non-null view for as long as the binding lives. The root of the tree must be a
 * FrameLayout, since bind casts it to that type.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.badge.BadgeView;
import com.zenmerex.vchat.widget.viewpager.MainViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * The only state is the set of view references, each set once in the constructor. They point at
 * the views inside the inflated tree, so a change made through a field shows up in the layout at
 * once.
 */
public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, narrowed
   * to FrameLayout by the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final TextView beLikeUnread;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View divideView1;

  @NonNull
  public final TextView fansUnread;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Typed as CircleImageView, so the element with id ivAvatar must be that class or a subclass.
   * Otherwise the lookup in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivProfileBirthday;

  @NonNull
  public final ImageView ivProfileCity;

  @NonNull
  public final ImageView ivProfileFeedTab;

  @NonNull
  public final ImageView ivProfileInfo;

  @NonNull
  public final ImageView ivProfileLabelTab;

  @NonNull
  public final ImageView ivProfileNikeName;

  @NonNull
  public final ImageView ivProfileWork;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ConstraintLayout likeCountContainer;

  /**
   * Held as a plain View, so only View methods such as setOnClickListener are available through it
   * without a cast.
   */
  @NonNull
  public final View myBeLikeClick;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides that whole set.
   */
  @NonNull
  public final Group myBeLikeGroup;

  @NonNull
  public final View myFansClick;

  @NonNull
  public final Group myFansGroup;

  @NonNull
  public final View myFeedBeLikeClick;

  @NonNull
  public final Group myFeedBeLikeGroup;

  @NonNull
  public final View myFollowClick;

  @NonNull
  public final Group myFollowGroup;

  @NonNull
  public final Group myLikeGroup;

  @NonNull
  public final View myMyLikeClick;

  /**
   * A RecyclerView displays nothing until an adapter and a layout manager are set on it. This
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView myProfileBtnList;

  @NonNull
  public final TextView profileBirthdayContent;

  @NonNull
  public final TextView profileCityContent;

  @NonNull
  public final TextView profileCityNikeName;

  @NonNull
  public final TextView profileFeedTab;

  @NonNull
  public final TextView profileLabelTab;

  @NonNull
  public final ImageView profileSex;

  /**
   * Typed as plain View although its name starts with tv, so TextView methods are not available on
   * it without a cast.
   */
  @NonNull
  public final View tvBeLikeAnchor;

  @NonNull
  public final TextView tvBeLikeCount;

  @NonNull
  public final TextView tvBeLikeText;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final View tvMyFansAnchor;

  @NonNull
  public final TextView tvMyFansCount;

  @NonNull
  public final TextView tvMyFansText;

  @NonNull
  public final TextView tvMyFeedBeLikeCount;

  @NonNull
  public final TextView tvMyFeedBeLikeText;

  @NonNull
  public final TextView tvMyFollowCount;

  @NonNull
  public final TextView tvMyFollowText;

  @NonNull
  public final TextView tvMyLikeCount;

  @NonNull
  public final TextView tvMyLikeText;

  @NonNull
  public final TextView tvName;

  /**
   * An ImageView despite the tv prefix, so text setters do not exist on it.
   */
  @NonNull
  public final ImageView tvQrCode;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final MainViewPager viewPager;

  private FragmentUserProfileBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull BadgeView badgeView, @NonNull TextView beLikeUnread,
      @NonNull FrameLayout contentRoot, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View divideView1, @NonNull TextView fansUnread,
      @NonNull ConstraintLayout headerLayout, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivProfileBirthday, @NonNull ImageView ivProfileCity,
      @NonNull ImageView ivProfileFeedTab, @NonNull ImageView ivProfileInfo,
      @NonNull ImageView ivProfileLabelTab, @NonNull ImageView ivProfileNikeName,
      @NonNull ImageView ivProfileWork, @NonNull ImageView ivSetting, @NonNull ImageView ivSex,
      @NonNull ConstraintLayout likeCountContainer, @NonNull View myBeLikeClick,
      @NonNull Group myBeLikeGroup, @NonNull View myFansClick, @NonNull Group myFansGroup,
      @NonNull View myFeedBeLikeClick, @NonNull Group myFeedBeLikeGroup,
      @NonNull View myFollowClick, @NonNull Group myFollowGroup, @NonNull Group myLikeGroup,
      @NonNull View myMyLikeClick, @NonNull RecyclerView myProfileBtnList,
      @NonNull TextView profileBirthdayContent, @NonNull TextView profileCityContent,
      @NonNull TextView profileCityNikeName, @NonNull TextView profileFeedTab,
      @NonNull TextView profileLabelTab, @NonNull ImageView profileSex,
      @NonNull View tvBeLikeAnchor, @NonNull TextView tvBeLikeCount,
      @NonNull TextView tvBeLikeText, @NonNull TextView tvDesc, @NonNull TextView tvId,
      @NonNull TextView tvIntroduction, @NonNull View tvMyFansAnchor,
      @NonNull TextView tvMyFansCount, @NonNull TextView tvMyFansText,
      @NonNull TextView tvMyFeedBeLikeCount, @NonNull TextView tvMyFeedBeLikeText,
      @NonNull TextView tvMyFollowCount, @NonNull TextView tvMyFollowText,
      @NonNull TextView tvMyLikeCount, @NonNull TextView tvMyLikeText, @NonNull TextView tvName,
      @NonNull ImageView tvQrCode, @NonNull TextView tvTitleName,
      @NonNull MainViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.badgeView = badgeView;
    this.beLikeUnread = beLikeUnread;
    this.contentRoot = contentRoot;
    this.coordinatorLayout = coordinatorLayout;
    this.divideView1 = divideView1;
    this.fansUnread = fansUnread;
    this.headerLayout = headerLayout;
    this.ivAvatar = ivAvatar;
    this.ivProfileBirthday = ivProfileBirthday;
    this.ivProfileCity = ivProfileCity;
    this.ivProfileFeedTab = ivProfileFeedTab;
    this.ivProfileInfo = ivProfileInfo;
    this.ivProfileLabelTab = ivProfileLabelTab;
    this.ivProfileNikeName = ivProfileNikeName;
    this.ivProfileWork = ivProfileWork;
    this.ivSetting = ivSetting;
    this.ivSex = ivSex;
    this.likeCountContainer = likeCountContainer;
    this.myBeLikeClick = myBeLikeClick;
    this.myBeLikeGroup = myBeLikeGroup;
    this.myFansClick = myFansClick;
    this.myFansGroup = myFansGroup;
    this.myFeedBeLikeClick = myFeedBeLikeClick;
    this.myFeedBeLikeGroup = myFeedBeLikeGroup;
    this.myFollowClick = myFollowClick;
    this.myFollowGroup = myFollowGroup;
    this.myLikeGroup = myLikeGroup;
    this.myMyLikeClick = myMyLikeClick;
    this.myProfileBtnList = myProfileBtnList;
    this.profileBirthdayContent = profileBirthdayContent;
    this.profileCityContent = profileCityContent;
    this.profileCityNikeName = profileCityNikeName;
    this.profileFeedTab = profileFeedTab;
    this.profileLabelTab = profileLabelTab;
    this.profileSex = profileSex;
    this.tvBeLikeAnchor = tvBeLikeAnchor;
    this.tvBeLikeCount = tvBeLikeCount;
    this.tvBeLikeText = tvBeLikeText;
    this.tvDesc = tvDesc;
    this.tvId = tvId;
    this.tvIntroduction = tvIntroduction;
    this.tvMyFansAnchor = tvMyFansAnchor;
    this.tvMyFansCount = tvMyFansCount;
    this.tvMyFansText = tvMyFansText;
    this.tvMyFeedBeLikeCount = tvMyFeedBeLikeCount;
    this.tvMyFeedBeLikeText = tvMyFeedBeLikeText;
    this.tvMyFollowCount = tvMyFollowCount;
    this.tvMyFollowText = tvMyFollowText;
    this.tvMyLikeCount = tvMyLikeCount;
    this.tvMyLikeText = tvMyLikeText;
    this.tvName = tvName;
    this.tvQrCode = tvQrCode;
    this.tvTitleName = tvTitleName;
    this.viewPager = viewPager;
  }

  /**
   * Meets the ViewBinding contract with the narrower return type FrameLayout, so callers get the
   * root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing from which to build layout params for the root, and
   * nothing is attached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root from it. Attaching is
    // left to the explicit addView below because inflate returns the parent instead of the
    // layout's own root when asked to attach, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks a required id, bind throws here. When attachToParent was true,
    // the root has by then already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, not only one made by inflate above. findViewById
   * searches rootView and its descendants and returns the first match, so if an id occurs twice
   * only the view found first is bound.
   */
  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Any failed lookup leaves the labeled block through break and skips the constructor call. The
    // only normal exit is the return at the block's end, so reaching the code after the block
    // means some lookup returned null.
    missingId: {
      // id is set before each lookup, not after, so at a break it still holds the id that failed.
      // The uninitialized declaration above compiles because every path leaving the block by break
      // assigns id first.
      id = R.id.appbar;
      // findViewById is generic and casts its result to the declared type. A view of the wrong
      // class under this id therefore throws ClassCastException here instead of reaching the
      // missing-view error.
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.badge_view;
      BadgeView badgeView = rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.be_like_unread;
      TextView beLikeUnread = rootView.findViewById(id);
      if (beLikeUnread == null) {
        break missingId;
      }

      id = R.id.content_root;
      FrameLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.divide_view1;
      View divideView1 = rootView.findViewById(id);
      if (divideView1 == null) {
        break missingId;
      }

      id = R.id.fans_unread;
      TextView fansUnread = rootView.findViewById(id);
      if (fansUnread == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_profile_birthday;
      ImageView ivProfileBirthday = rootView.findViewById(id);
      if (ivProfileBirthday == null) {
        break missingId;
      }

      id = R.id.iv_profile_city;
      ImageView ivProfileCity = rootView.findViewById(id);
      if (ivProfileCity == null) {
        break missingId;
      }

      id = R.id.iv_profile_feed_tab;
      ImageView ivProfileFeedTab = rootView.findViewById(id);
      if (ivProfileFeedTab == null) {
        break missingId;
      }

      id = R.id.iv_profile_info;
      ImageView ivProfileInfo = rootView.findViewById(id);
      if (ivProfileInfo == null) {
        break missingId;
      }

      id = R.id.iv_profile_label_tab;
      ImageView ivProfileLabelTab = rootView.findViewById(id);
      if (ivProfileLabelTab == null) {
        break missingId;
      }

      id = R.id.iv_profile_nikeName;
      ImageView ivProfileNikeName = rootView.findViewById(id);
      if (ivProfileNikeName == null) {
        break missingId;
      }

      id = R.id.iv_profile_work;
      ImageView ivProfileWork = rootView.findViewById(id);
      if (ivProfileWork == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.like_count_container;
      ConstraintLayout likeCountContainer = rootView.findViewById(id);
      if (likeCountContainer == null) {
        break missingId;
      }

      id = R.id.my_be_like_click;
      View myBeLikeClick = rootView.findViewById(id);
      if (myBeLikeClick == null) {
        break missingId;
      }

      id = R.id.my_be_like_group;
      Group myBeLikeGroup = rootView.findViewById(id);
      if (myBeLikeGroup == null) {
        break missingId;
      }

      id = R.id.my_fans_click;
      View myFansClick = rootView.findViewById(id);
      if (myFansClick == null) {
        break missingId;
      }

      id = R.id.my_fans_group;
      Group myFansGroup = rootView.findViewById(id);
      if (myFansGroup == null) {
        break missingId;
      }

      id = R.id.my_feed_be_like_click;
      View myFeedBeLikeClick = rootView.findViewById(id);
      if (myFeedBeLikeClick == null) {
        break missingId;
      }

      id = R.id.my_feed_be_like_group;
      Group myFeedBeLikeGroup = rootView.findViewById(id);
      if (myFeedBeLikeGroup == null) {
        break missingId;
      }

      id = R.id.my_follow_click;
      View myFollowClick = rootView.findViewById(id);
      if (myFollowClick == null) {
        break missingId;
      }

      id = R.id.my_follow_group;
      Group myFollowGroup = rootView.findViewById(id);
      if (myFollowGroup == null) {
        break missingId;
      }

      id = R.id.my_like_group;
      Group myLikeGroup = rootView.findViewById(id);
      if (myLikeGroup == null) {
        break missingId;
      }

      id = R.id.my_my_like_click;
      View myMyLikeClick = rootView.findViewById(id);
      if (myMyLikeClick == null) {
        break missingId;
      }

      id = R.id.my_profile_btn_list;
      RecyclerView myProfileBtnList = rootView.findViewById(id);
      if (myProfileBtnList == null) {
        break missingId;
      }

      id = R.id.profile_birthday_content;
      TextView profileBirthdayContent = rootView.findViewById(id);
      if (profileBirthdayContent == null) {
        break missingId;
      }

      id = R.id.profile_city_content;
      TextView profileCityContent = rootView.findViewById(id);
      if (profileCityContent == null) {
        break missingId;
      }

      id = R.id.profile_city_nikeName;
      TextView profileCityNikeName = rootView.findViewById(id);
      if (profileCityNikeName == null) {
        break missingId;
      }

      id = R.id.profile_feed_tab;
      TextView profileFeedTab = rootView.findViewById(id);
      if (profileFeedTab == null) {
        break missingId;
      }

      id = R.id.profile_label_tab;
      TextView profileLabelTab = rootView.findViewById(id);
      if (profileLabelTab == null) {
        break missingId;
      }

      id = R.id.profile_sex;
      ImageView profileSex = rootView.findViewById(id);
      if (profileSex == null) {
        break missingId;
      }

      id = R.id.tv_be_like_anchor;
      View tvBeLikeAnchor = rootView.findViewById(id);
      if (tvBeLikeAnchor == null) {
        break missingId;
      }

      id = R.id.tv_be_like_count;
      TextView tvBeLikeCount = rootView.findViewById(id);
      if (tvBeLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_be_like_text;
      TextView tvBeLikeText = rootView.findViewById(id);
      if (tvBeLikeText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvIntroduction;
      TextView tvIntroduction = rootView.findViewById(id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_my_fans_anchor;
      View tvMyFansAnchor = rootView.findViewById(id);
      if (tvMyFansAnchor == null) {
        break missingId;
      }

      id = R.id.tv_my_fans_count;
      TextView tvMyFansCount = rootView.findViewById(id);
      if (tvMyFansCount == null) {
        break missingId;
      }

      id = R.id.tv_my_fans_text;
      TextView tvMyFansText = rootView.findViewById(id);
      if (tvMyFansText == null) {
        break missingId;
      }

      id = R.id.tv_my_feed_be_like_count;
      TextView tvMyFeedBeLikeCount = rootView.findViewById(id);
      if (tvMyFeedBeLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_my_feed_be_like_text;
      TextView tvMyFeedBeLikeText = rootView.findViewById(id);
      if (tvMyFeedBeLikeText == null) {
        break missingId;
      }

      id = R.id.tv_my_follow_count;
      TextView tvMyFollowCount = rootView.findViewById(id);
      if (tvMyFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_my_follow_text;
      TextView tvMyFollowText = rootView.findViewById(id);
      if (tvMyFollowText == null) {
        break missingId;
      }

      id = R.id.tv_my_like_count;
      TextView tvMyLikeCount = rootView.findViewById(id);
      if (tvMyLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_my_like_text;
      TextView tvMyLikeText = rootView.findViewById(id);
      if (tvMyLikeText == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so only the first absent id is reported. If both tv_name
      // and viewPager were missing, the exception would name tv_name and viewPager would never be
      // searched.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQrCode;
      ImageView tvQrCode = rootView.findViewById(id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // This is the last lookup. Once it passes, all required views are non-null and construction
      // can no longer fail for a missing view.
      MainViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a FrameLayout. Any other root type throws
      // ClassCastException here, after all the lookups have already succeeded.
      return new FragmentUserProfileBinding((FrameLayout) rootView, appbar, badgeView, beLikeUnread,
          contentRoot, coordinatorLayout, divideView1, fansUnread, headerLayout, ivAvatar,
          ivProfileBirthday, ivProfileCity, ivProfileFeedTab, ivProfileInfo, ivProfileLabelTab,
          ivProfileNikeName, ivProfileWork, ivSetting, ivSex, likeCountContainer, myBeLikeClick,
          myBeLikeGroup, myFansClick, myFansGroup, myFeedBeLikeClick, myFeedBeLikeGroup,
          myFollowClick, myFollowGroup, myLikeGroup, myMyLikeClick, myProfileBtnList,
          profileBirthdayContent, profileCityContent, profileCityNikeName, profileFeedTab,
          profileLabelTab, profileSex, tvBeLikeAnchor, tvBeLikeCount, tvBeLikeText, tvDesc, tvId,
          tvIntroduction, tvMyFansAnchor, tvMyFansCount, tvMyFansText, tvMyFeedBeLikeCount,
          tvMyFeedBeLikeText, tvMyFollowCount, tvMyFollowText, tvMyLikeCount, tvMyLikeText, tvName,
          tvQrCode, tvTitleName, viewPager);
    }
    // getResourceName gives the qualified form package:type/entry, for example
    // "com.zenmerex.vchat:id/appbar". It throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the qualified name, for example "Missing required view with ID:
    // com.zenmerex.vchat:id/appbar". Callers get either a complete binding or this exception,
    // never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
