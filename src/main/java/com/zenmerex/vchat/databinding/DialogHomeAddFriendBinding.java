/*
 * Holds typed, final references to the views of the dialog_home_add_friend layout, so callers do
 * not have to look each one up themselves. A caller either uses one of the inflate methods, which
 * builds the view tree and passes it to bind, or hands an existing tree to bind directly. bind
 * resolves every required child before building the holder, and getRoot returns the outer
 * ConstraintLayout.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class DialogHomeAddFriendBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; callers reach it only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout bg;

    public final Guideline guideline2;

    public final CircleImageView headImg;

    public final TextView tvAdd;

    public final TextView tvConfirm;

    public final TextView tvIgnore;

    public final TextView tvName;

    private DialogHomeAddFriendBinding(ConstraintLayout rootView, FrameLayout bg, Guideline guideline2, CircleImageView headImg, TextView tvAdd, TextView tvConfirm, TextView tvIgnore, TextView tvName) {
        this.rootView = rootView;
        this.bg = bg;
        this.guideline2 = guideline2;
        this.headImg = headImg;
        this.tvAdd = tvAdd;
        this.tvConfirm = tvConfirm;
        this.tvIgnore = tvIgnore;
        this.tvName = tvName;
    }

    /**
     * Looks up seven child ids in a fixed order and stops at the first one that is absent. i
     * always holds the id tried last, so the error names that view: if bg, guideline2 and headImg
     * are found but tvAdd is not, i still equals R.id.tvAdd when the nested ifs fall through.
     */
    public static DialogHomeAddFriendBinding bind(View view) {
        int i = R.id.bg;
        FrameLayout frameLayout = (FrameLayout)view.findViewById(i);
        if (frameLayout != null) {
            i = R.id.guideline2;
            Guideline guideline = (Guideline)view.findViewById(i);
            if (guideline != null) {
                i = R.id.headImg;
                CircleImageView circleImageView = (CircleImageView)view.findViewById(i);
                if (circleImageView != null) {
                    i = R.id.tvAdd;
                    TextView textView1 = (TextView)view.findViewById(i);
                    if (textView1 != null) {
                        i = R.id.tvConfirm;
                        TextView textView2 = (TextView)view.findViewById(i);
                        if (textView2 != null) {
                            i = R.id.tvIgnore;
                            TextView textView3 = (TextView)view.findViewById(i);
                            if (textView3 != null) {
                                i = R.id.tvName;
                                TextView textView4 = (TextView)view.findViewById(i);
                                // The root is cast to ConstraintLayout only after all seven
                                // children are found, so a root of another type gives a
                                // ClassCastException instead of the missing-view message.
                                if (textView4 != null)
                                    return new DialogHomeAddFriendBinding((ConstraintLayout)view, frameLayout, guideline, circleImageView, textView1, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With no parent, the inflater has no container to build layout params for the root from, and
     * nothing is attached.
     */
    public static DialogHomeAddFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because parent.addView would otherwise
     * throw.
     */
    public static DialogHomeAddFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use parent only for layout params; the view is added by
        // hand just below, and only when asked.
        View view = inflater.inflate(R.layout.dialog_home_add_friend, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
