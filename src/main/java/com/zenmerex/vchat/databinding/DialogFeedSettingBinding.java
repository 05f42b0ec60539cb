/*
 * Binds the dialog_feed_setting layout, a ConstraintLayout holding a title and a content text.
 * inflate creates the view and passes it to bind, which requires tv_content and then tv_title. If
 * either is missing, bind throws a NullPointerException naming it.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class DialogFeedSettingBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvContent;
    public final TextView tvTitle;

    private DialogFeedSettingBinding(ConstraintLayout rootView, TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogFeedSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFeedSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dialog_feed_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedSettingBinding bind(@NonNull View view) {
        int id = R.id.tv_content;
        TextView tvContent = (TextView) view.findViewById(id);
        if (tvContent != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) view.findViewById(id);
            if (tvTitle != null) {
                return new DialogFeedSettingBinding((ConstraintLayout) view, tvContent, tvTitle);
            }
        }
        // If tv_content is absent, the message names tv_content even when tv_title is absent too,
        // because lookup stops at the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
