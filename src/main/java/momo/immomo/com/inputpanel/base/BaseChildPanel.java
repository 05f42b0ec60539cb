/*
 * Provides a LinearLayout-based child panel that builds its content lazily. The first show() calls
 * the subclass's initLoad() once; after that, each show() makes the view visible, reports the
 * change to VdsAgent and then calls onShow(). hide() sets the view GONE and reports that change
 * the same way. The isInited flag is the only state guarding the one-time load.
 */
package momo.immomo.com.inputpanel.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseChildPanel extends LinearLayout implements ChildPanel {
    private boolean isInited = false;
    protected boolean needCheckBindPhone = true;

    public BaseChildPanel(Context context) {
        super(context);
    }

    public BaseChildPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseChildPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseChildPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void log(String msg) {
        Log.w("InputPanel", "jdoe----" + msg);
    }


    @Override
    public final void show() {
        if (!isInited) {
            log("没有初始化，开始初始化");
            // The flag is set before initLoad() runs, so if initLoad() throws, later show() calls
            // will not retry the load.
            isInited = true;
            initLoad();
            log("初始化完毕 " + getWidth() + ":" + getHeight());
        }
        setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this, View.VISIBLE);
        // Runs on every show, after the content exists and the view is visible, so subclasses can
        // refresh their content here.
        onShow();
    }


    protected void onShow() {

    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this, View.GONE);
    }

    protected abstract void initLoad();

    /**
     * Reports true once show() has started loading, even if initLoad() did not finish.
     */
    public boolean isInited() {
        return isInited;
    }

    public void needCheckBindPhone(boolean needCheckBindPhone) {
        this.needCheckBindPhone = needCheckBindPhone;
    }


    @Override
    public View getRootView() {
        return this;
    }
}
