/*
 * Binds the item_friend_invite layout, a LinearLayout row with a title, content text, a circular
 * head image and a right-hand ImageView, to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds content, headImg, rightIcon and title in that order, and either
 * returns a complete binding or throws naming the first missing ID.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemFriendInviteBinding implements ViewBinding {
    public final LinearLayout rootView_;

    public final TextView content;

    public final CircleImageView headImg;

    /**
     * An ImageView in this layout, so the rightIcon lookup in bind casts to ImageView, and a view
     * of another class under that ID throws ClassCastException.
     */
    public final ImageView rightIcon;

    /**
     * Holds the same root object as rootView_.
     */
    public final LinearLayout rootView;

    public final TextView title;

    public ItemFriendInviteBinding(LinearLayout rootView_, TextView content,
            CircleImageView headImg, ImageView rightIcon, LinearLayout rootView,
            TextView title) {
        this.rootView_ = rootView_;
        this.content = content;
        this.headImg = headImg;
        this.rightIcon = rightIcon;
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView_;
    }

    public static ItemFriendInviteBinding bind(View rootView) {
        int id;
        missingId: {
            // Each ID is stored in id before its lookup. If content, headImg and rightIcon are
            // found but title is not, the exception reports title and no binding is built.
            id = R.id.content;
            TextView content = rootView.findViewById(R.id.content);
            if (content != null) {
                id = R.id.headImg;
                CircleImageView headImg = rootView.findViewById(R.id.headImg);
                if (headImg != null) {
                    id = R.id.rightIcon;
                    ImageView rightIcon = rootView.findViewById(R.id.rightIcon);
                    if (rightIcon != null) {
                        // The root must be a LinearLayout; the cast fails before the title lookup
                        // otherwise.
                        LinearLayout rootView_ = (LinearLayout) rootView;
                        id = R.id.title;
                        TextView title = rootView.findViewById(R.id.title);
                        if (title != null) {
                            // The same root object fills both the rootView_ and rootView
                            // parameters.
                            return new ItemFriendInviteBinding((LinearLayout) rootView, content, headImg, rightIcon, rootView_, title);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Only reached by a break, with id naming the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemFriendInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFriendInviteBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, then calls addView when asked, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_friend_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
