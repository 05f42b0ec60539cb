/*
 * Binds the effect-circle layout: a FrameLayout root holding three CircleImageView children.
 * inflate builds the tree, and bind resolves circle_1, circle_2 and circle_3 in that order,
 * failing on the first one that is absent.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutMatchPeopleEffectCircleBinding implements ViewBinding {
    public final CircleImageView circle1;
    public final CircleImageView circle2;
    public final CircleImageView circle3;
    /**
     * Kept private and exposed only through getRoot, which types it as FrameLayout.
     */
    private final FrameLayout rootView;

    private LayoutMatchPeopleEffectCircleBinding(FrameLayout rootView2, CircleImageView circle12, CircleImageView circle22, CircleImageView circle32) {
        rootView = rootView2;
        circle1 = circle12;
        circle2 = circle22;
        circle3 = circle32;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutMatchPeopleEffectCircleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The parent is used only for layout params during inflation. The root is added to it
     * separately when attachToParent is true, which requires a non-null parent, and the inflated
     * root is always what bind receives.
     */
    public static LayoutMatchPeopleEffectCircleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_match_people_effect_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMatchPeopleEffectCircleBinding bind(View rootView2) {
        // id is advanced before each lookup so the shared throw reports the view that was actually
        // missing. If circle_1 is absent, the message names circle_1 and the other two lookups are
        // skipped.
        int id = R.id.circle_1;
        CircleImageView circle1 = (CircleImageView) rootView2.findViewById(R.id.circle_1);
        if (circle1 != null) {
            id = R.id.circle_2;
            CircleImageView circle2 = (CircleImageView) rootView2.findViewById(R.id.circle_2);
            if (circle2 != null) {
                id = R.id.circle_3;
                CircleImageView circle3 = (CircleImageView) rootView2.findViewById(R.id.circle_3);
                if (circle3 != null) {
                    // The FrameLayout cast comes only after all three children are found; a root
                    // of another type fails here with ClassCastException.
                    return new LayoutMatchPeopleEffectCircleBinding((FrameLayout) rootView2, circle1, circle2, circle3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
