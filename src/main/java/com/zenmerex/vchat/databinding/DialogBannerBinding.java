/*
 * Binds the dialog_banner layout, whose outer FrameLayout is the binding root while a
 * ConstraintLayout child with the ID rootView is exposed as a separate field; bind requires both
 * that child and the banner image to exist.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

/**
 * bannerDialog
 */
public final class DialogBannerBinding implements ViewBinding {
    /**
     * Named root because the public field rootView already refers to the inner ConstraintLayout;
     * getRoot returns this outer FrameLayout.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView bannerContent;

    /**
     * Inner container found by R.id.rootView, not the view returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    private DialogBannerBinding(@NonNull FrameLayout root,
                                @NonNull ImageView bannerContent,
                                @NonNull ConstraintLayout rootView) {
        this.root = root;
        this.bannerContent = bannerContent;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.banner_content;
            ImageView bannerContent = rootView.findViewById(id);
            if (bannerContent != null) {
                // The local is called rootView_ because the parameter rootView is the outer view;
                // if this ID is missing the exception names R.id.rootView.
                id = R.id.rootView;
                ConstraintLayout rootView_ = rootView.findViewById(id);
                if (rootView_ != null) {

                    // The outer view is cast to FrameLayout, so the layout's top element must be
                    // one.
                    return new DialogBannerBinding((FrameLayout) rootView, bannerContent, rootView_);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
