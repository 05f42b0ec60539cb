/*
 * Holds direct references to the views of the group chat detail layout, so callers can reach them
 * without repeated lookups. Either inflate overload turns the layout resource into a view tree and
 * hands its root to bind. bind can also be called directly on a tree that is already inflated. It
 * finds each required child by id, fails as soon as one is absent, and only then calls the private
 * constructor. The binding keeps no state besides these final references, so it is only as current
 * as the tree it was built from.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.MomoSwitchButton;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and assigned once in the constructor, so a binding never points at a
 * different view after creation.
 */
public final class ActivityChatGroupDetailBinding implements ViewBinding {
    /**
     * root and rootView both receive the view passed to bind, so getRoot() and the public rootView
     * field return the same LinearLayout.
     */
    private final LinearLayout root;
    public final RelativeLayout flInvitationCode;
    public final MomoSwitchButton groupConfirmSwitch;
    public final LinearLayout kickLayout;
    public final LinearLayout llGName;
    public final LinearLayout llGroupConfirm;
    public final LinearLayout llRemark;
    public final MomoSwitchButton noDisturbSwitch;
    public final LinearLayout quitGroupActionLayout;
    public final LinearLayout reportLayout;
    public final LinearLayout rootView;
    public final RecyclerView rvGroupUser;
    public final MomoSwitchButton stickySwitch;
    public final TextView tvCodeTitle;
    public final TextView tvGName;
    public final TextView tvGNikeName;
    public final TextView tvInvitationCode;

    /**
     * Private so that instances come only from bind, which passes an argument for every parameter
     * only after checking it is non-null.
     */
    private ActivityChatGroupDetailBinding(LinearLayout root, RelativeLayout flInvitationCode, MomoSwitchButton groupConfirmSwitch, LinearLayout kickLayout, LinearLayout llGName, LinearLayout llGroupConfirm, LinearLayout llRemark, MomoSwitchButton noDisturbSwitch, LinearLayout quitGroupActionLayout, LinearLayout reportLayout, LinearLayout rootView, RecyclerView rvGroupUser, MomoSwitchButton stickySwitch, TextView tvCodeTitle, TextView tvGName, TextView tvGNikeName, TextView tvInvitationCode) {
        this.root = root;
        this.flInvitationCode = flInvitationCode;
        this.groupConfirmSwitch = groupConfirmSwitch;
        this.kickLayout = kickLayout;
        this.llGName = llGName;
        this.llGroupConfirm = llGroupConfirm;
        this.llRemark = llRemark;
        this.noDisturbSwitch = noDisturbSwitch;
        this.quitGroupActionLayout = quitGroupActionLayout;
        this.reportLayout = reportLayout;
        this.rootView = rootView;
        this.rvGroupUser = rvGroupUser;
        this.stickySwitch = stickySwitch;
        this.tvCodeTitle = tvCodeTitle;
        this.tvGName = tvGName;
        this.tvGNikeName = tvGNikeName;
        this.tvInvitationCode = tvInvitationCode;
    }

    /**
     * Satisfies the ViewBinding contract by returning the top-level view that bind received.
     */
    @Override // g.l.a
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up each required child in a fixed order; findViewById checks the view itself and then
     * searches all its descendants. id is reassigned before every lookup, so when one returns
     * null, control falls out of the nested ifs with id still naming that view. Example: if
     * flInvitationCode and groupConfirmSwitch are found but kickLayout is not, id holds
     * R.id.kickLayout and the exception names it.
     */
    public static ActivityChatGroupDetailBinding bind(View view) {
        int id = R.id.flInvitationCode;
        RelativeLayout flInvitationCode = (RelativeLayout) view.findViewById(id);
        if (flInvitationCode != null) {
            id = R.id.groupConfirmSwitch;
            MomoSwitchButton groupConfirmSwitch = (MomoSwitchButton) view.findViewById(id);
            if (groupConfirmSwitch != null) {
                id = R.id.kickLayout;
                LinearLayout kickLayout = (LinearLayout) view.findViewById(id);
                if (kickLayout != null) {
                    id = R.id.llGName;
                    LinearLayout llGName = (LinearLayout) view.findViewById(id);
                    if (llGName != null) {
                        id = R.id.llGroupConfirm;
                        LinearLayout llGroupConfirm = (LinearLayout) view.findViewById(id);
                        if (llGroupConfirm != null) {
                            id = R.id.llRemark;
                            LinearLayout llRemark = (LinearLayout) view.findViewById(id);
                            if (llRemark != null) {
                                id = R.id.noDisturbSwitch;
                                MomoSwitchButton noDisturbSwitch = (MomoSwitchButton) view.findViewById(id);
                                if (noDisturbSwitch != null) {
                                    id = R.id.quitGroupActionLayout;
                                    LinearLayout quitGroupActionLayout = (LinearLayout) view.findViewById(id);
                                    if (quitGroupActionLayout != null) {
                                        id = R.id.reportLayout;
                                        LinearLayout reportLayout = (LinearLayout) view.findViewById(id);
                                        if (reportLayout != null) {
                                            // The root is not looked up by id; the passed view
                                            // itself is cast, so a root that is not a LinearLayout
                                            // throws ClassCastException here rather than the
                                            // missing-view exception.
                                            LinearLayout rootView = (LinearLayout) view;
                                            id = R.id.rvGroupUser;
                                            RecyclerView rvGroupUser = (RecyclerView) view.findViewById(id);
                                            if (rvGroupUser != null) {
                                                id = R.id.stickySwitch;
                                                MomoSwitchButton stickySwitch = (MomoSwitchButton) view.findViewById(id);
                                                if (stickySwitch != null) {
                                                    id = R.id.tvCodeTitle;
                                                    TextView tvCodeTitle = (TextView) view.findViewById(id);
                                                    if (tvCodeTitle != null) {
                                                        id = R.id.tvGName;
                                                        TextView tvGName = (TextView) view.findViewById(id);
                                                        if (tvGName != null) {
                                                            id = R.id.tvGNikeName;
                                                            TextView tvGNikeName = (TextView) view.findViewById(id);
                                                            if (tvGNikeName != null) {
                                                                id = R.id.tvInvitationCode;
                                                                TextView tvInvitationCode = (TextView) view.findViewById(id);
                                                                if (tvInvitationCode != null) {
                                                                    // rootView is passed twice, once for the private
                                                                    // root and once for the public rootView field.
                                                                    return new ActivityChatGroupDetailBinding(rootView, flInvitationCode, groupConfirmSwitch, kickLayout, llGName, llGroupConfirm, llRemark, noDisturbSwitch, quitGroupActionLayout, reportLayout, rootView, rvGroupUser, stickySwitch, tvCodeTitle, tvGName, tvGNikeName, tvInvitationCode);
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
        // Reached only when a lookup returned null; getResourceName turns the integer id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes in the XML have no container to
     * build layout params against.
     */
    public static ActivityChatGroupDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup with attachToRoot false lets the inflater build the root's layout params
     * from the parent, while still returning the inflated root rather than the parent, which is
     * the view bind needs.
     */
    public static ActivityChatGroupDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_chat_group_detail, viewGroup, false);
        // Attachment is done by hand after inflation; viewGroup must be non-null when
        // attachToParent is true, or addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
