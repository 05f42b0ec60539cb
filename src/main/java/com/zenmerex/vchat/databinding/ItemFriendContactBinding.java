/*
 * Binds the item_friend_contact layout, a LinearLayout row with a title, content text, a circular
 * head image and a right-hand TextView, to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up content, headImg, rightIcon and title in that order, and throws
 * naming the first one that is absent.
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

public final class ItemFriendContactBinding implements ViewBinding {
    public final LinearLayout rootView_;

    public final TextView content;

    public final CircleImageView headImg;

    /**
     * Typed as TextView in this layout. A view of another class under the rightIcon ID would fail
     * the implicit cast of the findViewById result in bind.
     */
    public final TextView rightIcon;

    /**
     * The same root object as rootView_, because bind passes the cast root for both.
     */
    public final LinearLayout rootView;

    public final TextView title;

    public ItemFriendContactBinding(LinearLayout rootView_, TextView content,
            CircleImageView headImg, TextView rightIcon, LinearLayout rootView,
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

    public static ItemFriendContactBinding bind(View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup, so if content is found but headImg is not, the
            // break leaves R.id.headImg in id and the exception names headImg.
            id = R.id.content;
            TextView content = rootView.findViewById(R.id.content);
            if (content != null) {
                id = R.id.headImg;
                CircleImageView headImg = rootView.findViewById(R.id.headImg);
                if (headImg != null) {
                    id = R.id.rightIcon;
                    TextView rightIcon = rootView.findViewById(R.id.rightIcon);
                    if (rightIcon != null) {
                        // The cast happens after rightIcon is found and before title is searched;
                        // a root that is not a LinearLayout throws ClassCastException here.
                        LinearLayout rootView_ = (LinearLayout) rootView;
                        id = R.id.title;
                        TextView title = rootView.findViewById(R.id.title);
                        if (title != null) {
                            // The root is passed twice, as rootView_ for getRoot and as rootView.
                            return new ItemFriendContactBinding((LinearLayout) rootView, content, headImg, rightIcon, rootView_, title);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Reached only through a break; getResourceName expands the numeric ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemFriendContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFriendContactBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // If attachToParent is true, the parent must be non-null, because addView is called on it
        // without a check.
        View root = inflater.inflate(R.layout.item_friend_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
