/*
 * Static entry point that starts the monitoring kits once per app, and only in the main process.
 * with validates the config and calls init, which starts the kits ConfigManager marks open; if any
 * started, it registers an AppEventCallback with PageManager and touches RadarBattery. A server
 * config fetch can later open kits when none started at first. Config, start time, page callbacks
 * and user attributes are process-wide state, with the last two guarded by the class lock.
 */
package com.galravan.radar.core;

import android.content.Context;
import android.text.TextUtils;

import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.pagepath.PageCallback;
import com.galravan.radar.core.pagepath.PageManager;
import com.galravan.radar.core.util.RadarBattery;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarUtil;
import com.galravan.radar.memory.leak.view.LeakDetailActivity;
import com.galravan.radar.memory.leak.view.LeakListActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Radar
 */
public class Radar {
    public static RadarConfig mConfig;
    public static long appStartTimeMills;
    public static List<PageCallback> pageCallbacks = new ArrayList<>();
    public static JSONObject userAttributes = new JSONObject();

    /**
     * Set only after init returns, so the user setters below ignore calls made during init or in a
     * process where init never ran.
     */
    public static volatile boolean inited = false;

    public static void configServices() {
        RadarDebugger.d("config radar services");
        PageManager.getInstance().registerCallback(new AppEventCallback());
        RadarBattery.get();
    }

    public static String getAppId() {
        // Like getContext, this needs with to have stored a config first; before that mConfig is
        // null and the call throws.
        return mConfig.getAppId();
    }

    public static long getAppStartTimeMills() {
        return appStartTimeMills;
    }

    public static RadarConfig getConfig() {
        return mConfig;
    }

    public static Context getContext() {
        return mConfig.getContext();
    }

    public static synchronized JSONObject getUserAttributes() {
        try {
            // Round-trips through a string so the caller gets a deep copy it can edit without
            // touching the shared attributes.
            return new JSONObject(userAttributes.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void init() {
        appStartTimeMills = System.currentTimeMillis();
        PageManager.getInstance();
        // The flag is true only when foreground leak or lag analysis is configured, and the same
        // flag is used for both activities.
        RadarUtil.setEnabledBlocking(mConfig.getContext(), LeakListActivity.class, mConfig.isAnalyzeLeakForeground() || mConfig.isAnalyzeLagForeground());
        RadarUtil.setEnabledBlocking(mConfig.getContext(), LeakDetailActivity.class, mConfig.isAnalyzeLeakForeground() || mConfig.isAnalyzeLagForeground());
        final boolean isStartKits = startKits();
        // 服务端配置拉取后，若之前未开启任何 kit，再尝试开启
        ConfigManager.getInstance().fetchServerConfig(new Runnable() {
            @Override
            public void run() {
                // Short-circuit: startKits runs again only when the first attempt opened no kit,
                // and services are configured only if that retry opens one.
                if (!isStartKits&&startKits()) {
                    configServices();
                }
            }
        });
        if (!isStartKits) {
            return;
        }
        // For a given init, exactly one of this call and the fetch callback can configure
        // services.
        configServices();
    }

    public static synchronized void putUserKeyValue(String key, String value) {
        if (!inited) {
            RadarDebugger.d("putUserKeyValue error, crash collector do not initialized");
            return;
        }
        try {
            userAttributes.put(key, value);
        } catch (JSONException e) {
            RadarDebugger.printStackTraces(e);
        }
    }

    public static synchronized void putUserKeyValue(String key, Number value) {
        if (!inited) {
            RadarDebugger.d("putUserKeyValue error, crash collector do not initialized");
            return;
        }
        try {
            userAttributes.put(key, value);
        } catch (JSONException e) {
            RadarDebugger.printStackTraces(e);
        }
    }

    public static synchronized void registerPageCallback(PageCallback callback) {
        if (callback == null) {
            return;
        }
        // Duplicates are judged by equals, so one callback is never held twice.
        if (pageCallbacks.contains(callback)) {
            return;
        }
        pageCallbacks.add(callback);
    }

    public static void setUserId(String userId) {
        if (!inited){
            return; // 未初始化时，阻断用户ID的设置
        }
        // Null, empty or blank ids all become "unknown"; a non-blank id such as " u1 " is passed
        // on untrimmed.
        if (userId == null || TextUtils.isEmpty(userId.trim())) {
            userId = "unknown";
        }
        Radar.getConfig().setUserId(userId);
    }

    public static boolean startKits() {
        RadarDebugger.d("start radar kits");
        // The set drops repeated kit types, so two kits of the same type register that type once.
        Set<Integer> kitSet = new HashSet<>();
        for (Kit kit : mConfig.getKits()) {
            kitSet.add(kit.getType());
        }
        ConfigManager.getInstance().init(kitSet.toArray(new Integer[0]));
        for (Kit kit : mConfig.getKits()) {
            if (ConfigManager.getInstance().isOpen(kit.getType())) {
                kit.start();
            }
        }
        // True when at least one kit type is open; init uses this to decide whether to configure
        // services.
        return ConfigManager.getInstance().openKitCount() != 0;
    }

    public static synchronized void unRegisterPageCallback(PageCallback callback) {
        pageCallbacks.remove(callback);
    }

    public static void with(final RadarConfig config) {
        RadarDebugger.sLogImpl = (config == null ? null : config.getLogImpl());
        RadarDebugger.setPrintDebugLog(config != null && config.isPrintDebugLog());

        if (config == null || config.getKits() == null) {
            RadarDebugger.e("Radar config error! please config kit");
            return;
        }
        if(inited){
            RadarDebugger.e("Can not init Radar again");
            return;
        }
        RadarDebugger.e("当前进程名字 " + RadarUtil.getCurrentProcessName(config.getContext()));
        // mConfig is stored before the process check, so getConfig works in a secondary process
        // even though init never runs there and inited stays false.
        mConfig = config;
        if (!RadarUtil.isInMainProcess(config.getContext())) {
            RadarDebugger.e("非主进程不能开启 Radar ");
            return;
        }
        long start = System.currentTimeMillis();
        RadarDebugger.e("Radar init start");
        init();
        inited = true;
        RadarDebugger.e("Radar init finished time cost=" + (System.currentTimeMillis() - start));
    }
}
