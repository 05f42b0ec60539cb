/*
 * A dialog fragment whose look is set by fields that only the Builder writes and that the base
 * class reads through the overridden getters. The Builder stores every setting on one TDialog,
 * create hands that instance back, and show attaches it with the stored fragment manager and tag.
 * When the view is created, bindView first registers the click ids on a BindViewHolder and then
 * calls the bind listener, so the listener finds the clicks already wired.
 */
package com.zenmerex.vchat.base.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentManager;

import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment;
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder;
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener;
import com.zenmerex.vchat.base.ui.dialog.listener.OnViewClickListener;

/** A dialog built from a layout: the builder sets size, place and animation, and binds views and clicks. */
public class TDialog extends BaseDialogFragment {
    /**
     * Stored by the Builder, so show() needs no argument.
     */
    FragmentManager fragmentManager;
    int layoutRes;
    View dialogView;
    /**
     * Defaults: centred, dimmed by 0.2 and tagged with the base class's TAG.
     */
    int gravity = Gravity.CENTER;
    float dimAmount = 0.2f;
    String tag = TAG;
    /**
     * Stays null when addOnClickListener was never called; bindView then registers no clicks.
     */
    int[] clickIds;
    int animationRes;
    OnBindViewListener onBindViewListener;
    OnViewClickListener onViewClickListener;
    DialogInterface.OnDismissListener onDismissListener;
    DialogInterface.OnKeyListener onKeyListener;

    @Override
    protected void bindView(@NonNull View view) {
        BindViewHolder holder = new BindViewHolder(view, this);
        if (clickIds != null) {
            for (int id : clickIds) holder.addOnClickListener(id);
        }
        // Runs after the click ids are registered, with this dialog and the same holder.
        if (onBindViewListener != null) onBindViewListener.bindView(this, holder);
    }

    @Override
    protected int getLayoutRes() { return layoutRes; }

    @Override
    protected View getDialogView() { return dialogView; }

    @Override
    public int getGravity() { return gravity; }

    @Override
    public float getDimAmount() { return dimAmount; }

    @Override
    public String getFragmentTag() { return tag; }

    @Override
    protected int getDialogAnimationRes() { return animationRes; }

    @Override
    protected DialogInterface.OnKeyListener getOnKeyListener() { return onKeyListener; }

    public OnViewClickListener getOnViewClickListener() { return onViewClickListener; }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base dismissal runs before the caller's listener.
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }

    public TDialog show() {
        show(fragmentManager, tag);
        return this;
    }

    public static class Builder {
        /**
         * One dialog per builder: every setter writes into it, and create returns that same
         * instance each time.
         */
        protected final TDialog dialog;

        public Builder(FragmentManager fragmentManager) {
            this(new TDialog(), fragmentManager);
        }

        /**
         * Lets a subclass builder supply its own TDialog subclass while reusing these setters.
         */
        protected Builder(TDialog dialog, FragmentManager fragmentManager) {
            this.dialog = dialog;
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) { dialog.layoutRes = layoutRes; return this; }

        public Builder setDialogView(View view) { dialog.dialogView = view; return this; }

        /** Width as a share of the screen width. */
        public Builder setScreenWidthAspect(Context context, float aspect) {
            // The screen width times aspect, cut to an int: 1080 px at 0.8 gives 864.
            dialog.setDialogWidth((int) (getScreenWidth(context) * aspect));
            return this;
        }

        public Builder setScreenHeightAspect(Context context, float aspect) {
            dialog.setDialogHeight((int) (getScreenHeight(context) * aspect));
            return this;
        }

        public Builder setWidth(int width) { dialog.setDialogWidth(width); return this; }

        public Builder setHeight(int height) { dialog.setDialogHeight(height); return this; }

        public Builder setGravity(int gravity) { dialog.gravity = gravity; return this; }

        public Builder setDimAmount(float dimAmount) { dialog.dimAmount = dimAmount; return this; }

        public Builder setTag(String tag) { dialog.tag = tag; return this; }

        public Builder setCancelableOutside(boolean cancelable) { dialog.setCancelableOutside(cancelable); return this; }

        public Builder setDialogAnimationRes(@StyleRes int animationRes) { dialog.animationRes = animationRes; return this; }

        /**
         * A later call replaces the earlier ids rather than adding to them.
         */
        public Builder addOnClickListener(int... ids) { dialog.clickIds = ids; return this; }

        public Builder setOnBindViewListener(OnBindViewListener listener) { dialog.onBindViewListener = listener; return this; }

        public Builder setOnViewClickListener(OnViewClickListener listener) { dialog.onViewClickListener = listener; return this; }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) { dialog.onDismissListener = listener; return this; }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) { dialog.onKeyListener = listener; return this; }

        /**
         * Setters called after create still change the returned dialog, since no copy is made.
         */
        public TDialog create() { return dialog; }
    }
}
