/*
 * Input panel that forwards keyboard show and hide changes to an optional ShowStateListener after
 * the base class handles them, passing itself and the new state.
 */
package momo.immomo.com.inputpanel.impl;

import android.content.Context;
import android.util.AttributeSet;

import keyboard.panel.core.InputPanelView;

import momo.immomo.com.inputpanel.base.BaseInputPanel;

public class SimpleInputPanel extends BaseInputPanel {

    public interface ShowStateListener {
        void onShowStateChanged(InputPanelView view, boolean isShowing);
    }

    /**
     * Null until set; while it is null, keyboard changes are handled only by the superclass.
     */
    private ShowStateListener listener;

    public void setOnInputPanelShowStateChangeListener(ShowStateListener listener) {
        this.listener = listener;
    }

    public SimpleInputPanel(Context context) {
        super(context);
    }

    public SimpleInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleInputPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onKeyboardShowing(boolean isShowing) {
        // The superclass runs first so its state is updated before the listener is notified.
        super.onKeyboardShowing(isShowing);
        if (null != listener) {
            listener.onShowStateChanged(this, isShowing);
        }
    }
}
