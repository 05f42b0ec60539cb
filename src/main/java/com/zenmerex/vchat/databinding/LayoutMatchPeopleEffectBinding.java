/*
 * Binds the match-people effect layout: four MatchPeopleEffectCircleView children, a
 * CircleImageView avatar, and the root exposed twice, as rootView and withdrawRoot. inflate
 * creates the view tree and passes it to bind. bind looks up each child by id in a fixed order and
 * builds the binding only if all five exist. The first missing child stops the chain, and the
 * exception names that child's resource id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.match.view.MatchPeopleEffectCircleView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutMatchPeopleEffectBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MatchPeopleEffectCircleView matchEffectCircle1;
    public final MatchPeopleEffectCircleView matchEffectCircle2;
    public final MatchPeopleEffectCircleView matchEffectCircle3;
    public final MatchPeopleEffectCircleView matchEffectCircle4;
    public final CircleImageView matchEffectMyAvatar;
    /**
     * Same object as rootView, because bind passes the cast root for both parameters.
     */
    public final ConstraintLayout withdrawRoot;

    private LayoutMatchPeopleEffectBinding(ConstraintLayout rootView2, MatchPeopleEffectCircleView matchEffectCircle12, MatchPeopleEffectCircleView matchEffectCircle22, MatchPeopleEffectCircleView matchEffectCircle32, MatchPeopleEffectCircleView matchEffectCircle42, CircleImageView matchEffectMyAvatar2, ConstraintLayout withdrawRoot2) {
        rootView = rootView2;
        matchEffectCircle1 = matchEffectCircle12;
        matchEffectCircle2 = matchEffectCircle22;
        matchEffectCircle3 = matchEffectCircle32;
        matchEffectCircle4 = matchEffectCircle42;
        matchEffectMyAvatar = matchEffectMyAvatar2;
        withdrawRoot = withdrawRoot2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutMatchPeopleEffectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The parent supplies layout params while attach stays false, so the inflated root is returned
     * and bound. Setting attachToParent to true with a null parent is not supported.
     */
    public static LayoutMatchPeopleEffectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_match_people_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMatchPeopleEffectBinding bind(View rootView2) {
        // id always holds the id of the lookup in progress, so a null result falls through the
        // nested ifs to the single throw with that id. For example, if circle_1 and circle_2 are
        // found but circle_3 is missing, id is match_effect_circle_3 at the throw, and circle_4
        // and the avatar are never searched.
        int id = R.id.match_effect_circle_1;
        MatchPeopleEffectCircleView matchEffectCircle1 = (MatchPeopleEffectCircleView) rootView2.findViewById(R.id.match_effect_circle_1);
        if (matchEffectCircle1 != null) {
            id = R.id.match_effect_circle_2;
            MatchPeopleEffectCircleView matchEffectCircle2 = (MatchPeopleEffectCircleView) rootView2.findViewById(R.id.match_effect_circle_2);
            if (matchEffectCircle2 != null) {
                id = R.id.match_effect_circle_3;
                MatchPeopleEffectCircleView matchEffectCircle3 = (MatchPeopleEffectCircleView) rootView2.findViewById(R.id.match_effect_circle_3);
                if (matchEffectCircle3 != null) {
                    id = R.id.match_effect_circle_4;
                    MatchPeopleEffectCircleView matchEffectCircle4 = (MatchPeopleEffectCircleView) rootView2.findViewById(R.id.match_effect_circle_4);
                    if (matchEffectCircle4 != null) {
                        id = R.id.match_effect_my_avatar;
                        CircleImageView matchEffectMyAvatar = (CircleImageView) rootView2.findViewById(R.id.match_effect_my_avatar);
                        if (matchEffectMyAvatar != null) {
                            // The root is cast only after all five lookups succeed, so a root that
                            // is not a ConstraintLayout raises ClassCastException here instead of
                            // the NullPointerException below.
                            return new LayoutMatchPeopleEffectBinding((ConstraintLayout) rootView2, matchEffectCircle1, matchEffectCircle2, matchEffectCircle3, matchEffectCircle4, matchEffectMyAvatar, (ConstraintLayout) rootView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
