/*
 * Holds typed references to the views of the dialog_light_label layout. The inflate methods
 * inflate the layout and pass it to bind, or bind takes a tree the caller already holds. bind
 * resolves eight required children in order before building the holder. The outer FrameLayout is
 * stored in root and returned by getRoot. The public rootView field is a separate inner
 * ConstraintLayout found by its id.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class DialogLightLabelBinding implements ViewBinding {
    /**
     * The view given to bind, cast to FrameLayout; getRoot returns this rather than the rootView
     * field.
     */
    private final FrameLayout root;

    public final TextView lightBtn;

    public final ImageView lightClose;

    public final ImageView lightImage;

    /**
     * Plain View, so any view class under light_image_background satisfies bind.
     */
    public final View lightImageBackground;

    public final TextView lightInfo;

    public final TextView lightName;

    public final TextView lightTitle;

    /**
     * An inner child found by the id rootView; it must be present and be a ConstraintLayout, or
     * bind fails.
     */
    public final ConstraintLayout rootView;

    private DialogLightLabelBinding(FrameLayout root, TextView lightBtn, ImageView lightClose, ImageView lightImage, View lightImageBackground, TextView lightInfo, TextView lightName, TextView lightTitle, ConstraintLayout rootView) {
        this.root = root;
        this.lightBtn = lightBtn;
        this.lightClose = lightClose;
        this.lightImage = lightImage;
        this.lightImageBackground = lightImageBackground;
        this.lightInfo = lightInfo;
        this.lightName = lightName;
        this.lightTitle = lightTitle;
        this.rootView = rootView;
    }

    /**
     * Tries eight ids in a fixed order, and each later lookup runs only if the earlier ones
     * succeeded. i is set before each lookup, so it points at the first missing one when the chain
     * breaks. Example: if the first six are found but light_title is not, i equals
     * R.id.light_title and the exception names it. Casting happens at each lookup, so a view with
     * the right id but the wrong class throws ClassCastException there.
     */
    public static DialogLightLabelBinding bind(View view) {
        int i = R.id.light_btn;
        TextView textView1 = (TextView)view.findViewById(i);
        if (textView1 != null) {
            i = R.id.light_close;
            ImageView imageView1 = (ImageView)view.findViewById(i);
            if (imageView1 != null) {
                i = R.id.light_image;
                ImageView imageView2 = (ImageView)view.findViewById(i);
                if (imageView2 != null) {
                    i = R.id.light_image_background;
                    // Kept uncast to match the View type of its field.
                    View backgroundView = view.findViewById(i);
                    if (backgroundView != null) {
                        i = R.id.light_info;
                        TextView textView2 = (TextView)view.findViewById(i);
                        if (textView2 != null) {
                            i = R.id.light_name;
                            TextView textView3 = (TextView)view.findViewById(i);
                            if (textView3 != null) {
                                i = R.id.light_title;
                                TextView textView4 = (TextView)view.findViewById(i);
                                if (textView4 != null) {
                                    i = R.id.rootView;
                                    ConstraintLayout constraintLayout = (ConstraintLayout)view.findViewById(i);
                                    // Only after all eight checks pass is the outer view cast to
                                    // FrameLayout and the holder built.
                                    if (constraintLayout != null)
                                        return new DialogLightLabelBinding((FrameLayout)view, textView1, imageView1, imageView2, backgroundView, textView2, textView3, textView4, constraintLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message carries the package:type/entry name of i.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Uses a null parent, so the inflated root has no container to take layout params from and is
     * left detached.
     */
    public static DialogLightLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent for the addView call.
     */
    public static DialogLightLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent serves only for layout params and the
        // attach is done below if requested.
        View view = inflater.inflate(R.layout.dialog_light_label, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public FrameLayout getRoot() {
        return this.root;
    }
}
