/*
 * Binds a layout with a LinearLayout root, a title bar holding a back icon and a title text, and a
 * FrameLayout container for other content. inflate creates the tree from the layout resource and
 * bind verifies all four children before building the binding, so no field of a returned binding
 * is null.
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

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityFansActivityBinding implements ViewBinding {
    public final FrameLayout fragmentContainer;
    public final ImageView ivBack;
    private final LinearLayout rootView;
    public final ConstraintLayout titleContainer;
    public final TextView tvFriendTitle;

    private ActivityFansActivityBinding(LinearLayout rootView, FrameLayout fragmentContainer, ImageView ivBack, ConstraintLayout titleContainer, TextView tvFriendTitle) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.ivBack = ivBack;
        this.titleContainer = titleContainer;
        this.tvFriendTitle = tvFriendTitle;
    }

    @Override // g.l.a
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up four children in order, resetting id before each; if title_container is missing,
     * for example, the exception names R.id.title_container and tv_friend_title is never searched.
     */
    public static ActivityFansActivityBinding bind(View view) {
        int id = R.id.fragment_container;
        FrameLayout fragmentContainer = (FrameLayout) view.findViewById(id);
        if (fragmentContainer != null) {
            // R.id.iv_back is shared with other layouts; the search is limited to this tree, so
            // the shared id does not clash.
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) view.findViewById(id);
            if (ivBack != null) {
                id = R.id.title_container;
                ConstraintLayout titleContainer = (ConstraintLayout) view.findViewById(id);
                if (titleContainer != null) {
                    id = R.id.tv_friend_title;
                    TextView tvFriendTitle = (TextView) view.findViewById(id);
                    if (tvFriendTitle != null) {
                        // The root is cast inline, so a root that is not a LinearLayout throws
                        // ClassCastException instead of the missing-view exception.
                        return new ActivityFansActivityBinding((LinearLayout) view, fragmentContainer, ivBack, titleContainer, tvFriendTitle);
                    }
                }
            }
        }
        // Reached only after a null lookup; the message carries the resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityFansActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityFansActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root rather than the parent; a non-null
        // viewGroup is needed below when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.activity_fans_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
