/*
 * Holds typed references to the views of the dialog_feed_limit layout: a ConstraintLayout root
 * with a divider, a friend row and a public row (each a CheckBox, a click area and an info text),
 * a public title, a close image and a confirm text. Both inflate overloads inflate the layout,
 * optionally add it to a parent, and hand the result to bind. bind looks up all ten children by id
 * and builds the object only when every one is found. After construction every public field is
 * therefore non-null, and getRoot returns the exact view that bind received.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class DialogFeedLimitBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; it is exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final View feedLimitDiv;

    public final CheckBox feedLimitFriendCheck;

    /**
     * The click areas are kept as plain View, so bind accepts any view class under these ids. The
     * CheckBox and TextView fields are cast instead, and those casts fail with ClassCastException
     * on a mismatch.
     */
    public final View feedLimitFriendClick;

    public final TextView feedLimitFriendInfo;

    public final CheckBox feedLimitPublicCheck;

    public final View feedLimitPublicClick;

    public final TextView feedLimitPublicInfo;

    public final TextView feedLimitPublicTitle;

    public final ImageView ivClose;

    public final TextView tvConfirm;

    /**
     * Private, so instances come only from bind, which passes no null argument.
     */
    private DialogFeedLimitBinding(ConstraintLayout rootView, View feedLimitDiv, CheckBox feedLimitFriendCheck,
            View feedLimitFriendClick, TextView feedLimitFriendInfo, CheckBox feedLimitPublicCheck,
            View feedLimitPublicClick, TextView feedLimitPublicInfo, TextView feedLimitPublicTitle, ImageView ivClose,
            TextView tvConfirm) {
        this.rootView = rootView;
        this.feedLimitDiv = feedLimitDiv;
        this.feedLimitFriendCheck = feedLimitFriendCheck;
        this.feedLimitFriendClick = feedLimitFriendClick;
        this.feedLimitFriendInfo = feedLimitFriendInfo;
        this.feedLimitPublicCheck = feedLimitPublicCheck;
        this.feedLimitPublicClick = feedLimitPublicClick;
        this.feedLimitPublicInfo = feedLimitPublicInfo;
        this.feedLimitPublicTitle = feedLimitPublicTitle;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogFeedLimitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFeedLimitBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Passing false makes inflate return the layout root itself rather than the parent, which
        // bind needs. The parent, if any, only supplies layout params here, and attaching happens
        // in the step below.
        View root = layoutInflater.inflate(R.layout.dialog_feed_limit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedLimitBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so when a lookup fails it still holds that id for
        // the exception message below.
        int id = R.id.feed_limit_div;
        View feedLimitDiv = view.findViewById(id);
        if (feedLimitDiv != null) {
            id = R.id.feed_limit_friend_check;
            CheckBox feedLimitFriendCheck = (CheckBox) view.findViewById(id);
            if (feedLimitFriendCheck != null) {
                id = R.id.feed_limit_friend_click;
                View feedLimitFriendClick = view.findViewById(id);
                if (feedLimitFriendClick != null) {
                    id = R.id.feed_limit_friend_info;
                    TextView feedLimitFriendInfo = (TextView) view.findViewById(id);
                    if (feedLimitFriendInfo != null) {
                        id = R.id.feed_limit_public_check;
                        CheckBox feedLimitPublicCheck = (CheckBox) view.findViewById(id);
                        if (feedLimitPublicCheck != null) {
                            id = R.id.feed_limit_public_click;
                            View feedLimitPublicClick = view.findViewById(id);
                            if (feedLimitPublicClick != null) {
                                id = R.id.feed_limit_public_info;
                                TextView feedLimitPublicInfo = (TextView) view.findViewById(id);
                                if (feedLimitPublicInfo != null) {
                                    id = R.id.feed_limit_public_title;
                                    TextView feedLimitPublicTitle = (TextView) view.findViewById(id);
                                    if (feedLimitPublicTitle != null) {
                                        id = R.id.ivClose;
                                        ImageView ivClose = (ImageView) view.findViewById(id);
                                        if (ivClose != null) {
                                            id = R.id.tvConfirm;
                                            TextView tvConfirm = (TextView) view.findViewById(id);
                                            if (tvConfirm != null) {
                                                // The cast throws ClassCastException if bind is
                                                // given a view that is not a ConstraintLayout, even
                                                // when every child was found.
                                                return new DialogFeedLimitBinding((ConstraintLayout) view,
                                                        feedLimitDiv, feedLimitFriendCheck, feedLimitFriendClick,
                                                        feedLimitFriendInfo, feedLimitPublicCheck,
                                                        feedLimitPublicClick, feedLimitPublicInfo,
                                                        feedLimitPublicTitle, ivClose, tvConfirm);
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
        // Reached only after a null lookup. If tvConfirm is absent, for example, the message ends
        // with the resource name of R.id.tvConfirm, in the form package:id/tvConfirm.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
