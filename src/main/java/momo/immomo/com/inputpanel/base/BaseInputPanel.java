/*
 * Base for a switchable input panel frame that holds a list of ChildPanel entries and the index of
 * the current one. Hiding is handed to PanelKeyboardHelper, which hides both the panel and the
 * keyboard.
 */
package momo.immomo.com.inputpanel.base;

import android.content.Context;
import android.util.AttributeSet;

import cn.dreamtobe.kpswitch.widget.CommonSwitchPanelFrameLayout;

import keyboard.panel.core.util.PanelKeyboardHelper;

import java.util.ArrayList;

public abstract class BaseInputPanel extends CommonSwitchPanelFrameLayout {
    //所有的子panel
    private ArrayList<ChildPanel> panels = new ArrayList<>();
    //当前的panel下标
    private int currentIndex = 0;

    public BaseInputPanel(Context context) {
        super(context);
        init(context, null);
    }

    public BaseInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseInputPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

    }

    /**
     * 获取当前的panel
     */
    public ChildPanel getCurrentPanel() {
        // Returns null when no child is registered; otherwise currentIndex, which starts at 0,
        // picks the panel.
        if (panels != null && panels.size() > 0) {
            return panels.get(currentIndex);
        }
        return null;
    }

    @Override
    public void hidePanelAndKeyboard() {
        // Passes this frame so the helper can hide it together with the soft keyboard.
        PanelKeyboardHelper.hidePanelAndKeyboard(this);
    }



}
