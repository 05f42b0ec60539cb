/*
 * Binds the common settings layout, a FrameLayout root holding titles, dividers, a guideline, a
 * back icon and four switches. Either inflate overload inflates the layout resource and passes its
 * root to bind. bind resolves 17 children by id in a fixed order and builds the binding only if
 * every one is present. The root is kept privately and reached through getRoot. Each child is
 * exposed as a public final field that never changes after construction.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.MomoSwitchButton;

import androidx.viewbinding.ViewBinding;

public final class ActivityCommonSettingBinding implements ViewBinding {
    public final View divideComment;
    public final View divideLike;
    public final View divideMatch;
    public final View divideNotify;
    public final TextView feedCommentTitle;
    public final TextView feedLikeTitle;
    public final TextView functionTitle;
    public final Guideline guideline;
    public final ImageView ivBack;
    public final TextView matchTitle;
    public final TextView notifyTitle;
    public final TextView notifyTitleDesc;
    /**
     * Unlike the chat detail bindings, no public field refers to the root; getRoot is the only way
     * to reach it.
     */
    private final FrameLayout rootView;
    public final MomoSwitchButton swbFeedComment;
    public final MomoSwitchButton swbFeedLike;
    public final MomoSwitchButton swbMatch;
    public final MomoSwitchButton swbNotify;
    public final TextView tvTitle;

    /**
     * Private, so the 18 views it stores can only come from bind after each was found.
     */
    private ActivityCommonSettingBinding(FrameLayout rootView, View divideComment, View divideLike, View divideMatch, View divideNotify, TextView feedCommentTitle, TextView feedLikeTitle, TextView functionTitle, Guideline guideline, ImageView ivBack, TextView matchTitle, TextView notifyTitle, TextView notifyTitleDesc, MomoSwitchButton swbFeedComment, MomoSwitchButton swbFeedLike, MomoSwitchButton swbMatch, MomoSwitchButton swbNotify, TextView tvTitle) {
        this.rootView = rootView;
        this.divideComment = divideComment;
        this.divideLike = divideLike;
        this.divideMatch = divideMatch;
        this.divideNotify = divideNotify;
        this.feedCommentTitle = feedCommentTitle;
        this.feedLikeTitle = feedLikeTitle;
        this.functionTitle = functionTitle;
        this.guideline = guideline;
        this.ivBack = ivBack;
        this.matchTitle = matchTitle;
        this.notifyTitle = notifyTitle;
        this.notifyTitleDesc = notifyTitleDesc;
        this.swbFeedComment = swbFeedComment;
        this.swbFeedLike = swbFeedLike;
        this.swbMatch = swbMatch;
        this.swbNotify = swbNotify;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the FrameLayout that bind cast from its argument.
     */
    @Override // g.l.a
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Performs 17 lookups in order, resetting id before each so that a failure is reported against
     * the right view. Example: if the first 14 views are found but swb_match is missing, id holds
     * R.id.swb_match when the nested ifs exit, and the exception names it; swb_notify and tv_title
     * are never searched.
     */
    public static ActivityCommonSettingBinding bind(View view) {
        int id = R.id.divide_comment;
        // The four divider lookups are not cast, so any View subclass satisfies them; the typed
        // lookups below throw ClassCastException if the layout holds a different type under that
        // id.
        View divideComment = view.findViewById(id);
        if (divideComment != null) {
            id = R.id.divide_like;
            View divideLike = view.findViewById(id);
            if (divideLike != null) {
                id = R.id.divide_match;
                View divideMatch = view.findViewById(id);
                if (divideMatch != null) {
                    id = R.id.divide_notify;
                    View divideNotify = view.findViewById(id);
                    if (divideNotify != null) {
                        id = R.id.feed_comment_title;
                        TextView feedCommentTitle = (TextView) view.findViewById(id);
                        if (feedCommentTitle != null) {
                            id = R.id.feed_like_title;
                            TextView feedLikeTitle = (TextView) view.findViewById(id);
                            if (feedLikeTitle != null) {
                                id = R.id.function_title;
                                TextView functionTitle = (TextView) view.findViewById(id);
                                if (functionTitle != null) {
                                    id = R.id.guideline;
                                    // A Guideline is a ConstraintLayout helper that positions
                                    // other views and draws nothing, yet bind still requires it
                                    // like any other child.
                                    Guideline guideline = (Guideline) view.findViewById(id);
                                    if (guideline != null) {
                                        id = R.id.iv_back;
                                        // R.id.iv_back is also used in other layouts; findViewById
                                        // only searches this tree, so the shared id causes no
                                        // clash.
                                        ImageView ivBack = (ImageView) view.findViewById(id);
                                        if (ivBack != null) {
                                            id = R.id.match_title;
                                            TextView matchTitle = (TextView) view.findViewById(id);
                                            if (matchTitle != null) {
                                                id = R.id.notify_title;
                                                TextView notifyTitle = (TextView) view.findViewById(id);
                                                if (notifyTitle != null) {
                                                    id = R.id.notify_title_desc;
                                                    TextView notifyTitleDesc = (TextView) view.findViewById(id);
                                                    if (notifyTitleDesc != null) {
                                                        id = R.id.swb_feed_comment;
                                                        MomoSwitchButton swbFeedComment = (MomoSwitchButton) view.findViewById(id);
                                                        if (swbFeedComment != null) {
                                                            id = R.id.swb_feed_like;
                                                            MomoSwitchButton swbFeedLike = (MomoSwitchButton) view.findViewById(id);
                                                            if (swbFeedLike != null) {
                                                                id = R.id.swb_match;
                                                                MomoSwitchButton swbMatch = (MomoSwitchButton) view.findViewById(id);
                                                                if (swbMatch != null) {
                                                                    id = R.id.swb_notify;
                                                                    MomoSwitchButton swbNotify = (MomoSwitchButton) view.findViewById(id);
                                                                    if (swbNotify != null) {
                                                                        id = R.id.tv_title;
                                                                        TextView tvTitle = (TextView) view.findViewById(id);
                                                                        if (tvTitle != null) {
                                                                            // The root is cast inline, so a root that is not a
                                                                            // FrameLayout fails with ClassCastException only
                                                                            // after all 17 children were found.
                                                                            return new ActivityCommonSettingBinding((FrameLayout) view, divideComment, divideLike, divideMatch, divideNotify, feedCommentTitle, feedLikeTitle, functionTitle, guideline, ivBack, matchTitle, notifyTitle, notifyTitleDesc, swbFeedComment, swbFeedLike, swbMatch, swbNotify, tvTitle);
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
        // Thrown with the readable resource name of the id that the last failed lookup used.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with no parent, so the root's XML layout params are not applied against any
     * container.
     */
    public static ActivityCommonSettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false here so that inflate returns the new root, not the parent; the
     * parent is still used to build the root's layout params.
     */
    public static ActivityCommonSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_common_setting, viewGroup, false);
        // Requires a non-null viewGroup when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
