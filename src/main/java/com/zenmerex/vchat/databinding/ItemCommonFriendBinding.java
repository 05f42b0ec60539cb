/*
 * Binds the item_common_friend layout, a LinearLayout row with a circular avatar and a name, to
 * typed fields. inflate builds the layout and passes its root to bind. bind finds the avatar and
 * the name by ID and throws, naming the first one it cannot find.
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

public final class ItemCommonFriendBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same root object both here and in rootView.
     */
    public final LinearLayout rootView_;

    public final CircleImageView ivAvatar;

    /**
     * The same object as rootView_, because bind passes the cast root for both constructor
     * arguments.
     */
    public final LinearLayout rootView;

    public final TextView tvName;

    public ItemCommonFriendBinding(LinearLayout rootView_, CircleImageView ivAvatar,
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

    public static ItemCommonFriendBinding bind(View rootView) {
        int id;
        missingId: {
            // The layout IDs use underscores, unlike the field names. id holds the last ID tried,
            // so the exception reports the view that was missing, for example tv_name when only
            // the avatar was found.
            id = R.id.iv_avatar;
            CircleImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
            if (ivAvatar != null) {
                // The root is cast as soon as the avatar is found, so a root that is not a
                // LinearLayout fails with ClassCastException before tv_name is searched.
                LinearLayout rootView_ = (LinearLayout) rootView;
                id = R.id.tv_name;
                TextView tvName = rootView.findViewById(R.id.tv_name);
                if (tvName != null) {
                    return new ItemCommonFriendBinding((LinearLayout) rootView, ivAvatar, rootView_, tvName);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemCommonFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCommonFriendBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.item_common_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
