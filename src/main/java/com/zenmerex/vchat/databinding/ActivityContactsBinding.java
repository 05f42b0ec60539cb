/*
 * Binds the contacts layout, a ConstraintLayout root with a list, a hint, an allow button, an
 * image and a ConstraintLayout Group. inflate builds the tree from the layout resource and bind
 * checks that all five children exist before creating the binding. getRoot returns the same root
 * that bind received.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityContactsBinding implements ViewBinding {
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so setting it
     * on this one field can show or hide several views together.
     */
    public final Group guidGroup;
    public final ImageView ivContacts;
    public final RecyclerView recyclerview;
    private final ConstraintLayout rootView;
    public final TextView tvAllow;
    public final TextView tvHint;

    private ActivityContactsBinding(ConstraintLayout rootView, Group guidGroup, ImageView ivContacts, RecyclerView recyclerview, TextView tvAllow, TextView tvHint) {
        this.rootView = rootView;
        this.guidGroup = guidGroup;
        this.ivContacts = ivContacts;
        this.recyclerview = recyclerview;
        this.tvAllow = tvAllow;
        this.tvHint = tvHint;
    }

    @Override // g.l.a
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup sets id first; the first null result drops out of the nested ifs with id naming
     * the missing view. Example: if tvAllow is absent, the exception names R.id.tvAllow and tvHint
     * is never searched.
     */
    public static ActivityContactsBinding bind(View view) {
        int id = R.id.guidGroup;
        Group guidGroup = (Group) view.findViewById(id);
        if (guidGroup != null) {
            id = R.id.ivContacts;
            ImageView ivContacts = (ImageView) view.findViewById(id);
            if (ivContacts != null) {
                id = R.id.recyclerview;
                RecyclerView recyclerview = (RecyclerView) view.findViewById(id);
                if (recyclerview != null) {
                    id = R.id.tvAllow;
                    TextView tvAllow = (TextView) view.findViewById(id);
                    if (tvAllow != null) {
                        id = R.id.tvHint;
                        TextView tvHint = (TextView) view.findViewById(id);
                        if (tvHint != null) {
                            // The root is cast rather than looked up, so a root of another type
                            // throws ClassCastException after all five children were found.
                            return new ActivityContactsBinding((ConstraintLayout) view, guidGroup, ivContacts, recyclerview, tvAllow, tvHint);
                        }
                    }
                }
            }
        }
        // getResourceName converts the failed id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityContactsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating against viewGroup with attachToRoot false yields the layout's own root for bind
     * while still giving it layout params from the parent.
     */
    public static ActivityContactsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_contacts, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
