/*
 * Binds the item_list_common_group layout, a ConstraintLayout with three circular avatars and a
 * name, to typed fields. inflate creates the layout and passes its root to bind. bind looks up
 * avatar 1, avatar 2 and avatar 3, casts the root, then looks up the name, and either returns a
 * full binding or throws naming the first missing ID. The root is kept twice: as rootView_, which
 * getRoot returns, and as rootView.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemListCommonGroupBinding implements ViewBinding {
    public final ConstraintLayout rootView_;

    /**
     * The three avatar fields map to iv_avatar_1 through iv_avatar_3, and all three are required
     * for bind to succeed.
     */
    public final CircleImageView ivAvatar1;

    public final CircleImageView ivAvatar2;

    public final CircleImageView ivAvatar3;

    /**
     * Holds the same root object as rootView_.
     */
    public final ConstraintLayout rootView;

    public final TextView tvName;

    public ItemListCommonGroupBinding(ConstraintLayout rootView_, CircleImageView ivAvatar1,
            CircleImageView ivAvatar2, CircleImageView ivAvatar3, ConstraintLayout rootView,
            TextView tvName) {
        this.rootView_ = rootView_;
        this.ivAvatar1 = ivAvatar1;
        this.ivAvatar2 = ivAvatar2;
        this.ivAvatar3 = ivAvatar3;
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView_;
    }

    public static ItemListCommonGroupBinding bind(View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup, so if iv_avatar_1 is found but iv_avatar_2 is
            // not, the break leaves R.id.iv_avatar_2 in id, and that name appears in the
            // exception.
            id = R.id.iv_avatar_1;
            CircleImageView ivAvatar1 = rootView.findViewById(R.id.iv_avatar_1);
            if (ivAvatar1 != null) {
                id = R.id.iv_avatar_2;
                CircleImageView ivAvatar2 = rootView.findViewById(R.id.iv_avatar_2);
                if (ivAvatar2 != null) {
                    id = R.id.iv_avatar_3;
                    CircleImageView ivAvatar3 = rootView.findViewById(R.id.iv_avatar_3);
                    if (ivAvatar3 != null) {
                        // The root must be a ConstraintLayout; the cast throws ClassCastException
                        // otherwise, before tv_name is looked up.
                        ConstraintLayout rootView_ = (ConstraintLayout) rootView;
                        id = R.id.tv_name;
                        TextView tvName = rootView.findViewById(R.id.tv_name);
                        if (tvName != null) {
                            // The cast root is passed both as the first argument and as rootView_,
                            // so the two root fields refer to the same view.
                            return new ItemListCommonGroupBinding((ConstraintLayout) rootView, ivAvatar1, ivAvatar2, ivAvatar3, rootView_, tvName);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Only reached by a break; getResourceName expands the numeric ID into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemListCommonGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemListCommonGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added through addView only when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_list_common_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
