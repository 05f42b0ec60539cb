/*
 * Holds typed references to the views of the dialog_input_panel layout, whose root is a
 * FrameLayout. The inflate methods build the tree and call bind, or bind is called on an existing
 * tree. bind finds five required children, an EmojiEditText, a LinearLayout, a CommonInputPanel,
 * an ImageView and a TextView, before constructing the holder, so no field of a built instance is
 * null.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.widget.emoji.EmojiEditText;
import com.zenmerex.vchat.widget.input.CommonInputPanel;

import androidx.viewbinding.ViewBinding;

public final class DialogInputPanelBinding implements ViewBinding {
    /**
     * Outermost view passed to bind, cast to FrameLayout and returned by getRoot.
     */
    private final FrameLayout rootView;

    public final EmojiEditText etInput;

    public final LinearLayout includeInputLayout;

    /**
     * Bound from the id input_panel_view.
     */
    public final CommonInputPanel inputPanelView;

    public final ImageView ivEmoji;

    public final TextView tvSend;

    private DialogInputPanelBinding(FrameLayout rootView, EmojiEditText etInput, LinearLayout includeInputLayout, CommonInputPanel inputPanelView, ImageView ivEmoji, TextView tvSend) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.includeInputLayout = includeInputLayout;
        this.inputPanelView = inputPanelView;
        this.ivEmoji = ivEmoji;
        this.tvSend = tvSend;
    }

    /**
     * Tries the five ids in a fixed order and leaves the nested ifs at the first null result.
     * Because i always holds the id just tried, the exception names that view; for instance, if
     * etInput and includeInputLayout are found but input_panel_view is not, i is
     * R.id.input_panel_view.
     */
    public static DialogInputPanelBinding bind(View view) {
        int i = R.id.etInput;
        EmojiEditText emojiEditText = (EmojiEditText)view.findViewById(i);
        if (emojiEditText != null) {
            i = R.id.includeInputLayout;
            LinearLayout linearLayout = (LinearLayout)view.findViewById(i);
            if (linearLayout != null) {
                i = R.id.input_panel_view;
                CommonInputPanel commonInputPanel = (CommonInputPanel)view.findViewById(i);
                if (commonInputPanel != null) {
                    i = R.id.ivEmoji;
                    ImageView imageView = (ImageView)view.findViewById(i);
                    if (imageView != null) {
                        i = R.id.tvSend;
                        TextView textView = (TextView)view.findViewById(i);
                        // The root is cast to FrameLayout only once every child is found.
                        if (textView != null)
                            return new DialogInputPanelBinding((FrameLayout)view, emojiEditText, linearLayout, commonInputPanel, imageView, textView);
                    }
                }
            }
        }
        // getResourceName converts the id kept in i into its package:type/entry form.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogInputPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null; the inflater is given false so that it
     * only reads layout params from parent and adding the view stays under this method's control.
     */
    public static DialogInputPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_input_panel, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
