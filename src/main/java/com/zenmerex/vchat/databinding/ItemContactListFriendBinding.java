/*
 * Gives typed access to the item_contact_list_friend layout. bind looks up content,
 * follow_user_view, headImg and title in that order, stopping at the first absent one and throwing
 * with its resource name. inflate creates the tree from the layout and feeds it to bind. The root
 * is cast to LinearLayout and stored in both the private rootLayout returned by getRoot and the
 * public rootView field, so both refer to the same view.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemContactListFriendBinding implements ViewBinding {
    public final TextView content;

    public final LinearLayout followUserView;

    public final CircleImageView headImg;

    private final LinearLayout rootLayout;

    public final LinearLayout rootView;

    public final TextView title;

    private ItemContactListFriendBinding(LinearLayout rootLayout, TextView content, LinearLayout followUserView, CircleImageView headImg, LinearLayout rootView, TextView title) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.followUserView = followUserView;
        this.headImg = headImg;
        this.rootView = rootView;
        this.title = title;
    }

    public static ItemContactListFriendBinding bind(View rootView) {
        CircleImageView circleImageView;
        LinearLayout linearLayout1, linearLayout2;
        TextView textView1;
        // id is updated before each lookup, so when content and title are both missing, the chain
        // stops at content and the message names content.
        int id = R.id.content;
        TextView textView = (TextView)rootView.findViewById(R.id.content);
        if (textView != null) {
            textView1 = textView;
            id = R.id.follow_user_view;
            LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.follow_user_view);
            if (linearLayout != null) {
                linearLayout1 = linearLayout;
                id = R.id.headImg;
                CircleImageView circleImageView1 = (CircleImageView)rootView.findViewById(R.id.headImg);
                if (circleImageView1 != null) {
                    circleImageView = circleImageView1;
                    // The root is cast only after three children are found, and cast again in the
                    // constructor call below. A root that is not a LinearLayout throws
                    // ClassCastException here.
                    linearLayout2 = (LinearLayout)rootView;
                    id = R.id.title;
                    TextView textView2 = (TextView)rootView.findViewById(R.id.title);
                    if (textView2 != null) {
                        return new ItemContactListFriendBinding((LinearLayout)rootView, textView1, linearLayout1, circleImageView, linearLayout2, textView2);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemContactListFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemContactListFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false. Attaching, when asked for, happens through addView,
        // which needs a non-null parent.
        View view = inflater.inflate(R.layout.item_contact_list_friend, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
