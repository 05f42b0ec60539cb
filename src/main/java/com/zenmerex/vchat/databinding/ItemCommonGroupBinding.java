/*
 * Binds the item_common_group layout, a FrameLayout holding three circular avatars and a name, to
 * typed fields. inflate creates the layout and calls bind. bind resolves the views in the order
 * avatar 1, avatar 2, avatar 3, root, name, and either returns a fully populated binding or
 * throws, naming the first missing ID. The root is stored twice: as rootView_, which getRoot
 * returns, and as rootView.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemCommonGroupBinding implements ViewBinding {
    public final FrameLayout rootView_;

    /**
     * The three avatar fields map to iv_avatar_1 through iv_avatar_3, and all three must exist for
     * bind to succeed.
     */
    public final CircleImageView ivAvatar1;

    public final CircleImageView ivAvatar2;

    public final CircleImageView ivAvatar3;

    /**
     * Holds the same root object as rootView_.
     */
    public final FrameLayout rootView;

    public final TextView tvName;

    public ItemCommonGroupBinding(FrameLayout rootView_, CircleImageView ivAvatar1,
            CircleImageView ivAvatar2, CircleImageView ivAvatar3, FrameLayout rootView,
            TextView tvName) {
        this.rootView_ = rootView_;
        this.ivAvatar1 = ivAvatar1;
        this.ivAvatar2 = ivAvatar2;
        this.ivAvatar3 = ivAvatar3;
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView_;
    }

    public static ItemCommonGroupBinding bind(View rootView) {
        int id;
        missingId: {
            // If iv_avatar_1 and iv_avatar_2 are found but iv_avatar_3 is not, id still holds
            // R.id.iv_avatar_3 at the break, so that name goes into the exception message.
            id = R.id.iv_avatar_1;
            CircleImageView ivAvatar1 = rootView.findViewById(R.id.iv_avatar_1);
            if (ivAvatar1 != null) {
                id = R.id.iv_avatar_2;
                CircleImageView ivAvatar2 = rootView.findViewById(R.id.iv_avatar_2);
                if (ivAvatar2 != null) {
                    id = R.id.iv_avatar_3;
                    CircleImageView ivAvatar3 = rootView.findViewById(R.id.iv_avatar_3);
                    if (ivAvatar3 != null) {
                        // The root must be a FrameLayout; the cast throws ClassCastException
                        // otherwise, before tv_name is looked up.
                        FrameLayout rootView_ = (FrameLayout) rootView;
                        id = R.id.tv_name;
                        TextView tvName = rootView.findViewById(R.id.tv_name);
                        if (tvName != null) {
                            // The first argument and rootView_ are the same cast root, so both
                            // root fields end up equal.
                            return new ItemCommonGroupBinding((FrameLayout) rootView, ivAvatar1, ivAvatar2, ivAvatar3, rootView_, tvName);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Reached only by a break, with id naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemCommonGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCommonGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and then added by addView when requested, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_common_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
