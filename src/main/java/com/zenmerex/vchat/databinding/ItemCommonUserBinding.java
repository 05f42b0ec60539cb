/*
 * Gives typed access to the item_common_user layout. inflate builds the tree, and bind looks up
 * ivAvatar, then tvName, by id, throwing on the first that is absent. The root is cast to
 * LinearLayout rather than looked up. That one object is stored twice: as the private root
 * returned by getRoot and as the public rootView field.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemCommonUserBinding implements ViewBinding {
    public final CircleImageView ivAvatar;

    private final LinearLayout rootLayout;

    public final LinearLayout rootView;

    public final TextView tvName;

    private ItemCommonUserBinding(LinearLayout rootLayout, CircleImageView ivAvatar, LinearLayout rootView, TextView tvName) {
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.rootView = rootView;
        this.tvName = tvName;
    }

    public static ItemCommonUserBinding bind(View rootView) {
        CircleImageView circleImageView;
        int id = R.id.ivAvatar;
        CircleImageView circleImageView1 = (CircleImageView)rootView.findViewById(R.id.ivAvatar);
        if (circleImageView1 != null) {
            circleImageView = circleImageView1;
            // The root is cast only after ivAvatar is found. With ivAvatar absent, the
            // missing-view exception wins; with it present, a root that is not a LinearLayout
            // throws ClassCastException before tvName is checked.
            LinearLayout linearLayout = (LinearLayout)rootView;
            id = R.id.tvName;
            TextView textView = (TextView)rootView.findViewById(R.id.tvName);
            if (textView != null)
                return new ItemCommonUserBinding(linearLayout, circleImageView, linearLayout, textView);
        }
        // id names whichever of ivAvatar or tvName was missing when lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemCommonUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCommonUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params. With attachToParent true, parent must be
        // non-null for addView.
        View view = inflater.inflate(R.layout.item_common_user, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
