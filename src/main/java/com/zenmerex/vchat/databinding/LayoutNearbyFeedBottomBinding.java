/*
 * Binds the nearby-feed bottom bar: comment icon and text, and like icon and text, under a
 * ConstraintLayout root. inflate creates the tree, and bind finds the four children in the order
 * comment icon, comment text, like icon, like text, building the binding only when all are found.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutNearbyFeedBottomBinding implements ViewBinding {
    public final ImageView feedBottomCommentIcon;
    public final TextView feedBottomCommentText;
    public final ImageView feedBottomLikeIcon;
    public final TextView feedBottomLikeText;
    /**
     * The root has no public field here and is reachable only through getRoot.
     */
    private final ConstraintLayout rootView;

    private LayoutNearbyFeedBottomBinding(ConstraintLayout rootView2, ImageView feedBottomCommentIcon2, TextView feedBottomCommentText2, ImageView feedBottomLikeIcon2, TextView feedBottomLikeText2) {
        rootView = rootView2;
        feedBottomCommentIcon = feedBottomCommentIcon2;
        feedBottomCommentText = feedBottomCommentText2;
        feedBottomLikeIcon = feedBottomLikeIcon2;
        feedBottomLikeText = feedBottomLikeText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutNearbyFeedBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflating with attach set to false lets the parent's layout params shape the root while the
     * root itself is returned to bind. When attachToParent is true, the root is then added by
     * addView, which needs a non-null parent.
     */
    public static LayoutNearbyFeedBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_nearby_feed_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutNearbyFeedBottomBinding bind(View rootView2) {
        // id tracks the lookup in progress, so the single throw reports the first missing child.
        // For example, if both comment views resolve but feed_bottom_like_icon is absent, id is
        // feed_bottom_like_icon at the throw and the like text is never searched.
        int id = R.id.feed_bottom_comment_icon;
        ImageView feedBottomCommentIcon2 = (ImageView) rootView2.findViewById(R.id.feed_bottom_comment_icon);
        if (feedBottomCommentIcon2 != null) {
            id = R.id.feed_bottom_comment_text;
            TextView feedBottomCommentText2 = (TextView) rootView2.findViewById(R.id.feed_bottom_comment_text);
            if (feedBottomCommentText2 != null) {
                id = R.id.feed_bottom_like_icon;
                ImageView feedBottomLikeIcon2 = (ImageView) rootView2.findViewById(R.id.feed_bottom_like_icon);
                if (feedBottomLikeIcon2 != null) {
                    id = R.id.feed_bottom_like_text;
                    TextView feedBottomLikeText2 = (TextView) rootView2.findViewById(R.id.feed_bottom_like_text);
                    if (feedBottomLikeText2 != null) {
                        // The ConstraintLayout cast runs only after all four lookups succeed; a
                        // root of another type fails here with ClassCastException.
                        return new LayoutNearbyFeedBottomBinding((ConstraintLayout) rootView2, feedBottomCommentIcon2, feedBottomCommentText2, feedBottomLikeIcon2, feedBottomLikeText2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
