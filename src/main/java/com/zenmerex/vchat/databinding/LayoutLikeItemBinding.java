/*
 * Adds the like-item layout's views into a caller-supplied parent and binds the ivEmoji and tvName
 * found beneath it. The parent itself becomes the root, so getRoot returns the container passed in
 * rather than a view created by this layout.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutLikeItemBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivEmoji;
    public final TextView tvName;

    private LayoutLikeItemBinding(View rootView2, ImageView ivEmoji2, TextView tvName2) {
        rootView = rootView2;
        ivEmoji = ivEmoji2;
        tvName = tvName2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflating with a root attaches the layout's views to it and returns that root, so bind
     * searches the whole parent. A null parent is rejected before any inflation.
     */
    public static LayoutLikeItemBinding inflate(LayoutInflater inflater, ViewGroup root) {
        if (root != null) {
            inflater.inflate(R.layout.layout_like_item, root);
            return bind(root);
        }
        throw new NullPointerException("parent");
    }

    public static LayoutLikeItemBinding bind(View rootView2) {
        // ivEmoji is checked before tvName, so when both are missing only iv_emoji is named in the
        // exception.
        ImageView ivEmoji2 = (ImageView) rootView2.findViewById(R.id.iv_emoji);
        if (ivEmoji2 != null) {
            TextView tvName2 = (TextView) rootView2.findViewById(R.id.tv_name);
            if (tvName2 != null) {
                return new LayoutLikeItemBinding(rootView2, ivEmoji2, tvName2);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.tv_name)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.iv_emoji)));
    }
}
