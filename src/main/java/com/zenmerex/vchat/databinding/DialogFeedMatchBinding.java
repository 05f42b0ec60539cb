/*
 * Binds the dialog_feed_match layout: a FrameLayout root containing a ConstraintLayout. That
 * ConstraintLayout holds a title, a subtitle, a chat action, a close image, a content container,
 * and a left and a right profile block. Each block has an avatar, a cover, a name, a sex icon and
 * user info text. Both inflate overloads inflate the layout unattached, optionally add it to a
 * parent and call bind. bind resolves all sixteen children in one nested chain and builds the
 * binding only when each is found; otherwise it throws a NullPointerException naming the first id
 * that is missing. The left and right fields match each other one for one.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class DialogFeedMatchBinding implements ViewBinding {
    /**
     * The outermost view, returned by getRoot. It is kept apart from the public rootView field,
     * which is a child found by id.
     */
    private final FrameLayout rootFrame;
    public final TextView dialogFeedMatchChat;
    public final LinearLayout dialogFeedMatchContentContainer;
    public final TextView dialogFeedMatchSubtitle;
    public final TextView dialogFeedMatchTitle;
    public final ImageView ivClose;
    /**
     * CircleImageView and RoundedImageView come from the imported image libraries. The casts in
     * bind need the layout to declare those classes, or subclasses of them, under these ids.
     */
    public final CircleImageView leftFeedAvatar;
    public final RoundedImageView leftFeedCover;
    public final TextView leftName;
    public final ImageView leftSex;
    public final TextView leftUserInfo;
    public final CircleImageView rightFeedAvatar;
    public final RoundedImageView rightFeedCover;
    public final TextView rightName;
    public final ImageView rightSex;
    public final TextView rightUserInfo;
    /**
     * Not the root: bind finds it by R.id.rootView inside the FrameLayout. getRoot() and rootView
     * are therefore two different views, and changes to one do not apply to the other.
     */
    public final ConstraintLayout rootView;

    /**
     * Private, so every instance comes from bind with all seventeen arguments non-null.
     */
    private DialogFeedMatchBinding(FrameLayout rootFrame, TextView dialogFeedMatchChat, LinearLayout dialogFeedMatchContentContainer, TextView dialogFeedMatchSubtitle, TextView dialogFeedMatchTitle, ImageView ivClose, CircleImageView leftFeedAvatar, RoundedImageView leftFeedCover, TextView leftName, ImageView leftSex, TextView leftUserInfo, CircleImageView rightFeedAvatar, RoundedImageView rightFeedCover, TextView rightName, ImageView rightSex, TextView rightUserInfo, ConstraintLayout rootView) {
        this.rootFrame = rootFrame;
        this.dialogFeedMatchChat = dialogFeedMatchChat;
        this.dialogFeedMatchContentContainer = dialogFeedMatchContentContainer;
        this.dialogFeedMatchSubtitle = dialogFeedMatchSubtitle;
        this.dialogFeedMatchTitle = dialogFeedMatchTitle;
        this.ivClose = ivClose;
        this.leftFeedAvatar = leftFeedAvatar;
        this.leftFeedCover = leftFeedCover;
        this.leftName = leftName;
        this.leftSex = leftSex;
        this.leftUserInfo = leftUserInfo;
        this.rightFeedAvatar = rightFeedAvatar;
        this.rightFeedCover = rightFeedCover;
        this.rightName = rightName;
        this.rightSex = rightSex;
        this.rightUserInfo = rightUserInfo;
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootFrame;
    }

    @NonNull
    public static DialogFeedMatchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFeedMatchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the FrameLayout itself and not the parent.
        // bind needs that root, because it casts it to FrameLayout.
        View root = layoutInflater.inflate(R.layout.dialog_feed_match, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedMatchBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so the throw reports the id of the first view that was
        // not found.
        int id = R.id.dialog_feed_match_chat;
        TextView dialogFeedMatchChat = (TextView) view.findViewById(id);
        if (dialogFeedMatchChat != null) {
            id = R.id.dialog_feed_match_content_container;
            LinearLayout dialogFeedMatchContentContainer = (LinearLayout) view.findViewById(id);
            if (dialogFeedMatchContentContainer != null) {
                id = R.id.dialog_feed_match_subtitle;
                TextView dialogFeedMatchSubtitle = (TextView) view.findViewById(id);
                if (dialogFeedMatchSubtitle != null) {
                    id = R.id.dialog_feed_match_title;
                    TextView dialogFeedMatchTitle = (TextView) view.findViewById(id);
                    if (dialogFeedMatchTitle != null) {
                        id = R.id.ivClose;
                        ImageView ivClose = (ImageView) view.findViewById(id);
                        if (ivClose != null) {
                            id = R.id.left_feed_avatar;
                            CircleImageView leftFeedAvatar = (CircleImageView) view.findViewById(id);
                            if (leftFeedAvatar != null) {
                                id = R.id.left_feed_cover;
                                RoundedImageView leftFeedCover = (RoundedImageView) view.findViewById(id);
                                if (leftFeedCover != null) {
                                    id = R.id.left_name;
                                    TextView leftName = (TextView) view.findViewById(id);
                                    if (leftName != null) {
                                        id = R.id.left_sex;
                                        ImageView leftSex = (ImageView) view.findViewById(id);
                                        if (leftSex != null) {
                                            id = R.id.left_user_info;
                                            TextView leftUserInfo = (TextView) view.findViewById(id);
                                            if (leftUserInfo != null) {
                                                id = R.id.right_feed_avatar;
                                                CircleImageView rightFeedAvatar = (CircleImageView) view.findViewById(id);
                                                if (rightFeedAvatar != null) {
                                                    id = R.id.right_feed_cover;
                                                    RoundedImageView rightFeedCover = (RoundedImageView) view.findViewById(id);
                                                    if (rightFeedCover != null) {
                                                        id = R.id.right_name;
                                                        TextView rightName = (TextView) view.findViewById(id);
                                                        if (rightName != null) {
                                                            id = R.id.right_sex;
                                                            ImageView rightSex = (ImageView) view.findViewById(id);
                                                            if (rightSex != null) {
                                                                id = R.id.right_user_info;
                                                                TextView rightUserInfo = (TextView) view.findViewById(id);
                                                                if (rightUserInfo != null) {
                                                                    // Looked up last, so if several views are missing
                                                                    // the error names an earlier one. A layout lacking
                                                                    // both right_name and rootView reports right_name.
                                                                    id = R.id.rootView;
                                                                    ConstraintLayout rootView = (ConstraintLayout) view.findViewById(id);
                                                                    if (rootView != null) {
                                                                        // The passed view is cast to FrameLayout; a
                                                                        // different root class causes a ClassCastException
                                                                        // here, after all the lookups have succeeded.
                                                                        return new DialogFeedMatchBinding((FrameLayout) view, dialogFeedMatchChat, dialogFeedMatchContentContainer, dialogFeedMatchSubtitle, dialogFeedMatchTitle, ivClose, leftFeedAvatar, leftFeedCover, leftName, leftSex, leftUserInfo, rightFeedAvatar, rightFeedCover, rightName, rightSex, rightUserInfo, rootView);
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
        }
        // The message appends the resource name of id, so a missing left_sex yields a message
        // ending in id/left_sex.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
