/*
 * Contract for a panel that can be shown, hidden, and expose its root View.
 */
package momo.immomo.com.inputpanel.base;

import android.view.View;

public interface ChildPanel {
    /**
     * 展示
     */
    void show();

    /**
     * 隐藏
     */
    void hide();

    View getRootView();
}
