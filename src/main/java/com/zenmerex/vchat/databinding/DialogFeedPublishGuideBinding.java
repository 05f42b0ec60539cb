/*
 * Binds the dialog_feed_publish_guide layout: a ConstraintLayout holding a title, an action text,
 * close and image views, arrow, background and publish views, and a GuideMaskView. The inflate
 * overloads inflate the layout and delegate to bind. bind finds the eight children by id in order
 * and constructs the binding only when all of them are present. rootView is not looked up like the
 * children; bind passes the root itself for it, so rootLayout and rootView always refer to the
 * same view.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.feed.view.GuideMaskView;

import androidx.viewbinding.ViewBinding;

public final class DialogFeedPublishGuideBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final TextView guideAction;
    public final View guideArrow;
    public final View guideBackground;
    public final ImageView guideClose;
    public final ImageView guideImage;
    /**
     * GuideMaskView is an app view class; the cast in bind throws ClassCastException if the layout
     * puts another view type under guide_mask.
     */
    public final GuideMaskView guideMask;
    public final View guidePublish;
    public final TextView guideTitle;
    public final ConstraintLayout rootView;

    /**
     * Private, reachable only through bind, which supplies non-null views.
     */
    private DialogFeedPublishGuideBinding(ConstraintLayout rootLayout, TextView guideAction, View guideArrow, View guideBackground, ImageView guideClose, ImageView guideImage, GuideMaskView guideMask, View guidePublish, TextView guideTitle, ConstraintLayout rootView) {
        this.rootLayout = rootLayout;
        this.guideAction = guideAction;
        this.guideArrow = guideArrow;
        this.guideBackground = guideBackground;
        this.guideClose = guideClose;
        this.guideImage = guideImage;
        this.guideMask = guideMask;
        this.guidePublish = guidePublish;
        this.guideTitle = guideTitle;
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogFeedPublishGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFeedPublishGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // inflate is told not to attach, so it returns the layout root that bind expects, and the
        // optional parent only contributes layout params.
        View root = layoutInflater.inflate(R.layout.dialog_feed_publish_guide, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedPublishGuideBinding bind(@NonNull View view) {
        int id = R.id.guide_action;
        TextView guideAction = (TextView) view.findViewById(id);
        if (guideAction != null) {
            id = R.id.guide_arrow;
            View guideArrow = view.findViewById(id);
            if (guideArrow != null) {
                id = R.id.guide_background;
                View guideBackground = view.findViewById(id);
                if (guideBackground != null) {
                    id = R.id.guide_close;
                    ImageView guideClose = (ImageView) view.findViewById(id);
                    if (guideClose != null) {
                        id = R.id.guide_image;
                        ImageView guideImage = (ImageView) view.findViewById(id);
                        if (guideImage != null) {
                            id = R.id.guide_mask;
                            GuideMaskView guideMask = (GuideMaskView) view.findViewById(id);
                            if (guideMask != null) {
                                id = R.id.guide_publish;
                                View guidePublish = view.findViewById(id);
                                if (guidePublish != null) {
                                    id = R.id.guide_title;
                                    TextView guideTitle = (TextView) view.findViewById(id);
                                    if (guideTitle != null) {
                                        // The root layout doubles as the rootView field.
                                        ConstraintLayout rootView = (ConstraintLayout) view;
                                        // Throws ClassCastException if the root of the view passed
                                        // in is not a ConstraintLayout.
                                        return new DialogFeedPublishGuideBinding((ConstraintLayout) view, guideAction, guideArrow, guideBackground, guideClose, guideImage, guideMask, guidePublish, guideTitle, rootView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; id still holds the failing lookup, so the message
        // names that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
