/*
 * Builds the app's alert dialogs on top of the AppCompat AlertDialog. Static factories resolve
 * string resources and put cancel text in the left (negative) slot and confirm text in the right
 * (positive) slot. The one- and two-argument constructors give a full-width window that cancels on
 * outside touches, shows a default title unless showTitle is false, and uses 16 sp button text
 * once shown. Empty titles and messages are ignored, custom views are wrapped in a generic layout,
 * and dismiss can be held back for one call. The flags kept by setCancelable and
 * setCanceledOnTouchOutside drive the outside-touch handling in onTouchEvent.
 */
package com.zenmerex.vchat.base.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.util.UIUtils;

public class MAlertDialog extends AlertDialog implements View.OnClickListener {
    /**
     * These match the platform button ids: right is -1 (positive), left is -2 (negative) and third
     * is -3 (neutral), so they pass straight to setButton and getButton.
     */
    public static int INDEX_RIGHT = -1;
    public static int INDEX_LEFT = INDEX_RIGHT - 1;
    public static int INDEX_THIRD = INDEX_LEFT - 1;

    public DialogInterface.OnClickListener defaultButtonOnclick;
    /**
     * These mirror the platform cancel settings because onTouchEvent reads them; the two-argument
     * constructor sets both to true.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = false;
    /**
     * When false, the next onClick skips its dismiss and sets this back to true.
     */
    private boolean clickAfterDismiss = true;
    /**
     * Only setContentView sets this, and setPadding needs it, so call setView or setContentView
     * first.
     */
    private ViewGroup contentLayout = null;
    /**
     * When true, the next dismiss call is swallowed and clears this flag, so only one dismiss is
     * skipped.
     */
    private boolean interceptDism = false;

    public MAlertDialog(Context context) {
        this(context, true);
    }

    public MAlertDialog(Context context, boolean showTitle) {
        this(context, R.style.AlertDialogStyle);

        // Stretches the window to the full screen width while the height follows the content.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (showTitle) {
            setTitle(R.string.dialog_title_alert);
        }

        // This runs once the dialog is on screen, when getButton returns the laid-out buttons;
        // setTextSize(16) is in sp.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                MAlertDialog.this.getButton(-1).setTextSize(16);
                MAlertDialog.this.getButton(-2).setTextSize(16);
                MAlertDialog.this.getButton(-3).setTextSize(16);
            }
        });
    }

    public MAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Resolves both strings through UIUtils and puts the single button in the right (positive)
     * slot.
     */
    public static MAlertDialog makeSingleButtonDialog(Context context, int msg, int buttonText, final DialogInterface.OnClickListener action) {
        CharSequence message = UIUtils.getString(msg);
        String buttonMessage = UIUtils.getString(buttonText);
        return makeSingleButtonDialog(context, message, buttonMessage, action);
    }

    /**
     * A null or empty msg leaves the dialog without a message, because setMessage ignores it.
     */
    public static MAlertDialog makeSingleButtonDialog(Context context, CharSequence msg, final DialogInterface.OnClickListener confirmAction) {
        MAlertDialog dialog = new MAlertDialog(context);
        dialog.setMessage(msg);
        dialog.setButton(INDEX_RIGHT, context.getString(R.string.dialog_btn_confim), confirmAction);
        return dialog;
    }

    public static MAlertDialog makeSingleButtonDialog(Context context, CharSequence msg, String confirmMessage, final DialogInterface.OnClickListener confirmAction) {
        MAlertDialog dialog = new MAlertDialog(context);
        dialog.setMessage(msg);
        dialog.setButton(INDEX_RIGHT, confirmMessage, confirmAction);
        return dialog;
    }

    public static MAlertDialog makeSingleButtonDialog(Context context, int msg, final DialogInterface.OnClickListener confirmAction) {
        CharSequence message = context.getString(msg);
        return makeSingleButtonDialog(context, message, confirmAction);
    }

    /**
     * Gives a dialog with no title and no buttons, for the caller to fill in.
     */
    public static MAlertDialog makeNoTitleButtonDialog(Context context) {
        return new MAlertDialog(context, false);
    }

    public static MAlertDialog makeNoTitleDialog(Context context, String btnMessage,
                                                 final DialogInterface.OnClickListener confirmAction) {
        MAlertDialog dialog = new MAlertDialog(context, false);
        dialog.setButton(-1, btnMessage, confirmAction);
        return dialog;
    }

    /**
     * Only confirmAction is wired, to the right button; the cancel button on the left gets a null
     * listener.
     */
    public static MAlertDialog makeConfirm(Context context, int msg, DialogInterface.OnClickListener confirmAction) {
        return makeConfirm(context, msg, R.string.dialog_btn_cancel, R.string.dialog_btn_confim, null, confirmAction);
    }

    public static MAlertDialog makeConfirm(Context context, CharSequence msg, DialogInterface.OnClickListener confirmAction) {
        return makeConfirm(context, msg, context.getString(R.string.dialog_btn_cancel), context.getString(R.string.dialog_btn_confim), confirmAction);
    }

    public static MAlertDialog makeConfirm(Context context, CharSequence msg, CharSequence cancel, CharSequence confirm, DialogInterface.OnClickListener confirmAction) {
        return makeConfirm(context, msg, cancel, confirm, null, confirmAction);
    }

    /**
     * Resolves the string resources before delegating; leftAction goes with the cancel label and
     * rightAction with the confirm label.
     */
    public static MAlertDialog makeConfirm(Context context, int msg, int cancel, int confirm, DialogInterface.OnClickListener leftAction, DialogInterface.OnClickListener rightAction) {
        return makeConfirm(context, context.getString(msg), UIUtils.getString(cancel), UIUtils.getString(confirm), leftAction, rightAction);
    }

    // The first listener goes to the confirm (right) button, the second to the cancel (left) button.
    public static MAlertDialog makeConfirm(Context context, CharSequence msg, final DialogInterface.OnClickListener confirmAction, final DialogInterface.OnClickListener cancelAction) {
        return makeConfirm(context, msg, context.getString(R.string.dialog_btn_cancel), context.getString(R.string.dialog_btn_confim), cancelAction, confirmAction);
    }

    // The first listener goes to the confirm (right) button, the second to the cancel (left) button.
    public static MAlertDialog makeConfirm(Context context, int msg, final DialogInterface.OnClickListener confirmAction, final DialogInterface.OnClickListener cancelAction) {
        return makeConfirm(context, UIUtils.getString(msg), context.getString(R.string.dialog_btn_cancel), context.getString(R.string.dialog_btn_confim), cancelAction, confirmAction);
    }

    /**
     * All makeConfirm overloads end here. For example, makeConfirm(ctx, msg, okAction) yields
     * cancel in slot -2 with no listener and confirm in slot -1 running okAction.
     */
    public static MAlertDialog makeConfirm(Context context, CharSequence msg, CharSequence leftButton, CharSequence rightButton, DialogInterface.OnClickListener leftAction, DialogInterface.OnClickListener rightAction) {
        MAlertDialog dialog = new MAlertDialog(context);
        dialog.setMessage(msg);
        dialog.setButton(INDEX_LEFT, leftButton, leftAction);
        dialog.setButton(INDEX_RIGHT, rightButton, rightAction);
        return dialog;
    }

    public void setMessage(int msg) {
        setMessage(getContext().getString(msg));
    }

    /**
     * Null or empty messages are dropped, so an earlier message stays; setMessage(int) also passes
     * through here.
     */
    @Override
    public void setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            super.setMessage(message);
        }
    }

    /**
     * Uses the same empty check as setMessage, so an empty title leaves the current one in place.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(this.getContext().getString(titleId));
    }

    /**
     * Arguments run left, right, top, bottom, unlike View.setPadding, and a negative value keeps
     * that side. So setPadding(-1, 20, -1, 0) keeps left and top, sets right to 20 and sets bottom
     * to 0.
     */
    public void setPadding(int left, int right, int top, int bottom) {
        if (left < 0) {
            left = contentLayout.getPaddingLeft();
        }

        if (right < 0) {
            right = contentLayout.getPaddingRight();
        }

        if (top < 0) {
            top = contentLayout.getPaddingTop();
        }

        if (bottom < 0) {
            bottom = contentLayout.getPaddingBottom();
        }

        Drawable b = contentLayout.getBackground();
        contentLayout.setPadding(left, top, right, bottom);
        contentLayout.setBackgroundDrawable(b);
    }

    public void acceptDismiss() {
        interceptDism = false;
    }

    /**
     * Makes the next dismiss call a no-op, including the dismiss AlertDialog makes after a button
     * click.
     */
    public void interceptDismiss() {
        interceptDism = true;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setButton(int whichButton, int textId, final DialogInterface.OnClickListener listener) {
        setButton(whichButton, this.getContext().getString(textId), listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a first touch-down outside the window cancels, and only when the dialog is both
        // cancelable and set to cancel on an outside touch.
        if (!cancelable || !canceledOnTouchOutside || event.getAction() != MotionEvent.ACTION_DOWN
                || !isOutOfBounds(event)) {
            return super.onTouchEvent(event);
        }

        cancel();
        return true;
    }

    /**
     * Coordinates are relative to the window, so a touch more than the slop beyond the decor
     * view's edges counts as outside. With a slop of 8 and a width of 300, x 305 is inside and x
     * 309 is outside.
     */
    private boolean isOutOfBounds(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }


    @Override
    public void dismiss() {
        if (interceptDism) {
            interceptDism = false;
        } else {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // Looks up the message view only after super.show, because AlertDialog builds its views
        // when first shown; the 16 sp size is applied again on each show.
        super.show();
        VdsAgent.showDialog(this);
        TextView tx = (TextView) getWindow().findViewById(android.R.id.message);
        if (tx != null) {
            tx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    /**
     * Keeps the dialog open on the next onClick only, after which the flag resets.
     */
    public void interceptClickDismiss() {
        this.clickAfterDismiss = false;
    }

    @Override
    public void setContentView(View view) {
        // Each call inflates a fresh generic wrapper and passes it to AlertDialog's custom-view
        // slot rather than the window content, so the title, message and buttons remain.
        View contentView = getLayoutInflater().inflate(R.layout.common_dialog_generic, null);
        super.setView(contentView);
        contentLayout = (ViewGroup) contentView.findViewById(R.id.dialog_layout_content);
        contentLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(contentLayout, View.VISIBLE);
        // Clears any children the wrapper layout already holds, so only the given view remains.
        if (contentLayout.getChildCount() > 0) {
            contentLayout.removeAllViews();
        }

        contentLayout.addView(view);
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        // Reports the click to VdsAgent first; any dismiss here still passes through the
        // interceptDismiss check.
        VdsAgent.onClick(this, v);
        if (clickAfterDismiss) this.dismiss();
        else
            clickAfterDismiss = true;
    }

    /**
     * Inflating with no parent means the root's layout_ attributes are not applied.
     */
    public void setView(int layoutId) {
        View view = getLayoutInflater().inflate(layoutId, null);
        setContentView(view);
    }
}
