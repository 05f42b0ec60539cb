/*
 * Gives typed access to the item_contacts_unregister layout. bind checks for title and then
 * tvHead, and inflate creates the tree from the layout before calling bind. The root is cast to
 * LinearLayout, and the same object is kept as both the private root for getRoot and the public
 * rootView field.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemContactsUnregisterBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final LinearLayout rootView;

    public final TextView title;

    public final TextView tvHead;

    private ItemContactsUnregisterBinding(LinearLayout rootLayout, LinearLayout rootView, TextView title, TextView tvHead) {
        this.rootLayout = rootLayout;
        this.rootView = rootView;
        this.title = title;
        this.tvHead = tvHead;
    }

    public static ItemContactsUnregisterBinding bind(View rootView) {
        LinearLayout linearLayout1, linearLayout2;
        TextView textView;
        // The cast comes before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when both children are present.
        linearLayout1 = (LinearLayout)rootView;
        int id = R.id.title;
        TextView textView1 = (TextView)rootView.findViewById(R.id.title);
        if (textView1 != null) {
            textView = textView1;
            linearLayout2 = linearLayout1;
            id = R.id.tvHead;
            TextView textView2 = (TextView)rootView.findViewById(R.id.tvHead);
            if (textView2 != null)
                return new ItemContactsUnregisterBinding(linearLayout1, linearLayout2, textView, textView2);
        }
        // id is title or tvHead, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemContactsUnregisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemContactsUnregisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. When attachToParent is true, the addView below attaches the
        // view, and parent must be non-null.
        View view = inflater.inflate(R.layout.item_contacts_unregister, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
