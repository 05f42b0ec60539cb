/*
 * Binds the withdraw-end item layout, which exposes only its root as a ConstraintLayout and has no
 * child views to look up. Both inflate overloads inflate the layout and delegate to bind, which
 * only checks the root and casts it.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemWithdrawEndBinding implements ViewBinding {
    /**
     * Both fields point to the same root, since bind passes the one cast view for both.
     */
    private final ConstraintLayout rootLayout;
    public final ConstraintLayout rootView;

    private LayoutItemWithdrawEndBinding(ConstraintLayout rootLayout, ConstraintLayout rootView2) {
        this.rootLayout = rootLayout;
        rootView = rootView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static LayoutItemWithdrawEndBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates against the parent without attaching, so the new root is what gets bound. addView
     * follows only when asked, and then parent must be non-null.
     */
    public static LayoutItemWithdrawEndBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_withdraw_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutItemWithdrawEndBinding bind(View rootView2) {
        if (rootView2 != null) {
            return new LayoutItemWithdrawEndBinding((ConstraintLayout) rootView2, (ConstraintLayout) rootView2);
        }
        // Only a null view ends here; a non-null view of the wrong type fails at the cast above
        // instead.
        throw new NullPointerException("rootView");
    }
}
