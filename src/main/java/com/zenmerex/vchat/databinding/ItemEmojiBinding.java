/*
 * Gives typed access to the item_emoji layout: a RelativeLayout root holding one required image
 * view found by the id emoji_image. inflate creates the tree from the layout and passes it to
 * bind.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemEmojiBinding implements ViewBinding {
    public final ImageView emojiImage;

    private final RelativeLayout rootView;

    private ItemEmojiBinding(RelativeLayout rootView, ImageView emojiImage) {
        this.rootView = rootView;
        this.emojiImage = emojiImage;
    }

    public static ItemEmojiBinding bind(View rootView) {
        // With a single lookup, no id tracking is needed. A null result throws with emoji_image's
        // resource name, and a view of another class fails the cast with ClassCastException.
        ImageView imageView = (ImageView)rootView.findViewById(R.id.emoji_image);
        if (imageView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.emoji_image);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemEmojiBinding((RelativeLayout)rootView, imageView);
    }

    public static ItemEmojiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEmojiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only supplies layout params here; attachment happens through
        // addView.
        View view = inflater.inflate(R.layout.item_emoji, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
