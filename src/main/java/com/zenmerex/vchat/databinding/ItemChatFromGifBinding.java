/*
 * Holds typed references to the views of the item_chat_from_gif layout: an avatar, a GIF image, a
 * name and an included time block. There are two ways in: inflate creates the layout and passes
 * its root to bind, or bind is called on a root that was inflated elsewhere. bind looks up each
 * required child by ID and either returns a binding with every field set or throws. The included
 * time block gets its own IncludeChatTimeBinding, built from the included view.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemChatFromGifBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final CircleImageView ivAvatar;

    public final ImageView ivgif;

    /**
     * Wraps the included time view in its own binding, so its inner views are reached through this
     * nested object rather than through a plain View.
     */
    public final IncludeChatTimeBinding timeLayout;

    public final TextView tvName;

    public ItemChatFromGifBinding(RelativeLayout rootView, CircleImageView ivAvatar, ImageView ivgif,
            IncludeChatTimeBinding timeLayout, TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivgif = ivgif;
        this.timeLayout = timeLayout;
        this.tvName = tvName;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemChatFromGifBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the first ID that was not
        // found. For example, if ivAvatar is found but ivgif is not, the exception reports ivgif,
        // and timeLayout and tvName are never searched.
        missingId: {
            id = R.id.ivAvatar;
            CircleImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
            if (ivAvatar != null) {
                id = R.id.ivgif;
                ImageView ivgif = rootView.findViewById(R.id.ivgif);
                if (ivgif != null) {
                    id = R.id.timeLayout;
                    View timeLayout = rootView.findViewById(R.id.timeLayout);
                    if (timeLayout != null) {
                        // The included view is bound before tvName is looked up, so a failure
                        // inside the nested bind surfaces before a missing tvName would be
                        // noticed.
                        IncludeChatTimeBinding binding_timeLayout = IncludeChatTimeBinding.bind(timeLayout);
                        id = R.id.tvName;
                        TextView tvName = rootView.findViewById(R.id.tvName);
                        if (tvName != null) {
                            // The cast requires the root to be a RelativeLayout; any other root
                            // type fails here with a ClassCastException.
                            return new ItemChatFromGifBinding((RelativeLayout) rootView, ivAvatar, ivgif, binding_timeLayout, tvName);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemChatFromGifBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatFromGifBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing attachToRoot false still lets a non-null parent supply layout parameters.
        // Attaching is done by addView instead, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_chat_from_gif, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
