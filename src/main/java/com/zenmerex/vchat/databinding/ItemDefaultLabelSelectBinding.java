/*
 * Gives typed access to the six required children of the item_default_label_select layout, whose
 * root is a ConstraintLayout. inflate builds the tree and calls bind, which looks the children up
 * in a fixed order and throws on the first missing one with its resource name. Two children, the
 * background and the select border, are held as plain View, so any view class with those ids
 * satisfies them. The other four are cast to ImageView or TextView.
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

public final class ItemDefaultLabelSelectBinding implements ViewBinding {
    public final View itemDefaultLabelBackground;

    public final ImageView itemDefaultLabelImage;

    public final TextView itemDefaultLabelInfo;

    public final TextView itemDefaultLabelName;

    public final View itemDefaultLabelSelectBorder;

    public final ImageView itemDefaultLabelSelectImage;

    /**
     * The ConstraintLayout passed to bind. It is not found by id and is exposed only through
     * getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Arguments are positional, and the two Views, two ImageViews and two TextViews share types in
     * pairs. Swapping a pair in the call in bind compiles but binds the wrong view.
     */
    private ItemDefaultLabelSelectBinding(ConstraintLayout rootView, View itemDefaultLabelBackground, ImageView itemDefaultLabelImage, TextView itemDefaultLabelInfo, TextView itemDefaultLabelName, View itemDefaultLabelSelectBorder, ImageView itemDefaultLabelSelectImage) {
        this.rootView = rootView;
        this.itemDefaultLabelBackground = itemDefaultLabelBackground;
        this.itemDefaultLabelImage = itemDefaultLabelImage;
        this.itemDefaultLabelInfo = itemDefaultLabelInfo;
        this.itemDefaultLabelName = itemDefaultLabelName;
        this.itemDefaultLabelSelectBorder = itemDefaultLabelSelectBorder;
        this.itemDefaultLabelSelectImage = itemDefaultLabelSelectImage;
    }

    public static ItemDefaultLabelSelectBinding bind(View rootView) {
        ImageView imageView1;
        View view1;
        TextView textView1, textView2;
        // id tracks the id being looked up, so the exception can name the missing view.
        int id = R.id.item_default_label_background;
        View view = rootView.findViewById(R.id.item_default_label_background);
        if (view != null) {
            view1 = view;
            id = R.id.item_default_label_image;
            ImageView imageView = (ImageView)rootView.findViewById(R.id.item_default_label_image);
            if (imageView != null) {
                imageView1 = imageView;
                id = R.id.item_default_label_info;
                TextView textView = (TextView)rootView.findViewById(R.id.item_default_label_info);
                if (textView != null) {
                    textView1 = textView;
                    id = R.id.item_default_label_name;
                    TextView textView3 = (TextView)rootView.findViewById(R.id.item_default_label_name);
                    if (textView3 != null) {
                        textView2 = textView3;
                        id = R.id.item_default_label_select_border;
                        // There is no cast here, so this lookup can fail only by returning null;
                        // the same holds for the background lookup at the start.
                        View view2 = rootView.findViewById(R.id.item_default_label_select_border);
                        if (view2 != null) {
                            id = R.id.item_default_label_select_image;
                            ImageView imageView2 = (ImageView)rootView.findViewById(R.id.item_default_label_select_image);
                            if (imageView2 != null) {
                                // Reached only when all six lookups are non-null, and the root is
                                // cast to ConstraintLayout here, after them. If both
                                // item_default_label_info and item_default_label_select_image are
                                // absent, the chain stops at the info lookup, and that id is
                                // reported.
                                return new ItemDefaultLabelSelectBinding((ConstraintLayout)rootView, view1, imageView1, textView1, textView2, view2, imageView2);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemDefaultLabelSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDefaultLabelSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. A non-null parent only supplies layout params, and addView
        // attaches when asked, which requires parent to be non-null.
        View view = inflater.inflate(R.layout.item_default_label_select, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
