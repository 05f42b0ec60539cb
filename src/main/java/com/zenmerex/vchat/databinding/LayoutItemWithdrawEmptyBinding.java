/*
 * Holds typed references to the root and empty_view child of the withdraw-empty item layout. Both
 * inflate overloads inflate that layout and pass the result to bind, which can also be called
 * directly on an inflated view.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemWithdrawEmptyBinding implements ViewBinding {
    /**
     * rootLayout and rootView hold the same object, and getRoot returns this one.
     */
    private final ConstraintLayout rootLayout;
    public final View emptyView;
    public final ConstraintLayout rootView;

    private LayoutItemWithdrawEmptyBinding(ConstraintLayout rootLayout, View emptyView, ConstraintLayout rootView2) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        rootView = rootView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static LayoutItemWithdrawEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The parent is passed with attach set to false, so its layout params apply to the new root
     * while the root itself is returned and bound. If attachToParent is true, parent must not be
     * null.
     */
    public static LayoutItemWithdrawEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_withdraw_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutItemWithdrawEmptyBinding bind(View rootView2) {
        View emptyView2 = rootView2.findViewById(R.id.empty_view);
        if (emptyView2 != null) {
            // The root is cast to ConstraintLayout only after empty_view is found, so a root of
            // another type fails here with ClassCastException.
            return new LayoutItemWithdrawEmptyBinding((ConstraintLayout) rootView2, emptyView2, (ConstraintLayout) rootView2);
        }
        // Reached only when empty_view is absent; the message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.empty_view)));
    }
}
