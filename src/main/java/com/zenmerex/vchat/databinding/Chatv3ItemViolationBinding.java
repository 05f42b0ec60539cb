/*
 * Wraps the chatv3_item_violation layout in typed view references: inflate builds the layout and
 * passes it to bind, which looks up the image and the top section by ID and throws if either is
 * absent, so every field is non-null once an instance exists.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

/**
 * 违规图片
 */
public final class Chatv3ItemViolationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final Chatv3ItemCommonTopBinding topLayout;

    private Chatv3ItemViolationBinding(@NonNull LinearLayout rootView,
                                       @NonNull ImageView ivImage,
                                       @NonNull Chatv3ItemCommonTopBinding topLayout) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Chatv3ItemViolationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Chatv3ItemViolationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build fitting layout parameters; attaching
        // happens below, and attachToParent true with a null parent fails on addView.
        View root = inflater.inflate(R.layout.chatv3_item_violation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Chatv3ItemViolationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup, so a null result leaves it naming the missing view; a
            // layout lacking topLayout ends with R.id.topLayout in the message.
            id = R.id.ivImage;
            ImageView ivImage = rootView.findViewById(id);
            if (ivImage != null) {
                id = R.id.topLayout;
                View topLayout = rootView.findViewById(id);
                if (topLayout != null) {
                    Chatv3ItemCommonTopBinding binding_topLayout = Chatv3ItemCommonTopBinding.bind(topLayout);

                    // The cast requires the layout's root element to be a LinearLayout.
                    return new Chatv3ItemViolationBinding((LinearLayout) rootView, ivImage, binding_topLayout);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
