/*
 * Binds the dialog_comment layout: inflate builds it, bind locates five TextViews under a
 * LinearLayout root and hands them to the private constructor. A missing ID stops binding with a
 * NullPointerException naming that ID, so a returned instance always has all five views.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

/**
 * 评论
 */
public final class DialogCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * All five option views, cancel, content, copy, delete and report, are plain TextViews, and
     * none is wired to an action in this class.
     */
    @NonNull
    public final TextView commentCancel;

    @NonNull
    public final TextView commentContent;

    @NonNull
    public final TextView commentCopy;

    @NonNull
    public final TextView commentDelete;

    @NonNull
    public final TextView commentReport;

    private DialogCommentBinding(@NonNull LinearLayout rootView,
                                 @NonNull TextView commentCancel,
                                 @NonNull TextView commentContent,
                                 @NonNull TextView commentCopy,
                                 @NonNull TextView commentDelete,
                                 @NonNull TextView commentReport) {
        this.rootView = rootView;
        this.commentCancel = commentCancel;
        this.commentContent = commentContent;
        this.commentCopy = commentCopy;
        this.commentDelete = commentDelete;
        this.commentReport = commentReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless shortcut equal to inflate(inflater, null, false); the result is detached.
     */
    @NonNull
    public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater with attachToRoot false, so layout parameters are
        // built from it, and attaching is left to the addView call that attachToParent enables.
        View root = inflater.inflate(R.layout.dialog_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups follow the order cancel, content, copy, delete, report; with two IDs
            // missing, only the earlier one, for example comment_copy before comment_report, is
            // reported.
            id = R.id.comment_cancel;
            TextView commentCancel = rootView.findViewById(id);
            if (commentCancel != null) {
                id = R.id.comment_content;
                TextView commentContent = rootView.findViewById(id);
                if (commentContent != null) {
                    id = R.id.comment_copy;
                    TextView commentCopy = rootView.findViewById(id);
                    if (commentCopy != null) {
                        id = R.id.comment_delete;
                        TextView commentDelete = rootView.findViewById(id);
                        if (commentDelete != null) {
                            id = R.id.comment_report;
                            TextView commentReport = rootView.findViewById(id);
                            if (commentReport != null) {
                                // The cast to LinearLayout fails with ClassCastException if the
                                // layout's root element changes type.
                                return new DialogCommentBinding((LinearLayout) rootView, commentCancel, commentContent, commentCopy, commentDelete, commentReport);
                            }
                        }
                    }
                }
            }
        }
        // Shared error path for every failed lookup in the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
