/*
 * Holds typed references to the views of the dialog_match_explain layout, whose root is a
 * ConstraintLayout. The inflate methods build the tree and call bind, or bind is used on a tree
 * the caller already has. bind resolves five required children before constructing the holder, so
 * a built instance never has a null field.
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

public final class DialogMatchExplainBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    public final TextView matchExplainConfirm;

    public final TextView matchInfo;

    public final ImageView matchPublishIv;

    public final TextView matchPublishTv;

    public final TextView matchTitle;

    private DialogMatchExplainBinding(ConstraintLayout rootView, TextView matchExplainConfirm, TextView matchInfo, ImageView matchPublishIv, TextView matchPublishTv, TextView matchTitle) {
        this.rootView = rootView;
        this.matchExplainConfirm = matchExplainConfirm;
        this.matchInfo = matchInfo;
        this.matchPublishIv = matchPublishIv;
        this.matchPublishTv = matchPublishTv;
        this.matchTitle = matchTitle;
    }

    /**
     * Looks up five ids one after another and stops at the first one not found, with i holding
     * that id. For example, if match_explain_confirm and match_info exist but match_publish_iv
     * does not, i stays R.id.match_publish_iv and that name appears in the error.
     */
    public static DialogMatchExplainBinding bind(View view) {
        int i = R.id.match_explain_confirm;
        TextView textView1 = (TextView)view.findViewById(i);
        if (textView1 != null) {
            i = R.id.match_info;
            TextView textView2 = (TextView)view.findViewById(i);
            if (textView2 != null) {
                i = R.id.match_publish_iv;
                ImageView imageView = (ImageView)view.findViewById(i);
                if (imageView != null) {
                    i = R.id.match_publish_tv;
                    TextView textView3 = (TextView)view.findViewById(i);
                    if (textView3 != null) {
                        i = R.id.match_title;
                        TextView textView4 = (TextView)view.findViewById(i);
                        // The root is cast to ConstraintLayout only once every child has been
                        // found.
                        if (textView4 != null)
                            return new DialogMatchExplainBinding((ConstraintLayout)view, textView1, textView2, imageView, textView3, textView4);
                    }
                }
            }
        }
        // getResourceName gives the failing id in package:type/entry form for the exception text.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogMatchExplainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; the inflater gets false, so parent only
     * supplies layout params and attaching happens just below.
     */
    public static DialogMatchExplainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_match_explain, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
