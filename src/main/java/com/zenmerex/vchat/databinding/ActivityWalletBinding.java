/*
 * Binds the views of the activity_wallet layout. inflate inflates it, optionally adds it to a
 * parent, and passes the root to bind. bind looks up four required views in a fixed sequence and
 * builds the binding only if all are found; otherwise it throws NullPointerException naming the
 * missing view's resource.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.LoadMoreRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityWalletBinding implements ViewBinding {
    public final ImageView ivBack;
    public final LoadMoreRecyclerView recyclerView;
    private final RelativeLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvTitle;

    private ActivityWalletBinding(RelativeLayout rootView, ImageView ivBack, LoadMoreRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tvTitle = tvTitle;
    }

    @Override // g.l.a
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityWalletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater even when attaching, because inflate with true would return
     * parent rather than the layout root that bind needs. With attachToParent true, parent must be
     * non-null.
     */
    public static ActivityWalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWalletBinding bind(View rootView) {
        // The first lookup uses a literal integer ID, while the others use R.id constants. The
        // view found under it is stored as ivBack, and id still records this ID so the error
        // message can name it if the view is missing.
        int id = 2131231686;
        ImageView imageView = (ImageView) rootView.findViewById(2131231686);
        if (imageView != null) {
            id = R.id.recyclerView;
            LoadMoreRecyclerView loadMoreRecyclerView = (LoadMoreRecyclerView) rootView.findViewById(R.id.recyclerView);
            if (loadMoreRecyclerView != null) {
                id = R.id.swipeRefresh;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
                if (swipeRefreshLayout != null) {
                    id = R.id.tv_title;
                    TextView textView = (TextView) rootView.findViewById(R.id.tv_title);
                    if (textView != null) {
                        return new ActivityWalletBinding((RelativeLayout) rootView, imageView, loadMoreRecyclerView, swipeRefreshLayout, textView);
                    }
                }
            }
        }
        // id holds the ID of the first view that was not found, and getResourceName turns it into
        // the name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
