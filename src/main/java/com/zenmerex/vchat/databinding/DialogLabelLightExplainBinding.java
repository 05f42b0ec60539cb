/*
 * Holds typed references to the views of the dialog_label_light_explain layout. The inflate
 * methods inflate that layout and hand it to bind, and bind may also be called on an existing
 * tree. bind finds six required children in order before it constructs the holder, so each field
 * is set on every built instance. getRoot returns the root as a ConstraintLayout.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class DialogLabelLightExplainBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    public final ImageView lightBtnImage;

    public final TextView lightBtnText;

    public final ImageView lightClose;

    /**
     * Typed as plain View, so the layout may use any view class under light_explain_confirm
     * without breaking bind.
     */
    public final View lightExplainConfirm;

    public final TextView lightInfo;

    public final TextView lightTitle;

    private DialogLabelLightExplainBinding(ConstraintLayout rootView, ImageView lightBtnImage, TextView lightBtnText, ImageView lightClose, View lightExplainConfirm, TextView lightInfo, TextView lightTitle) {
        this.rootView = rootView;
        this.lightBtnImage = lightBtnImage;
        this.lightBtnText = lightBtnText;
        this.lightClose = lightClose;
        this.lightExplainConfirm = lightExplainConfirm;
        this.lightInfo = lightInfo;
        this.lightTitle = lightTitle;
    }

    /**
     * The nested ifs stop at the first id that findViewById cannot find, and i keeps that id for
     * the error. Example: with light_btn_image, light_btn_text and light_close present but
     * light_explain_confirm absent, i holds R.id.light_explain_confirm. A view that exists under
     * the right id but is of the wrong class fails its cast at once.
     */
    public static DialogLabelLightExplainBinding bind(View view) {
        int i = R.id.light_btn_image;
        ImageView imageView1 = (ImageView)view.findViewById(i);
        if (imageView1 != null) {
            i = R.id.light_btn_text;
            TextView textView1 = (TextView)view.findViewById(i);
            if (textView1 != null) {
                i = R.id.light_close;
                ImageView imageView2 = (ImageView)view.findViewById(i);
                if (imageView2 != null) {
                    i = R.id.light_explain_confirm;
                    // No cast here, unlike the other lookups, matching the View type of the field.
                    View confirmView = view.findViewById(i);
                    if (confirmView != null) {
                        i = R.id.light_info;
                        TextView textView2 = (TextView)view.findViewById(i);
                        if (textView2 != null) {
                            i = R.id.light_title;
                            TextView textView3 = (TextView)view.findViewById(i);
                            // The root cast to ConstraintLayout happens only after all six
                            // children are found.
                            if (textView3 != null)
                                return new DialogLabelLightExplainBinding((ConstraintLayout)view, imageView1, textView1, imageView2, confirmView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // Converts the failing id to its resource name for the NullPointerException message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogLabelLightExplainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Throws on addView if attachToParent is true while parent is null; the inflater gets false so
     * that only this method decides whether to attach.
     */
    public static DialogLabelLightExplainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_label_light_explain, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
