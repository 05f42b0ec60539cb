/*
 * Holds typed references to the views of the dialog_home_add_group layout. The inflate methods
 * build the view tree from that layout and pass it to bind; bind can also be called on a tree the
 * caller already has. bind checks eight required children in turn and only then creates the
 * holder, so any instance has every field set. getRoot returns the view bind received, typed as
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

public final class DialogHomeAddGroupBinding implements ViewBinding {
    /**
     * The top-level view handed to bind; exposed only through getRoot, while the children are
     * public fields.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout bg;

    public final Guideline guideline2;

    public final CircleImageView headImg;

    public final TextView tvConfirm;

    public final TextView tvCount;

    public final TextView tvGroupOwner;

    public final TextView tvIgnore;

    public final TextView tvName;

    private DialogHomeAddGroupBinding(ConstraintLayout rootView, FrameLayout bg, Guideline guideline2, CircleImageView headImg, TextView tvConfirm, TextView tvCount, TextView tvGroupOwner, TextView tvIgnore, TextView tvName) {
        this.rootView = rootView;
        this.bg = bg;
        this.guideline2 = guideline2;
        this.headImg = headImg;
        this.tvConfirm = tvConfirm;
        this.tvCount = tvCount;
        this.tvGroupOwner = tvGroupOwner;
        this.tvIgnore = tvIgnore;
        this.tvName = tvName;
    }

    /**
     * Each findViewById searches the given view and its descendants, and the cast applies at once,
     * so a view with the right id but the wrong class throws ClassCastException at that step. The
     * variable i is reassigned before every lookup, which lets the error after the nested ifs
     * report the first id that is missing. Example: with tvConfirm and tvCount present but
     * tvGroupOwner absent, i equals R.id.tvGroupOwner and that name appears in the exception.
     */
    public static DialogHomeAddGroupBinding bind(View view) {
        int i = R.id.bg;
        FrameLayout frameLayout = (FrameLayout)view.findViewById(i);
        if (frameLayout != null) {
            i = R.id.guideline2;
            Guideline guideline = (Guideline)view.findViewById(i);
            if (guideline != null) {
                i = R.id.headImg;
                CircleImageView circleImageView = (CircleImageView)view.findViewById(i);
                if (circleImageView != null) {
                    i = R.id.tvConfirm;
                    TextView textView1 = (TextView)view.findViewById(i);
                    if (textView1 != null) {
                        i = R.id.tvCount;
                        TextView textView2 = (TextView)view.findViewById(i);
                        if (textView2 != null) {
                            i = R.id.tvGroupOwner;
                            TextView textView3 = (TextView)view.findViewById(i);
                            if (textView3 != null) {
                                i = R.id.tvIgnore;
                                TextView textView4 = (TextView)view.findViewById(i);
                                if (textView4 != null) {
                                    i = R.id.tvName;
                                    TextView textView5 = (TextView)view.findViewById(i);
                                    // Only when all eight children exist is the root cast and the
                                    // holder built.
                                    if (textView5 != null)
                                        return new DialogHomeAddGroupBinding((ConstraintLayout)view, frameLayout, guideline, circleImageView, textView1, textView2, textView3, textView4, textView5);
                                }
                            }
                        }
                    }
                }
            }
        }
        // A missing child is reported as a NullPointerException carrying the resource name of the
        // id held in i.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    public static DialogHomeAddGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, since addView is called on it.
     */
    public static DialogHomeAddGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater never attaches the view itself; attaching, if wanted,
        // happens on the next line.
        View view = inflater.inflate(R.layout.dialog_home_add_group, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
