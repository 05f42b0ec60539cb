/*
 * Binds the dialog_agreement layout: inflate creates the view tree, bind finds seven child views
 * by ID in a fixed order, and the private constructor just stores them with the ConstraintLayout
 * root. Callers reach the views through the public final fields, which bind guarantees are
 * non-null.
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

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

/**
 * 协议弹窗
 */
public final class DialogAgreementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so no widget-specific methods are available on it without a cast.
     */
    @NonNull
    public final View background;

    @NonNull
    public final ImageView ivTitle;

    /**
     * tvAgree and tvDisagree are separate TextViews; nothing in this class attaches click handling
     * to them, so callers set it through these fields.
     */
    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDisagree;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvTitle;

    private DialogAgreementBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull View background,
                                   @NonNull ImageView ivTitle,
                                   @NonNull TextView tvAgree,
                                   @NonNull TextView tvContent,
                                   @NonNull TextView tvDisagree,
                                   @NonNull TextView tvNotice,
                                   @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.background = background;
        this.ivTitle = ivTitle;
        this.tvAgree = tvAgree;
        this.tvContent = tvContent;
        this.tvDisagree = tvDisagree;
        this.tvNotice = tvNotice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent, so the root's layout_ attributes from XML are not turned
     * into layout parameters and the view is left detached.
     */
    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; attachToParent decides separately whether addView
        // runs, and true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgreementBinding bind(@NonNull View rootView) {
        // Lookups run in the order background, iv_title, tv_agree, tv_content, tv_disagree,
        // tv_notice, tv_title; the first one that returns null stops the chain with id still
        // holding its ID.
        int id;
        missingId:
        {
            id = R.id.background;
            View background = rootView.findViewById(id);
            if (background != null) {
                id = R.id.iv_title;
                ImageView ivTitle = rootView.findViewById(id);
                if (ivTitle != null) {
                    id = R.id.tv_agree;
                    TextView tvAgree = rootView.findViewById(id);
                    if (tvAgree != null) {
                        id = R.id.tv_content;
                        TextView tvContent = rootView.findViewById(id);
                        if (tvContent != null) {
                            id = R.id.tv_disagree;
                            TextView tvDisagree = rootView.findViewById(id);
                            if (tvDisagree != null) {
                                id = R.id.tv_notice;
                                TextView tvNotice = rootView.findViewById(id);
                                if (tvNotice != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = rootView.findViewById(id);
                                    if (tvTitle != null) {
                                        // Reached only when all seven lookups succeed; the cast
                                        // requires a ConstraintLayout root.
                                        return new DialogAgreementBinding((ConstraintLayout) rootView, background, ivTitle, tvAgree, tvContent, tvDisagree, tvNotice, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception text
        // shows which layout ID was not found rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
