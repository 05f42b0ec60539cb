/*
 * Gives typed access to the dialog_feed_select_label layout: a ConstraintLayout root holding a
 * title text, a close image and a RecyclerView. Both inflate overloads inflate the layout
 * unattached, optionally add it to the supplied parent and then call bind. bind checks the three
 * ids in order and throws a NullPointerException naming the first one that is missing.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class DialogFeedSelectLabelBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView dialogTitle;
    public final ImageView ivClose;
    /**
     * Returned as found; nothing in this class sets its adapter or layout manager.
     */
    public final RecyclerView recyclerView;

    private DialogFeedSelectLabelBinding(ConstraintLayout rootView, TextView dialogTitle, ImageView ivClose, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.dialogTitle = dialogTitle;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogFeedSelectLabelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFeedSelectLabelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dialog_feed_select_label, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedSelectLabelBinding bind(@NonNull View view) {
        int id = R.id.dialog_title;
        TextView dialogTitle = (TextView) view.findViewById(id);
        if (dialogTitle != null) {
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) view.findViewById(id);
            if (ivClose != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
                if (recyclerView != null) {
                    return new DialogFeedSelectLabelBinding((ConstraintLayout) view, dialogTitle, ivClose, recyclerView);
                }
            }
        }
        // The resource name of the failed id is appended to the message, for example ending in
        // id/recyclerView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
