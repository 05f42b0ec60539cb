/*
 * Binds the one-to-one chat detail layout: inflate builds the view tree from the layout resource
 * and passes its root to bind. bind resolves every required child by id before the private
 * constructor stores them, so a returned binding always has all of its fields set. Nothing else is
 * cached, and getRoot hands back the same root that bind was given.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.MomoSwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityChatSingleDetailBinding implements ViewBinding {
    public final View bgView;
    public final CircleImageView ivAvatar;
    public final ImageView ivCreateGroup;
    public final LinearLayout layoutBlock;
    public final FrameLayout layoutCreateGroup;
    public final LinearLayout layoutSticky;
    public final MomoSwitchButton noDisturbSwitch;
    public final LinearLayout reportLayout;
    /**
     * Receives the same view as rootView, so getRoot() and the public rootView field return one
     * LinearLayout.
     */
    private final LinearLayout root;
    public final LinearLayout rootView;
    public final MomoSwitchButton stickySwitch;
    public final TextView tvBlock;
    public final TextView tvName;

    /**
     * Reachable only through bind, which supplies non-null views for every parameter.
     */
    private ActivityChatSingleDetailBinding(LinearLayout root, View bgView, CircleImageView ivAvatar, ImageView ivCreateGroup, LinearLayout layoutBlock, FrameLayout layoutCreateGroup, LinearLayout layoutSticky, MomoSwitchButton noDisturbSwitch, LinearLayout reportLayout, LinearLayout rootView, MomoSwitchButton stickySwitch, TextView tvBlock, TextView tvName) {
        this.root = root;
        this.bgView = bgView;
        this.ivAvatar = ivAvatar;
        this.ivCreateGroup = ivCreateGroup;
        this.layoutBlock = layoutBlock;
        this.layoutCreateGroup = layoutCreateGroup;
        this.layoutSticky = layoutSticky;
        this.noDisturbSwitch = noDisturbSwitch;
        this.reportLayout = reportLayout;
        this.rootView = rootView;
        this.stickySwitch = stickySwitch;
        this.tvBlock = tvBlock;
        this.tvName = tvName;
    }

    @Override // g.l.a
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Each lookup overwrites id before searching, so on the first null result id still names the
     * view that was missing. Example: if bgView is found but ivAvatar is not, the exception
     * reports R.id.ivAvatar and the remaining lookups never run.
     */
    public static ActivityChatSingleDetailBinding bind(View view) {
        int id = R.id.bgView;
        // bgView is kept as a plain View with no cast, so any view type under this id satisfies
        // the lookup.
        View bgView = view.findViewById(id);
        if (bgView != null) {
            id = R.id.ivAvatar;
            CircleImageView ivAvatar = (CircleImageView) view.findViewById(id);
            if (ivAvatar != null) {
                id = R.id.ivCreateGroup;
                ImageView ivCreateGroup = (ImageView) view.findViewById(id);
                if (ivCreateGroup != null) {
                    // These resource ids use underscores while the fields use camel case; renaming
                    // an id in the layout means changing the matching R.id reference here.
                    id = R.id.layout_block;
                    LinearLayout layoutBlock = (LinearLayout) view.findViewById(id);
                    if (layoutBlock != null) {
                        id = R.id.layout_create_group;
                        FrameLayout layoutCreateGroup = (FrameLayout) view.findViewById(id);
                        if (layoutCreateGroup != null) {
                            id = R.id.layout_sticky;
                            LinearLayout layoutSticky = (LinearLayout) view.findViewById(id);
                            if (layoutSticky != null) {
                                id = R.id.noDisturbSwitch;
                                MomoSwitchButton noDisturbSwitch = (MomoSwitchButton) view.findViewById(id);
                                if (noDisturbSwitch != null) {
                                    id = R.id.reportLayout;
                                    LinearLayout reportLayout = (LinearLayout) view.findViewById(id);
                                    if (reportLayout != null) {
                                        // The root is cast rather than searched for; a root of
                                        // another type throws ClassCastException instead of the
                                        // missing-view exception.
                                        LinearLayout rootView = (LinearLayout) view;
                                        id = R.id.stickySwitch;
                                        MomoSwitchButton stickySwitch = (MomoSwitchButton) view.findViewById(id);
                                        if (stickySwitch != null) {
                                            id = R.id.tv_block;
                                            TextView tvBlock = (TextView) view.findViewById(id);
                                            if (tvBlock != null) {
                                                id = R.id.tvName;
                                                TextView tvName = (TextView) view.findViewById(id);
                                                if (tvName != null) {
                                                    // rootView fills both the private root and the
                                                    // public rootView parameters.
                                                    return new ActivityChatSingleDetailBinding(rootView, bgView, ivAvatar, ivCreateGroup, layoutBlock, layoutCreateGroup, layoutSticky, noDisturbSwitch, reportLayout, rootView, stickySwitch, tvBlock, tvName);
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
        // Only reached after a failed lookup; the message carries the resource name of the id that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityChatSingleDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Supplying viewGroup with attachToRoot false gives the root layout params from the parent but
     * returns the inflated root itself, which is the view bind must receive.
     */
    public static ActivityChatSingleDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_chat_single_detail, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true, since addView is called on
        // it directly.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
