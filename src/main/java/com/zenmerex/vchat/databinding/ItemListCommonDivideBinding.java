/*
 * Binds the item_list_common_divide layout, a FrameLayout whose one required child is a divider
 * view. With only one required child, bind uses a single null check instead of a labeled block,
 * and throws with the divider's resource name when it is missing. inflate builds the layout and
 * calls bind.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListCommonDivideBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * Typed as plain View, so any view class under view_divide is accepted.
     */
    public final View viewDivide;

    public ItemListCommonDivideBinding(FrameLayout rootView, View viewDivide) {
        this.rootView = rootView;
        this.viewDivide = viewDivide;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemListCommonDivideBinding bind(View rootView) {
        View viewDivide = rootView.findViewById(R.id.view_divide);
        if (viewDivide == null) {
            int id = R.id.view_divide;
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new ItemListCommonDivideBinding((FrameLayout) rootView, viewDivide);
    }

    public static ItemListCommonDivideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemListCommonDivideBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.item_list_common_divide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
