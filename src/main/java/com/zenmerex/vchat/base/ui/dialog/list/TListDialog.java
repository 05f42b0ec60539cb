package com.zenmerex.vchat.base.ui.dialog.list;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.base.ui.dialog.TDialog;
import com.zenmerex.vchat.base.ui.dialog.base.TBaseAdapter;
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener;

/** A TDialog whose layout holds a RecyclerView that shows the adapter's rows. */
public class TListDialog extends TDialog {
    TBaseAdapter<?> adapter;
    int orientation = RecyclerView.VERTICAL;

    @Override
    protected void bindView(@NonNull View view) {
        RecyclerView recyclerView = findRecyclerView(view);
        if (recyclerView != null && adapter != null) {
            adapter.setTDialog(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), orientation, false));
            recyclerView.setAdapter(adapter);
        }
        super.bindView(view);
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static class Builder extends TDialog.Builder {
        public Builder(FragmentManager fragmentManager) {
            super(new TListDialog(), fragmentManager);
        }

        private TListDialog list() { return (TListDialog) dialog; }

        public Builder setListLayoutRes(@LayoutRes int layoutRes, int orientation) {
            setLayoutRes(layoutRes);
            list().orientation = orientation;
            return this;
        }

        public Builder setAdapter(TBaseAdapter<?> adapter) { list().adapter = adapter; return this; }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public Builder setOnAdapterItemClickListener(TBaseAdapter.OnAdapterItemClickListener listener) {
            list().adapter.setOnAdapterItemClickListener(listener);
            return this;
        }

        public Builder setCancelOutside(boolean cancelable) { setCancelableOutside(cancelable); return this; }

        @Override public Builder setLayoutRes(@LayoutRes int layoutRes) { super.setLayoutRes(layoutRes); return this; }

        @Override public Builder setScreenWidthAspect(Context context, float aspect) { super.setScreenWidthAspect(context, aspect); return this; }

        @Override public Builder setGravity(int gravity) { super.setGravity(gravity); return this; }

        @Override public Builder setDimAmount(float dimAmount) { super.setDimAmount(dimAmount); return this; }

        @Override public Builder setOnBindViewListener(OnBindViewListener listener) { super.setOnBindViewListener(listener); return this; }

        @Override public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) { super.setOnDismissListener(listener); return this; }

        @Override public TListDialog create() { return list(); }
    }
}
