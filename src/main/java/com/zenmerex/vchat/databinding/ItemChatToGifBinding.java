/*
 * Holds typed references to the views of the item_chat_to_gif layout: an avatar, a send-state
 * icon, a GIF image, a name and an included time block wrapped in its own IncludeChatTimeBinding.
 * inflate creates the layout and hands the root to bind, and bind can also be called on a root
 * inflated elsewhere. bind checks the children in a fixed order and either returns a binding with
 * every field non-null or throws, naming the first missing ID.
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

public final class ItemChatToGifBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final CircleImageView ivAvatar;

    /**
     * The required view with ID ivSendState; unlike the from-side layout, this one must contain it
     * for bind to succeed.
     */
    public final ImageView ivSendState;

    public final ImageView ivgif;

    public final IncludeChatTimeBinding timeLayout;

    public final TextView tvName;

    public ItemChatToGifBinding(RelativeLayout rootView, CircleImageView ivAvatar,
            ImageView ivSendState, ImageView ivgif, IncludeChatTimeBinding timeLayout,
            TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivSendState = ivSendState;
        this.ivgif = ivgif;
        this.timeLayout = timeLayout;
        this.tvName = tvName;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemChatToGifBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so a break carries the ID of the failed lookup out of
        // the block. If ivSendState is absent, for instance, the message names ivSendState, and
        // ivgif, timeLayout and tvName are not searched.
        missingId: {
            id = R.id.ivAvatar;
            CircleImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
            if (ivAvatar != null) {
                id = R.id.ivSendState;
                ImageView ivSendState = rootView.findViewById(R.id.ivSendState);
                if (ivSendState != null) {
                    id = R.id.ivgif;
                    ImageView ivgif = rootView.findViewById(R.id.ivgif);
                    if (ivgif != null) {
                        id = R.id.timeLayout;
                        View timeLayout = rootView.findViewById(R.id.timeLayout);
                        if (timeLayout != null) {
                            // The nested bind runs before the tvName lookup, so any failure inside
                            // the included time layout appears first.
                            IncludeChatTimeBinding binding_timeLayout = IncludeChatTimeBinding.bind(timeLayout);
                            id = R.id.tvName;
                            TextView tvName = rootView.findViewById(R.id.tvName);
                            if (tvName != null) {
                                // The root must be a RelativeLayout, or this cast throws
                                // ClassCastException.
                                return new ItemChatToGifBinding((RelativeLayout) rootView, ivAvatar, ivSendState,
                                        ivgif, binding_timeLayout, tvName);
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // This line is reached only through a break. getResourceName turns the numeric ID into its
        // full package:type/entry name, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout parameters derived
     * from a parent.
     */
    public static ItemChatToGifBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatToGifBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; a true attachToParent attaches through addView, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_chat_to_gif, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
