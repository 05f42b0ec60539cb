package com.zenmerex.vchat.base.ui.web;

import android.annotation.SuppressLint;
import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;

import com.zenmerex.vchat.base.bean.SelectChatBean;
import com.zenmerex.vchat.base.im.event.WebEvent;
import com.zenmerex.vchat.base.im.event.WebEventWithParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's web view: exposes the bridge objects to page script. Pages act only when
 * {@link #isKakaHost()} is set by the hosting screen for the app's own host. While attached it
 * hands the page the app's web events (WebEvent as a document event of its name, WebEventWithParam
 * as the script it carries).
 */
public class BridgeWebView extends WebView {
    private final BridgeTiny mBridge;
    private boolean isKakaHost;
    private AppCompatActivity activity;
    private Toolbar toolbar;
    private Function1<List<SelectChatBean>, Unit> msgCallback;
    private Function1<Uri, Unit> fileCallback;
    private ActivityResultLauncher<Intent> mSelectMsgLauncher;
    private ActivityResultLauncher<Intent> mSelectPicLauncher;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBridge = new BridgeTiny(this);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new BridgeJavascritInterface(mBridge.getCallbacks(), mBridge, this),
                BridgeJavascritInterface.KAKA_BRIDGE);
        addJavascriptInterface(new CommonBridgeJavascritInterface(mBridge.getCallbacks(), mBridge, this),
                CommonBridgeJavascritInterface.KAKA_BRIDGE);
    }

    public BridgeTiny getBridge() { return mBridge; }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebEvent(WebEvent event) {
        evaluateJavascript("document.dispatchEvent(new CustomEvent(" + JSONObject.quote(event.getName()) + "));", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebEventWithParam(WebEventWithParam event) {
        evaluateJavascript(event.getParam(), null);
    }

    public boolean isKakaHost() { return isKakaHost; }

    public void setKakaHost(boolean kakaHost) { isKakaHost = kakaHost; }

    public AppCompatActivity getActivity() { return activity; }

    public void setActivity(AppCompatActivity activity) { this.activity = activity; }

    public Toolbar getToolbar() { return toolbar; }

    public void setToolbar(Toolbar toolbar) { this.toolbar = toolbar; }

    public Function1<List<SelectChatBean>, Unit> getMsgCallback() { return msgCallback; }

    public void setMsgCallback(Function1<List<SelectChatBean>, Unit> callback) { msgCallback = callback; }

    public Function1<Uri, Unit> getFileCallback() { return fileCallback; }

    public void setFileCallback(Function1<Uri, Unit> callback) { fileCallback = callback; }

    public ActivityResultLauncher<Intent> getMSelectMsgLauncher() { return mSelectMsgLauncher; }

    public void setMSelectMsgLauncher(ActivityResultLauncher<Intent> launcher) { mSelectMsgLauncher = launcher; }

    public ActivityResultLauncher<Intent> getMSelectPicLauncher() { return mSelectPicLauncher; }

    public void setMSelectPicLauncher(ActivityResultLauncher<Intent> launcher) { mSelectPicLauncher = launcher; }
}
