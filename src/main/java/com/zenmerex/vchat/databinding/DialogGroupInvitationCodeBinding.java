/*
 * Binds the dialog_group_invitation_code layout, whose LinearLayout root holds a close image, a
 * share RecyclerView, and title, invitation-code, copy and reset texts. The inflate overloads
 * inflate the layout, optionally add it to the parent, and then call bind. bind resolves the six
 * children in a fixed order and fails on the first missing one with a NullPointerException that
 * names it. getRoot returns the LinearLayout passed to bind.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class DialogGroupInvitationCodeBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so bind throws ClassCastException if the layout root is any other
     * ViewGroup.
     */
    private final LinearLayout rootView;
    public final ImageView ivClose;
    public final RecyclerView rvShare;
    public final TextView tvCopyCode;
    public final TextView tvInvitationCode;
    public final TextView tvResetCode;
    public final TextView tvTitle;

    /**
     * Private, so each instance is built by bind with every view already checked for null.
     */
    private DialogGroupInvitationCodeBinding(LinearLayout rootView, ImageView ivClose, RecyclerView rvShare, TextView tvCopyCode, TextView tvInvitationCode, TextView tvResetCode, TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvShare = rvShare;
        this.tvCopyCode = tvCopyCode;
        this.tvInvitationCode = tvInvitationCode;
        this.tvResetCode = tvResetCode;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogGroupInvitationCodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogGroupInvitationCodeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The fully qualified com.zenmerex.vchat.R is the same class as the imported R, so these
        // ids match the short form used elsewhere.
        View root = layoutInflater.inflate(com.zenmerex.vchat.R.layout.dialog_group_invitation_code, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGroupInvitationCodeBinding bind(@NonNull View view) {
        int id = R.id.ivClose;
        ImageView ivClose = (ImageView) view.findViewById(id);
        if (ivClose != null) {
            id = com.zenmerex.vchat.R.id.rvShare;
            RecyclerView rvShare = (RecyclerView) view.findViewById(id);
            if (rvShare != null) {
                id = com.zenmerex.vchat.R.id.tvCopyCode;
                TextView tvCopyCode = (TextView) view.findViewById(id);
                if (tvCopyCode != null) {
                    id = com.zenmerex.vchat.R.id.tvInvitationCode;
                    TextView tvInvitationCode = (TextView) view.findViewById(id);
                    if (tvInvitationCode != null) {
                        id = com.zenmerex.vchat.R.id.tvResetCode;
                        TextView tvResetCode = (TextView) view.findViewById(id);
                        if (tvResetCode != null) {
                            id = com.zenmerex.vchat.R.id.tvTitle;
                            TextView tvTitle = (TextView) view.findViewById(id);
                            if (tvTitle != null) {
                                return new DialogGroupInvitationCodeBinding((LinearLayout) view, ivClose, rvShare, tvCopyCode, tvInvitationCode, tvResetCode, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // id holds the lookup that returned null; a missing tvResetCode, for example, gives a
        // message ending in id/tvResetCode.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
