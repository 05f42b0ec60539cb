package com.zenmerex.vchat.base.ui.dialog.base;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.base.ui.dialog.TDialog;

/** Finds and caches the views of a dialog or of a list row, and sets their common properties. */
public class BindViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final TDialog dialog;

    public BindViewHolder(View view) {
        this(view, null);
    }

    public BindViewHolder(View view, TDialog dialog) {
        super(view);
        this.dialog = dialog;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** Routes clicks on this view to the dialog's OnViewClickListener. */
    public BindViewHolder addOnClickListener(@IdRes int viewId) {
        View view = getView(viewId);
        if (view != null && dialog != null) {
            view.setOnClickListener(v -> {
                if (dialog.getOnViewClickListener() != null) {
                    dialog.getOnViewClickListener().onViewClick(this, v, dialog);
                }
            });
        }
        return this;
    }

    public BindViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BindViewHolder setTextColor(@IdRes int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BindViewHolder setTypeface(@IdRes int viewId, Typeface typeface) {
        TextView view = getView(viewId);
        view.setTypeface(typeface);
        return this;
    }
}
