/*
 * Adds the moment reply effect panel's views into a given parent and binds its close icon,
 * RecyclerView and space view. The parent passed to inflate becomes the binding root, and bind
 * requires all three children beneath it.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutMomentReplyEffectPanelBinding implements ViewBinding {
    public final ImageView ivClose;
    public final RecyclerView recyclerView;
    private final View rootView;
    public final View space;

    private LayoutMomentReplyEffectPanelBinding(View rootView2, ImageView ivClose2, RecyclerView recyclerView2, View space2) {
        rootView = rootView2;
        ivClose = ivClose2;
        recyclerView = recyclerView2;
        space = space2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no option to skip attaching: the layout is always added into root, which the
     * inflater returns and bind then searches. A null root throws before inflation with the
     * message "parent".
     */
    public static LayoutMomentReplyEffectPanelBinding inflate(LayoutInflater inflater, ViewGroup root) {
        if (root != null) {
            inflater.inflate(R.layout.layout_moment_reply_effect_panel, root);
            return bind(root);
        }
        throw new NullPointerException("parent");
    }

    public static LayoutMomentReplyEffectPanelBinding bind(View rootView2) {
        // Lookups run in the order iv_close, recycler_view, space, and each has its own throw, so
        // only the first missing view is reported.
        ImageView ivClose2 = (ImageView) rootView2.findViewById(R.id.iv_close);
        if (ivClose2 != null) {
            RecyclerView recyclerView2 = (RecyclerView) rootView2.findViewById(R.id.recycler_view);
            if (recyclerView2 != null) {
                View space2 = rootView2.findViewById(R.id.space);
                if (space2 != null) {
                    return new LayoutMomentReplyEffectPanelBinding(rootView2, ivClose2, recyclerView2, space2);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.space)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.recycler_view)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.iv_close)));
    }
}
