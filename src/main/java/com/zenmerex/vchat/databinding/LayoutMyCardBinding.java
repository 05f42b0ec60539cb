/*
 * Binds the my-card layout: a ConstraintLayout root with a badge, a card feed, name, age and
 * gender views, a flexbox label container, and empty-state views (mask, title, subtitle, button
 * background, image and text) plus a Group. inflate builds the tree, and bind resolves thirteen
 * children in a fixed order, building the binding only if every one is present. The root is stored
 * twice, as rootView and myCardRoot.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.flexbox.FlexboxLayout;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.badge.BadgeView;
import com.zenmerex.vchat.like.view.widget.CardFeedView;

import androidx.viewbinding.ViewBinding;

public final class LayoutMyCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BadgeView badgeView;
    /**
     * A ConstraintLayout Group is a helper that applies its visibility to the views it references
     * without being their parent.
     */
    public final Group emptyGroup;
    public final TextView myCardAge;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    public final View myCardEmptyBtnBackground;
    public final ImageView myCardEmptyBtnImage;
    public final TextView myCardEmptyBtnText;
    public final View myCardEmptyMask;
    public final TextView myCardEmptySubtitle;
    public final TextView myCardEmptyTitle;
    public final CardFeedView myCardFeed;
    public final ImageView myCardGender;
    public final FlexboxLayout myCardLabelContainer;
    public final TextView myCardName;
    /**
     * Same object as rootView, since bind passes the cast root for both.
     */
    public final ConstraintLayout myCardRoot;

    /**
     * Parameter order must match bind's single constructor call. Swapping two same-typed
     * parameters, such as the several TextViews, would still compile but bind the wrong views.
     */
    private LayoutMyCardBinding(ConstraintLayout rootView2, BadgeView badgeView2, Group emptyGroup2, TextView myCardAge2, View myCardEmptyBtnBackground2, ImageView myCardEmptyBtnImage2, TextView myCardEmptyBtnText2, View myCardEmptyMask2, TextView myCardEmptySubtitle2, TextView myCardEmptyTitle2, CardFeedView myCardFeed2, ImageView myCardGender2, FlexboxLayout myCardLabelContainer2, TextView myCardName2, ConstraintLayout myCardRoot2) {
        rootView = rootView2;
        badgeView = badgeView2;
        emptyGroup = emptyGroup2;
        myCardAge = myCardAge2;
        myCardEmptyBtnBackground = myCardEmptyBtnBackground2;
        myCardEmptyBtnImage = myCardEmptyBtnImage2;
        myCardEmptyBtnText = myCardEmptyBtnText2;
        myCardEmptyMask = myCardEmptyMask2;
        myCardEmptySubtitle = myCardEmptySubtitle2;
        myCardEmptyTitle = myCardEmptyTitle2;
        myCardFeed = myCardFeed2;
        myCardGender = myCardGender2;
        myCardLabelContainer = myCardLabelContainer2;
        myCardName = myCardName2;
        myCardRoot = myCardRoot2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutMyCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The parent only supplies layout params during inflation, so the inflated root, not the
     * parent, is bound. A true attachToParent needs a non-null parent for addView.
     */
    public static LayoutMyCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_my_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMyCardBinding bind(View rootView2) {
        // id is reassigned before each lookup so the one throw at the end names the first missing
        // child. For example, if the first four resolve and my_card_empty_btn_image is absent, id
        // holds my_card_empty_btn_image at the throw and the remaining eight lookups never run.
        int id = R.id.badge_view;
        BadgeView badgeView2 = (BadgeView) rootView2.findViewById(R.id.badge_view);
        if (badgeView2 != null) {
            id = R.id.empty_group;
            Group emptyGroup2 = (Group) rootView2.findViewById(R.id.empty_group);
            if (emptyGroup2 != null) {
                id = R.id.my_card_age;
                TextView myCardAge2 = (TextView) rootView2.findViewById(R.id.my_card_age);
                if (myCardAge2 != null) {
                    id = R.id.my_card_empty_btn_background;
                    // The background and mask are taken as plain View with no cast, so a view of
                    // any type with these ids is accepted.
                    View myCardEmptyBtnBackground2 = rootView2.findViewById(R.id.my_card_empty_btn_background);
                    if (myCardEmptyBtnBackground2 != null) {
                        id = R.id.my_card_empty_btn_image;
                        ImageView myCardEmptyBtnImage2 = (ImageView) rootView2.findViewById(R.id.my_card_empty_btn_image);
                        if (myCardEmptyBtnImage2 != null) {
                            id = R.id.my_card_empty_btn_text;
                            TextView myCardEmptyBtnText2 = (TextView) rootView2.findViewById(R.id.my_card_empty_btn_text);
                            if (myCardEmptyBtnText2 != null) {
                                id = R.id.my_card_empty_mask;
                                View myCardEmptyMask2 = rootView2.findViewById(R.id.my_card_empty_mask);
                                if (myCardEmptyMask2 != null) {
                                    id = R.id.my_card_empty_subtitle;
                                    TextView myCardEmptySubtitle2 = (TextView) rootView2.findViewById(R.id.my_card_empty_subtitle);
                                    if (myCardEmptySubtitle2 != null) {
                                        id = R.id.my_card_empty_title;
                                        TextView myCardEmptyTitle2 = (TextView) rootView2.findViewById(R.id.my_card_empty_title);
                                        if (myCardEmptyTitle2 != null) {
                                            id = R.id.my_card_feed;
                                            // Each cast assumes the view with that id has the
                                            // declared type. A mismatch, such as a
                                            // non-CardFeedView under my_card_feed, throws
                                            // ClassCastException here rather than the
                                            // NullPointerException below.
                                            CardFeedView myCardFeed2 = (CardFeedView) rootView2.findViewById(R.id.my_card_feed);
                                            if (myCardFeed2 != null) {
                                                id = R.id.my_card_gender;
                                                ImageView myCardGender2 = (ImageView) rootView2.findViewById(R.id.my_card_gender);
                                                if (myCardGender2 != null) {
                                                    id = R.id.my_card_label_container;
                                                    FlexboxLayout myCardLabelContainer2 = (FlexboxLayout) rootView2.findViewById(R.id.my_card_label_container);
                                                    if (myCardLabelContainer2 != null) {
                                                        id = R.id.my_card_name;
                                                        TextView myCardName2 = (TextView) rootView2.findViewById(R.id.my_card_name);
                                                        if (myCardName2 != null) {
                                                            // The root is cast to ConstraintLayout only after
                                                            // every child is found, and the same reference fills
                                                            // both rootView and myCardRoot.
                                                            return new LayoutMyCardBinding((ConstraintLayout) rootView2, badgeView2, emptyGroup2, myCardAge2, myCardEmptyBtnBackground2, myCardEmptyBtnImage2, myCardEmptyBtnText2, myCardEmptyMask2, myCardEmptySubtitle2, myCardEmptyTitle2, myCardFeed2, myCardGender2, myCardLabelContainer2, myCardName2, (ConstraintLayout) rootView2);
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
        // Reached by falling through from any failed check. getResourceName turns the numeric id
        // into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
