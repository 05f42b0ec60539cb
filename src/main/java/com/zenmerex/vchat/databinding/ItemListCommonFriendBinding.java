/*
 * Binds the item_list_common_friend layout, a LinearLayout row with a circular avatar and a name,
 * to typed fields. inflate creates the layout and passes its root to bind. bind resolves iv_avatar
 * and then tv_name, and throws naming the first one it cannot find.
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

public final class ItemListCommonFriendBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores this same root object in rootView as well.
     */
    public final LinearLayout rootView_;

    public final CircleImageView ivAvatar;

    public final LinearLayout rootView;

    /**
     * The same object as rootView_, because bind passes the cast root for both constructor
     * arguments.
     */
    public final TextView tvName;

    public ItemListCommonFriendBinding(LinearLayout rootView_, CircleImageView ivAvatar,
            LinearLayout rootView, TextView tvName) {
        this.rootView_ = rootView_;
        this.ivAvatar = ivAvatar;
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView_;
    }

    public static ItemListCommonFriendBinding bind(View rootView) {
        int id;
        missingId: {
            // id always holds the ID being looked up, so if iv_avatar is found but tv_name is not,
            // the exception message names tv_name.
            id = R.id.iv_avatar;
            CircleImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
            if (ivAvatar != null) {
                // The cast runs right after the avatar is found, so a root that is not a
                // LinearLayout fails here, before tv_name is searched.
                LinearLayout rootView_ = (LinearLayout) rootView;
                id = R.id.tv_name;
                TextView tvName = rootView.findViewById(R.id.tv_name);
                if (tvName != null) {
                    return new ItemListCommonFriendBinding((LinearLayout) rootView, ivAvatar, rootView_, tvName);
                }
                break missingId;
            }
        }
        // Reached only through a break, with id set to the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemListCommonFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemListCommonFriendBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false and attaches through addView instead, which requires a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_list_common_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
