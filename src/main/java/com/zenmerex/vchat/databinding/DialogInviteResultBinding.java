/*
 * Holds typed references to the views of the dialog_invite_result layout. The inflate methods
 * inflate that layout and pass the tree to bind, or bind takes a tree the caller already has. bind
 * resolves thirteen required children in a fixed order before it builds the holder. The outer
 * FrameLayout is kept in root and returned by getRoot. The public field rootView is a separate
 * ConstraintLayout found by its own id inside that tree.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class DialogInviteResultBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to FrameLayout; getRoot returns this, not the rootView field.
     */
    private final FrameLayout root;

    public final TextView inviteResultBtn;

    public final TextView inviteResultTitle;

    public final ImageView ivAvatarBackground;

    public final ImageView ivBottom;

    public final ImageView ivClose;

    /**
     * Bound from iv_invite_avatar as a CircleImageView from the hdodenhof circleimageview library;
     * a plain ImageView under that id would fail the cast.
     */
    public final CircleImageView ivInviteAvatar;

    public final ImageView ivTitleLeft;

    public final ImageView ivTitleRight;

    /**
     * A child found by the id rootView; it is distinct from root and must exist, or bind throws.
     */
    public final ConstraintLayout rootView;

    public final TextView tvBottom;

    public final TextView tvInviteDec;

    public final TextView tvInviteName;

    public final TextView tvInviteTitle;

    private DialogInviteResultBinding(FrameLayout root, TextView inviteResultBtn, TextView inviteResultTitle, ImageView ivAvatarBackground, ImageView ivBottom, ImageView ivClose, CircleImageView ivInviteAvatar, ImageView ivTitleLeft, ImageView ivTitleRight, ConstraintLayout rootView, TextView tvBottom, TextView tvInviteDec, TextView tvInviteName, TextView tvInviteTitle) {
        this.root = root;
        this.inviteResultBtn = inviteResultBtn;
        this.inviteResultTitle = inviteResultTitle;
        this.ivAvatarBackground = ivAvatarBackground;
        this.ivBottom = ivBottom;
        this.ivClose = ivClose;
        this.ivInviteAvatar = ivInviteAvatar;
        this.ivTitleLeft = ivTitleLeft;
        this.ivTitleRight = ivTitleRight;
        this.rootView = rootView;
        this.tvBottom = tvBottom;
        this.tvInviteDec = tvInviteDec;
        this.tvInviteName = tvInviteName;
        this.tvInviteTitle = tvInviteTitle;
    }

    /**
     * Each of the thirteen lookups is followed by a null check, and the ifs nest so that later ids
     * are tried only when earlier ones succeeded. i is reassigned before each lookup, so when the
     * chain breaks it holds the first id not found. Example: if the first eleven are present but
     * tv_invite_name is missing, control leaves the ifs with i equal to R.id.tv_invite_name, and
     * that name goes into the exception.
     */
    public static DialogInviteResultBinding bind(View view) {
        int i = R.id.invite_result_btn;
        TextView textView1 = (TextView)view.findViewById(i);
        if (textView1 != null) {
            i = R.id.invite_result_title;
            TextView textView2 = (TextView)view.findViewById(i);
            if (textView2 != null) {
                i = R.id.iv_avatar_background;
                ImageView imageView1 = (ImageView)view.findViewById(i);
                if (imageView1 != null) {
                    i = R.id.iv_bottom;
                    ImageView imageView2 = (ImageView)view.findViewById(i);
                    if (imageView2 != null) {
                        i = R.id.ivClose;
                        ImageView imageView3 = (ImageView)view.findViewById(i);
                        if (imageView3 != null) {
                            i = R.id.iv_invite_avatar;
                            CircleImageView circleImageView = (CircleImageView)view.findViewById(i);
                            if (circleImageView != null) {
                                i = R.id.iv_title_left;
                                ImageView imageView4 = (ImageView)view.findViewById(i);
                                if (imageView4 != null) {
                                    i = R.id.iv_title_right;
                                    ImageView imageView5 = (ImageView)view.findViewById(i);
                                    if (imageView5 != null) {
                                        // findViewById also matches the view it is called on, not
                                        // only its descendants, so this id is found wherever it
                                        // sits in the tree.
                                        i = R.id.rootView;
                                        ConstraintLayout constraintLayout = (ConstraintLayout)view.findViewById(i);
                                        if (constraintLayout != null) {
                                            i = R.id.tv_bottom;
                                            TextView textView3 = (TextView)view.findViewById(i);
                                            if (textView3 != null) {
                                                i = R.id.tv_invite_dec;
                                                TextView textView4 = (TextView)view.findViewById(i);
                                                if (textView4 != null) {
                                                    i = R.id.tv_invite_name;
                                                    TextView textView5 = (TextView)view.findViewById(i);
                                                    if (textView5 != null) {
                                                        i = R.id.tv_invite_title;
                                                        TextView textView6 = (TextView)view.findViewById(i);
                                                        // The outer view is cast to FrameLayout only here,
                                                        // after all thirteen children are found, so a
                                                        // different root class causes a ClassCastException
                                                        // rather than the missing-view message.
                                                        if (textView6 != null)
                                                            return new DialogInviteResultBinding((FrameLayout)view, textView1, textView2, imageView1, imageView2, imageView3, circleImageView, imageView4, imageView5, constraintLayout, textView3, textView4, textView5, textView6);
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
        // Only reached on a failed lookup; getResourceName gives the package:type/entry form of
        // the id held in i.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Delegates with a null parent, so the root gets no parent-based layout params and stays
     * detached.
     */
    public static DialogInviteResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Needs a non-null parent when attachToParent is true, because addView is called on it.
     */
    public static DialogInviteResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater uses parent, if any, only to build layout params; the
        // actual attach is the optional addView below, done before bind runs.
        View view = inflater.inflate(R.layout.dialog_invite_result, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the outer FrameLayout, which is also the view to add to a window or container.
     */
    public FrameLayout getRoot() {
        return this.root;
    }
}
