/*
 * Binds the views of one inflated layout (activity_user_profile) to typed, final references, so
 * callers read fields instead of searching the view tree. A caller gets an instance through one of
 * the inflate methods, which inflate the layout and hand its root to bind, or calls bind directly
 * on a root it already has. bind looks up each required view by ID in a fixed sequence and casts
 * it to its declared type. Only when every lookup succeeds does it call the private constructor,
 * which stores the references. If any view is absent, bind throws instead of returning a partly
 * filled object.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.badge.BadgeView;
import com.zenmerex.vchat.widget.viewpager.MainViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot is the one ViewBinding method implemented here. Each public field holds one view from
 * the layout. The constructor is private and is reached only from bind after every null check has
 * passed, so no public field of a constructed instance is null. The fields are final, so they keep
 * pointing at the views found at bind time even if views are later removed or replaced at runtime.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
    /**
     * The public fields are sorted by name, and bind looks them up and passes them to the
     * constructor in that same sequence. Keep the three in step: the constructor is positional and
     * many parameters share a type (TextView, ImageView, View), so a swapped argument would still
     * compile and silently bind a field to the wrong view.
     */
    public final AppBarLayout appBar;
    public final BadgeView badgeView;
    /**
     * beLikeUnread and fansUnread are plain TextViews; this class only requires that they exist
     * and never reads or changes their text or visibility.
     */
    public final TextView beLikeUnread;
    /**
     * Declared as plain View, like coverView, divideView1, the three click views and the two
     * anchor views. bind assigns these without a cast, so the layout may use any view class under
     * their IDs. Callers get only View methods, such as click listeners and visibility, unless
     * they cast themselves.
     */
    public final View bgButton;
    /**
     * Declared as a FrameLayout, not a button class. The element with this ID must be a
     * FrameLayout or a subclass, and clicks on it go through the ordinary View listener API.
     */
    public final FrameLayout btnAddFriend;
    public final TextView btnStartChat;
    public final LinearLayout contentContainer;
    public final CoordinatorLayout coordinatorLayout;
    public final View coverView;
    public final View divideView1;
    public final TextView fansUnread;
    public final ConstraintLayout headerLayout;
    /**
     * CircleImageView is an ImageView subclass from the circleimageview library that draws its
     * image clipped to a circle, so callers can set images on it as on any ImageView.
     */
    public final CircleImageView ivAvatar;
    public final ImageView ivBack;
    public final ImageView ivCloseHint;
    public final ImageView ivProfileBirthday;
    public final ImageView ivProfileCity;
    public final ImageView ivProfileFeedTab;
    public final ImageView ivProfileInfo;
    public final ImageView ivProfileLabelTab;
    public final ImageView ivProfileNikeName;
    public final ImageView ivProfileWork;
    public final ImageView ivSetting;
    public final ImageView ivUserSex;
    public final FrameLayout layoutTitle;
    public final ConstraintLayout likeCountContainer;
    /**
     * Each of the three click views sits beside a Group with the same prefix. bind treats every
     * one of them as an independent required view and checks no relation between a click view and
     * its Group.
     */
    public final View myBeLikeClick;
    /**
     * A ConstraintLayout Group, like myFansGroup and myFeedBeLikeGroup. Setting a Group's
     * visibility applies it to every view the Group references in the layout. Hiding a group
     * therefore hides the views it lists, not a container around them.
     */
    public final Group myBeLikeGroup;
    public final View myFansClick;
    public final Group myFansGroup;
    public final View myFeedBeLikeClick;
    public final Group myFeedBeLikeGroup;
    public final TextView profileBirthdayContent;
    public final TextView profileCityContent;
    public final TextView profileCityNikeName;
    public final TextView profileFeedTab;
    public final TextView profileLabelTab;
    public final ConstraintLayout tabContainer;
    public final TextView tvAlreadyBlacklist;
    public final View tvBeLikeAnchor;
    public final TextView tvBeLikeCount;
    public final TextView tvBeLikeText;
    public final TextView tvDesc;
    public final TextView tvDisplayName;
    public final TextView tvHint;
    public final TextView tvIntroduction;
    public final View tvMyFansAnchor;
    public final TextView tvMyFansCount;
    public final TextView tvMyFansText;
    public final TextView tvMyFeedBeLikeCount;
    public final TextView tvMyFeedBeLikeText;
    public final TextView tvOfficialName;
    /**
     * MainViewPager is a project type, and bind casts the view found under R.id.viewPager to it.
     * That element must be a MainViewPager or a subclass. It is the last lookup in bind, so it is
     * reached only after every other view has been found.
     */
    public final MainViewPager viewPager;
    /**
     * The layout's top view, kept private and exposed only through getRoot. bind casts the view it
     * receives to FrameLayout, so the layout's root element must be a FrameLayout or a subclass.
     */
    private final FrameLayout rootView;

    /**
     * Private, so the only way in is bind after every lookup has succeeded. It only stores
     * references and does no lookups, casts or checks of its own, so the non-null guarantee for
     * the fields rests entirely on bind.
     */
    private ActivityUserProfileBinding(FrameLayout rootView, AppBarLayout appBar, BadgeView badgeView, TextView beLikeUnread, View bgButton, FrameLayout btnAddFriend, TextView btnStartChat, LinearLayout contentContainer, CoordinatorLayout coordinatorLayout, View coverView, View divideView1, TextView fansUnread, ConstraintLayout headerLayout, CircleImageView ivAvatar, ImageView ivBack, ImageView ivCloseHint, ImageView ivProfileBirthday, ImageView ivProfileCity, ImageView ivProfileFeedTab, ImageView ivProfileInfo, ImageView ivProfileLabelTab, ImageView ivProfileNikeName, ImageView ivProfileWork, ImageView ivSetting, ImageView ivUserSex, FrameLayout layoutTitle, ConstraintLayout likeCountContainer, View myBeLikeClick, Group myBeLikeGroup, View myFansClick, Group myFansGroup, View myFeedBeLikeClick, Group myFeedBeLikeGroup, TextView profileBirthdayContent, TextView profileCityContent, TextView profileCityNikeName, TextView profileFeedTab, TextView profileLabelTab, ConstraintLayout tabContainer, TextView tvAlreadyBlacklist, View tvBeLikeAnchor, TextView tvBeLikeCount, TextView tvBeLikeText, TextView tvDesc, TextView tvDisplayName, TextView tvHint, TextView tvIntroduction, View tvMyFansAnchor, TextView tvMyFansCount, TextView tvMyFansText, TextView tvMyFeedBeLikeCount, TextView tvMyFeedBeLikeText, TextView tvOfficialName, MainViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.badgeView = badgeView;
        this.beLikeUnread = beLikeUnread;
        this.bgButton = bgButton;
        this.btnAddFriend = btnAddFriend;
        this.btnStartChat = btnStartChat;
        this.contentContainer = contentContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.coverView = coverView;
        this.divideView1 = divideView1;
        this.fansUnread = fansUnread;
        this.headerLayout = headerLayout;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivCloseHint = ivCloseHint;
        this.ivProfileBirthday = ivProfileBirthday;
        this.ivProfileCity = ivProfileCity;
        this.ivProfileFeedTab = ivProfileFeedTab;
        this.ivProfileInfo = ivProfileInfo;
        this.ivProfileLabelTab = ivProfileLabelTab;
        this.ivProfileNikeName = ivProfileNikeName;
        this.ivProfileWork = ivProfileWork;
        this.ivSetting = ivSetting;
        this.ivUserSex = ivUserSex;
        this.layoutTitle = layoutTitle;
        this.likeCountContainer = likeCountContainer;
        this.myBeLikeClick = myBeLikeClick;
        this.myBeLikeGroup = myBeLikeGroup;
        this.myFansClick = myFansClick;
        this.myFansGroup = myFansGroup;
        this.myFeedBeLikeClick = myFeedBeLikeClick;
        this.myFeedBeLikeGroup = myFeedBeLikeGroup;
        this.profileBirthdayContent = profileBirthdayContent;
        this.profileCityContent = profileCityContent;
        this.profileCityNikeName = profileCityNikeName;
        this.profileFeedTab = profileFeedTab;
        this.profileLabelTab = profileLabelTab;
        this.tabContainer = tabContainer;
        this.tvAlreadyBlacklist = tvAlreadyBlacklist;
        this.tvBeLikeAnchor = tvBeLikeAnchor;
        this.tvBeLikeCount = tvBeLikeCount;
        this.tvBeLikeText = tvBeLikeText;
        this.tvDesc = tvDesc;
        this.tvDisplayName = tvDisplayName;
        this.tvHint = tvHint;
        this.tvIntroduction = tvIntroduction;
        this.tvMyFansAnchor = tvMyFansAnchor;
        this.tvMyFansCount = tvMyFansCount;
        this.tvMyFansText = tvMyFansText;
        this.tvMyFeedBeLikeCount = tvMyFeedBeLikeCount;
        this.tvMyFeedBeLikeText = tvMyFeedBeLikeText;
        this.tvOfficialName = tvOfficialName;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same view that was passed to bind. The return type narrows View to FrameLayout
     * through a covariant override, so callers can place the root in a window or parent, or use
     * FrameLayout methods, without casting.
     */
    @Override // g.l.a
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and does not attach the result. With a null parent, LayoutInflater
     * cannot build layout params for the root, so the root element's layout_ attributes are not
     * applied. The caller must add the returned root to a window or container for any of these
     * views to show.
     */
    public static ActivityUserProfileBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so this path never reaches
        // parent.addView.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With attachToParent true and a null
     * parent, parent.addView throws NullPointerException.
     */
    public static ActivityUserProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when the caller asked to attach. With true,
        // LayoutInflater.inflate returns the parent instead of the inflated layout, and bind would
        // then search and cast the wrong view. A non-null parent still lets the inflater build
        // layout params for the root from it, so the later addView keeps the sizes from the XML.
        View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
        if (attachToParent) {
            // Attachment happens before bind runs. If bind then throws because a required view is
            // missing, the root has already been added to parent and stays there.
            parent.addView(root);
        }
        // Binds the inflated root, not parent, so every lookup searches only this layout's tree.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout, or at least a FrameLayout whose tree holds every
     * listed ID. The lookups run in a fixed sequence, and at the first null the nesting falls
     * straight through to the throw, so later views are never searched. A null rootView fails at
     * the first findViewById call with a plain NullPointerException, not the named-view message.
     */
    public static ActivityUserProfileBinding bind(View rootView) {
        // id is set to each view's ID just before that view's lookup. When a lookup returns null,
        // id still holds the missing view's ID, and the final throw can name it. Example: app_bar
        // and badge_view are found, but be_like_unread is missing. id was last set to
        // R.id.be_like_unread, that if fails, control drops to the end, and the message reports
        // be_like_unread's resource name.
        int id = R.id.app_bar;
        // findViewById searches rootView and its descendants by ID and returns a match or null.
        // The cast is checked at runtime, so a view under this ID whose class is not AppBarLayout
        // raises ClassCastException here rather than the missing-view message.
        AppBarLayout appBar = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        // Each if guards one required view, and its body holds the next lookup. The return at the
        // center is reached only when all 53 lookups return non-null.
        if (appBar != null) {
            id = R.id.badge_view;
            BadgeView badgeView = (BadgeView) rootView.findViewById(R.id.badge_view);
            if (badgeView != null) {
                id = R.id.be_like_unread;
                TextView beLikeUnread = (TextView) rootView.findViewById(R.id.be_like_unread);
                if (beLikeUnread != null) {
                    id = R.id.bgButton;
                    // No cast here: the declared type is View, so any view class under
                    // R.id.bgButton passes, and only a missing ID can make this step fail.
                    View bgButton = rootView.findViewById(R.id.bgButton);
                    if (bgButton != null) {
                        id = R.id.btnAddFriend;
                        FrameLayout btnAddFriend = (FrameLayout) rootView.findViewById(R.id.btnAddFriend);
                        if (btnAddFriend != null) {
                            id = R.id.btn_start_chat;
                            TextView btnStartChat = (TextView) rootView.findViewById(R.id.btn_start_chat);
                            if (btnStartChat != null) {
                                id = R.id.content_container;
                                LinearLayout contentContainer = (LinearLayout) rootView.findViewById(R.id.content_container);
                                if (contentContainer != null) {
                                    id = R.id.coordinator_layout;
                                    // The coordinator layout and the app bar are required like
                                    // every other view. bind does not check that one is nested
                                    // inside the other, only that both IDs resolve to views of the
                                    // declared classes.
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinator_layout);
                                    if (coordinatorLayout != null) {
                                        id = R.id.coverView;
                                        View coverView = rootView.findViewById(R.id.coverView);
                                        if (coverView != null) {
                                            id = R.id.divide_view1;
                                            View divideView1 = rootView.findViewById(R.id.divide_view1);
                                            if (divideView1 != null) {
                                                id = R.id.fans_unread;
                                                TextView fansUnread = (TextView) rootView.findViewById(R.id.fans_unread);
                                                if (fansUnread != null) {
                                                    id = R.id.header_layout;
                                                    ConstraintLayout headerLayout = (ConstraintLayout) rootView.findViewById(R.id.header_layout);
                                                    if (headerLayout != null) {
                                                        id = R.id.ivAvatar;
                                                        // Cast to CircleImageView, so a plain ImageView
                                                        // under R.id.ivAvatar fails here with
                                                        // ClassCastException, even though an ImageView would
                                                        // be enough for most image calls.
                                                        CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(R.id.ivAvatar);
                                                        if (ivAvatar != null) {
                                                            id = R.id.ivBack;
                                                            ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
                                                            if (ivBack != null) {
                                                                id = R.id.iv_close_hint;
                                                                ImageView ivCloseHint = (ImageView) rootView.findViewById(R.id.iv_close_hint);
                                                                if (ivCloseHint != null) {
                                                                    id = R.id.iv_profile_birthday;
                                                                    ImageView ivProfileBirthday = (ImageView) rootView.findViewById(R.id.iv_profile_birthday);
                                                                    if (ivProfileBirthday != null) {
                                                                        id = R.id.iv_profile_city;
                                                                        ImageView ivProfileCity = (ImageView) rootView.findViewById(R.id.iv_profile_city);
                                                                        if (ivProfileCity != null) {
                                                                            id = R.id.iv_profile_feed_tab;
                                                                            ImageView ivProfileFeedTab = (ImageView) rootView.findViewById(R.id.iv_profile_feed_tab);
                                                                            if (ivProfileFeedTab != null) {
                                                                                id = R.id.iv_profile_info;
                                                                                ImageView ivProfileInfo = (ImageView) rootView.findViewById(R.id.iv_profile_info);
                                                                                if (ivProfileInfo != null) {
                                                                                    id = R.id.iv_profile_label_tab;
                                                                                    ImageView ivProfileLabelTab = (ImageView) rootView.findViewById(R.id.iv_profile_label_tab);
                                                                                    if (ivProfileLabelTab != null) {
                                                                                        // Some resource names here, such as
                                                                                        // iv_profile_nikeName and profile_city_nikeName, mix
                                                                                        // underscores with a capital letter. The R.id
                                                                                        // constants carry those exact names, so renaming an
                                                                                        // ID in the layout XML means updating the reference
                                                                                        // here, or this class no longer compiles.
                                                                                        id = R.id.iv_profile_nikeName;
                                                                                        ImageView ivProfileNikeName = (ImageView) rootView.findViewById(R.id.iv_profile_nikeName);
                                                                                        if (ivProfileNikeName != null) {
                                                                                            id = R.id.iv_profile_work;
                                                                                            ImageView ivProfileWork = (ImageView) rootView.findViewById(R.id.iv_profile_work);
                                                                                            if (ivProfileWork != null) {
                                                                                                id = R.id.ivSetting;
                                                                                                ImageView ivSetting = (ImageView) rootView.findViewById(R.id.ivSetting);
                                                                                                if (ivSetting != null) {
                                                                                                    id = R.id.iv_user_sex;
                                                                                                    ImageView ivUserSex = (ImageView) rootView.findViewById(R.id.iv_user_sex);
                                                                                                    if (ivUserSex != null) {
                                                                                                        id = R.id.layout_title;
                                                                                                        FrameLayout layoutTitle = (FrameLayout) rootView.findViewById(R.id.layout_title);
                                                                                                        if (layoutTitle != null) {
                                                                                                            id = R.id.like_count_container;
                                                                                                            ConstraintLayout likeCountContainer = (ConstraintLayout) rootView.findViewById(R.id.like_count_container);
                                                                                                            if (likeCountContainer != null) {
                                                                                                                id = R.id.my_be_like_click;
                                                                                                                View myBeLikeClick = rootView.findViewById(R.id.my_be_like_click);
                                                                                                                if (myBeLikeClick != null) {
                                                                                                                    id = R.id.my_be_like_group;
                                                                                                                    // Group is a helper view, but findViewById finds it
                                                                                                                    // like any other child. It must appear in this
                                                                                                                    // layout under this ID, or bind fails at this step.
                                                                                                                    Group myBeLikeGroup = (Group) rootView.findViewById(R.id.my_be_like_group);
                                                                                                                    if (myBeLikeGroup != null) {
                                                                                                                        id = R.id.my_fans_click;
                                                                                                                        View myFansClick = rootView.findViewById(R.id.my_fans_click);
                                                                                                                        if (myFansClick != null) {
                                                                                                                            id = R.id.my_fans_group;
                                                                                                                            Group myFansGroup = (Group) rootView.findViewById(R.id.my_fans_group);
                                                                                                                            if (myFansGroup != null) {
                                                                                                                                id = R.id.my_feed_be_like_click;
                                                                                                                                View myFeedBeLikeClick = rootView.findViewById(R.id.my_feed_be_like_click);
                                                                                                                                if (myFeedBeLikeClick != null) {
                                                                                                                                    id = R.id.my_feed_be_like_group;
                                                                                                                                    Group myFeedBeLikeGroup = (Group) rootView.findViewById(R.id.my_feed_be_like_group);
                                                                                                                                    // Nesting is the only control flow here: there are
                                                                                                                                    // no loops and no early returns. Adding a required
                                                                                                                                    // view means one more nested lookup, plus a matching
                                                                                                                                    // field, constructor parameter, assignment and
                                                                                                                                    // argument, all at the same position in the
                                                                                                                                    // sequence.
                                                                                                                                    if (myFeedBeLikeGroup != null) {
                                                                                                                                        id = R.id.profile_birthday_content;
                                                                                                                                        TextView profileBirthdayContent = (TextView) rootView.findViewById(R.id.profile_birthday_content);
                                                                                                                                        if (profileBirthdayContent != null) {
                                                                                                                                            id = R.id.profile_city_content;
                                                                                                                                            TextView profileCityContent = (TextView) rootView.findViewById(R.id.profile_city_content);
                                                                                                                                            if (profileCityContent != null) {
                                                                                                                                                id = R.id.profile_city_nikeName;
                                                                                                                                                TextView profileCityNikeName = (TextView) rootView.findViewById(R.id.profile_city_nikeName);
                                                                                                                                                if (profileCityNikeName != null) {
                                                                                                                                                    id = R.id.profile_feed_tab;
                                                                                                                                                    TextView profileFeedTab = (TextView) rootView.findViewById(R.id.profile_feed_tab);
                                                                                                                                                    if (profileFeedTab != null) {
                                                                                                                                                        id = R.id.profile_label_tab;
                                                                                                                                                        TextView profileLabelTab = (TextView) rootView.findViewById(R.id.profile_label_tab);
                                                                                                                                                        if (profileLabelTab != null) {
                                                                                                                                                            id = R.id.tab_container;
                                                                                                                                                            ConstraintLayout tabContainer = (ConstraintLayout) rootView.findViewById(R.id.tab_container);
                                                                                                                                                            if (tabContainer != null) {
                                                                                                                                                                id = R.id.tv_already_blacklist;
                                                                                                                                                                TextView tvAlreadyBlacklist = (TextView) rootView.findViewById(R.id.tv_already_blacklist);
                                                                                                                                                                if (tvAlreadyBlacklist != null) {
                                                                                                                                                                    id = R.id.tv_be_like_anchor;
                                                                                                                                                                    View tvBeLikeAnchor = rootView.findViewById(R.id.tv_be_like_anchor);
                                                                                                                                                                    if (tvBeLikeAnchor != null) {
                                                                                                                                                                        id = R.id.tv_be_like_count;
                                                                                                                                                                        TextView tvBeLikeCount = (TextView) rootView.findViewById(R.id.tv_be_like_count);
                                                                                                                                                                        if (tvBeLikeCount != null) {
                                                                                                                                                                            id = R.id.tv_be_like_text;
                                                                                                                                                                            TextView tvBeLikeText = (TextView) rootView.findViewById(R.id.tv_be_like_text);
                                                                                                                                                                            if (tvBeLikeText != null) {
                                                                                                                                                                                id = R.id.tvDesc;
                                                                                                                                                                                TextView tvDesc = (TextView) rootView.findViewById(R.id.tvDesc);
                                                                                                                                                                                if (tvDesc != null) {
                                                                                                                                                                                    id = R.id.tv_display_name;
                                                                                                                                                                                    TextView tvDisplayName = (TextView) rootView.findViewById(R.id.tv_display_name);
                                                                                                                                                                                    if (tvDisplayName != null) {
                                                                                                                                                                                        id = R.id.tvHint;
                                                                                                                                                                                        TextView tvHint = (TextView) rootView.findViewById(R.id.tvHint);
                                                                                                                                                                                        if (tvHint != null) {
                                                                                                                                                                                            id = R.id.tvIntroduction;
                                                                                                                                                                                            TextView tvIntroduction = (TextView) rootView.findViewById(R.id.tvIntroduction);
                                                                                                                                                                                            if (tvIntroduction != null) {
                                                                                                                                                                                                id = R.id.tv_my_fans_anchor;
                                                                                                                                                                                                View tvMyFansAnchor = rootView.findViewById(R.id.tv_my_fans_anchor);
                                                                                                                                                                                                if (tvMyFansAnchor != null) {
                                                                                                                                                                                                    id = R.id.tv_my_fans_count;
                                                                                                                                                                                                    TextView tvMyFansCount = (TextView) rootView.findViewById(R.id.tv_my_fans_count);
                                                                                                                                                                                                    if (tvMyFansCount != null) {
                                                                                                                                                                                                        id = R.id.tv_my_fans_text;
                                                                                                                                                                                                        TextView tvMyFansText = (TextView) rootView.findViewById(R.id.tv_my_fans_text);
                                                                                                                                                                                                        if (tvMyFansText != null) {
                                                                                                                                                                                                            id = R.id.tv_my_feed_be_like_count;
                                                                                                                                                                                                            TextView tvMyFeedBeLikeCount = (TextView) rootView.findViewById(R.id.tv_my_feed_be_like_count);
                                                                                                                                                                                                            if (tvMyFeedBeLikeCount != null) {
                                                                                                                                                                                                                id = R.id.tv_my_feed_be_like_text;
                                                                                                                                                                                                                TextView tvMyFeedBeLikeText = (TextView) rootView.findViewById(R.id.tv_my_feed_be_like_text);
                                                                                                                                                                                                                if (tvMyFeedBeLikeText != null) {
                                                                                                                                                                                                                    id = R.id.tv_official_name;
                                                                                                                                                                                                                    TextView tvOfficialName = (TextView) rootView.findViewById(R.id.tv_official_name);
                                                                                                                                                                                                                    if (tvOfficialName != null) {
                                                                                                                                                                                                                        id = R.id.viewPager;
                                                                                                                                                                                                                        // The last lookup. Once it succeeds, every required
                                                                                                                                                                                                                        // view has been found and cast.
                                                                                                                                                                                                                        MainViewPager viewPager = (MainViewPager) rootView.findViewById(R.id.viewPager);
                                                                                                                                                                                                                        if (viewPager != null) {
                                                                                                                                                                                                                            // Reached only when every lookup above returned
                                                                                                                                                                                                                            // non-null. rootView is cast to FrameLayout only
                                                                                                                                                                                                                            // here, after all child lookups, so a missing child
                                                                                                                                                                                                                            // is reported before a root of the wrong class. A
                                                                                                                                                                                                                            // wrong root class surfaces as ClassCastException
                                                                                                                                                                                                                            // only once every child has been found.
                                                                                                                                                                                                                            return new ActivityUserProfileBinding((FrameLayout) rootView, appBar, badgeView, beLikeUnread, bgButton, btnAddFriend, btnStartChat, contentContainer, coordinatorLayout, coverView, divideView1, fansUnread, headerLayout, ivAvatar, ivBack, ivCloseHint, ivProfileBirthday, ivProfileCity, ivProfileFeedTab, ivProfileInfo, ivProfileLabelTab, ivProfileNikeName, ivProfileWork, ivSetting, ivUserSex, layoutTitle, likeCountContainer, myBeLikeClick, myBeLikeGroup, myFansClick, myFansGroup, myFeedBeLikeClick, myFeedBeLikeGroup, profileBirthdayContent, profileCityContent, profileCityNikeName, profileFeedTab, profileLabelTab, tabContainer, tvAlreadyBlacklist, tvBeLikeAnchor, tvBeLikeCount, tvBeLikeText, tvDesc, tvDisplayName, tvHint, tvIntroduction, tvMyFansAnchor, tvMyFansCount, tvMyFansText, tvMyFeedBeLikeCount, tvMyFeedBeLikeText, tvOfficialName, viewPager);
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any if above fails, and id then holds the ID of the first missing view.
        // getResourceName turns that ID into its full package:type/entry name for the message. It
        // throws Resources.NotFoundException instead if the ID has no name in rootView's
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
