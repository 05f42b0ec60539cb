/*
 * Base for log records whose data lives in one JSON object. The constructor seeds it with a random
 * id, the subclass's type and fixed platform and SDK fields. Fluent setters each add one device,
 * app or user field and return the same log, so calls can be chained. rewriteInfo merges arbitrary
 * keys over what is there, and toJson hands out the live object. Identity rests on the id and type
 * alone, not on the JSON content.
 */
package com.galravan.radar.core;

import android.text.TextUtils;

import com.galravan.radar.core.annotations.IntRange;
import com.galravan.radar.core.util.RadarDebugger;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * base information
 */
public abstract class IRadarLog implements IJson {

    /**
     * Key names written into the JSON; anything reading the JSON depends on these exact strings.
     */
    public static final String APP_VERSION_CODE_KEY = "appVersionCode";
    public static final String APP_VERSION_KEY = "appVersion";
    public static final String CHANNEL_KEY = "channel";
    public static final String COMPLETE_PAGE_NAME_KEY = "completePageName";
    public static final String DEVICE_ORIENTATION_KEY = "deviceOrientation";
    public static final String IS_FOREGROUND_KEY = "isForeground";
    public static final String IS_ROOT_KEY = "isRoot";
    public static final String LOG_TIME_MILLIS_KEY = "logTimeMillis";
    public static final String MAPPING_MD5_KEY = "mappingMD5";
    public static final String USER_ATTRIBUTES_KEY = "userAttributes";
    public static final String BATTERY_KEY = "battery";
    public static final String NETWORK_KEY = "network";
    public static final String START_TIME_MILLIS_KEY = "startTimeMillis";
    public static final String USER_ID_KEY = "userId";
    public static final String RAM_LEFT_KEY = "ramLeft";
    public static final String DISK_LEFT_KEY = "diskLeft";
    public static final String SDCARD_LEFT_KEY = "sdcardLeft";
    public static final String SDK_VERSION_NUMBER_KEY = "sdkVersionNumber";

    /**
     * Shared by every setter and returned as is by toJson, so changes made after serialization are
     * visible to anyone holding it.
     */
    public JSONObject mJSONObject = new JSONObject();
    /**
     * Fixed at construction; equals and hashCode depend on it.
     */
    public final String logId;

    public IRadarLog(){
        // A fresh random UUID per instance, so two logs built the same way still get different
        // ids.
        logId = UUID.randomUUID().toString();
        try {
            mJSONObject.put("logId", logId);
            // getType runs here, before any subclass constructor body, so its result must come
            // from constants rather than subclass fields.
            mJSONObject.put("logType", getType());
            mJSONObject.put("platform", 1);
            mJSONObject.put("sdkVersionNumber", 2007001L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IRadarLog) {
            IRadarLog log = (IRadarLog) obj;
            // Equal only when both type and id match; the JSON content is not compared, so logs
            // with different fields but the same id and type are equal.
            return getType() == log.getType() && TextUtils.equals(logId, log.logId);
        }
        // Falls back to identity, which is false for any argument that is not a log, including
        // null.
        return super.equals(obj);
    }

    public String getCompletePageName() {
        // optString returns an empty string when the page name was never set.
        return mJSONObject.optString("completePageName");
    }

    /**
     * 获取日志的唯一编号
     */
    public String getLogId() {
        // Same value stored under "logId" at construction, unless rewriteInfo later replaced that
        // JSON entry.
        return logId;
    }

    /**
     * 获取日志类型
     * @return LogType Value
     */
    public abstract int getType();

    @Override
    public int hashCode() {
        // Uses the id only, which agrees with equals because equal logs always share the id.
        return logId.hashCode();
    }

   /**
    * Copies every key of rewriteObj over the current values, so it can replace any earlier
    * setter's value and even the logId or logType entries in the JSON, while the logId field
    * itself stays unchanged. A null argument does nothing, and a key that fails is logged while
    * the rest are still copied.
    */
   public void rewriteInfo(JSONObject rewriteObj) {
        if (rewriteObj == null) {
            return;
        }
        // The raw Iterator yields Strings because JSONObject keys are strings, so the cast holds.
        Iterator keys = rewriteObj.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            try {
                mJSONObject.put(key, rewriteObj.opt(key));
            } catch (JSONException e) {
                RadarDebugger.printErrStackTrace(e);
            }
        }
    }


    /**
     * 开始时间
     * @param time 时间 ms
     */
    public IRadarLog setStartTimeMillis(long time) {
        // As in every setter here, a JSONException is logged and swallowed, and this is returned
        // either way, so a chain of calls never breaks.
        try {
            mJSONObject.put(START_TIME_MILLIS_KEY, time);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }


    /**
     * 日志时间
     * @param time 时间 ms
     */
    public IRadarLog setLogTimeMillis(long time) {
        try {
            // Log time and start time go under separate keys; the constructor sets neither, so a
            // log lacks both until these are called.
            mJSONObject.put(LOG_TIME_MILLIS_KEY, time);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    /**
     * 应用渠道
     * @param channel 应用渠道
     * @return IRadarLog
     */
    public IRadarLog setChannel(String channel) {
        try {
            // With Android's org.json a null value removes the key instead of storing null; the
            // other String setters behave the same way.
            mJSONObject.put(CHANNEL_KEY, channel);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    /**
     * 用户ID
     * @param userId 用户ID
     * @return IRadarLog
     */
    public IRadarLog setUserId(String userId) {
        try {
            mJSONObject.put(USER_ID_KEY, userId);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    /**
     * 剩余内存
     * @param percent 百分比 0-100
     */
    public IRadarLog setRamLeft(@IntRange(from = 0, to = 100) int percent) {
        try {
            // The range annotation is not checked at runtime here; a value such as 150 or -1 is
            // stored unchanged, and the same holds for the disk, sdcard and battery setters.
            mJSONObject.put(RAM_LEFT_KEY, percent);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * 磁盘存储空间
     * @param percent 百分比 0-100
     */
    public IRadarLog setDiskLeft(@IntRange(from = 0, to = 100) int percent) {
        try {
            mJSONObject.put(DISK_LEFT_KEY, percent);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * SD卡存储空间
     * @param percent 百分比 0-100
     */
    public IRadarLog setSdcardLeft(@IntRange(from = 0, to = 100) int percent) {
        try {
            mJSONObject.put(SDCARD_LEFT_KEY, percent);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * 自定义标签
     * @param kvs json
     */
    public IRadarLog setUserAttributes(JSONObject kvs) {
        try {
            // Replaces the whole attribute object; it is not merged with one set earlier.
            mJSONObject.put(USER_ATTRIBUTES_KEY, kvs);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * app版本号
     * @param versionCode 版本号
     * @return IRadarLog
     */
    public IRadarLog setAppVersionCode(long versionCode) {
        try {
            // Stored as a string, not a number: version code 42 becomes "42".
            mJSONObject.put(APP_VERSION_CODE_KEY, "" + versionCode);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * app版本名称
     * @param version 版本名称
     * @return IRadarLog
     */
    public IRadarLog setAppVersion(String version) {
        try {
            mJSONObject.put(APP_VERSION_KEY, version);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * mapping MD5
     * @param mappingMD5 mapping md5
     * @return IRadarLog
     */
    public IRadarLog setMappingMD5(String mappingMD5) {
        try {
            mJSONObject.put(MAPPING_MD5_KEY, mappingMD5);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * 自定义过滤标签
     * @param filter 自定义过滤标签
     * @return IRadarLog
     */
    public IRadarLog setFilter(String filter) {
        try {
            // Uses a literal key with no matching constant, as do the system version, model,
            // manufacturer, architecture, rom, deviceId and packageName setters.
            mJSONObject.put("filter", filter);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * 电池百分比
     * @param battery 电池电量百分之多少
     * @return IRadarLog
     */
    public IRadarLog setBattery(@IntRange(from = 0, to = 100) int battery) {
        try {
            mJSONObject.put(BATTERY_KEY, battery);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * 系统版本号
     * @param sysVerCode 系统版本号
     * @return IRadarLog
     */
    public IRadarLog setSysVerCode(int sysVerCode) {
        try {
            // Unlike setAppVersionCode, the system version code stays a number.
            mJSONObject.put("sysVerCode", sysVerCode);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * 系统版本名称
     * @param sysVerName 系统版本名称
     * @return IRadarLog
     */
    public IRadarLog setSysVerName(String sysVerName) {
        try {
            mJSONObject.put("sysVerName", sysVerName);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * 手机型号
     * @param model 手机型号
     * @return IRadarLog
     */
    public IRadarLog setModel(String model) {
        try {
            mJSONObject.put("model", model);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * 手机制造商
     * @param manufacturer 手机制造商
     * @return IRadarLog
     */
    public IRadarLog setManufacturer(String manufacturer) {
        try {
            mJSONObject.put("manufacturer", manufacturer);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * 手机CPU架构
     * @param architecture 手机CPU架构
     * @return IRadarLog
     */
    public IRadarLog setArchitecture(String architecture) {
        try {
            mJSONObject.put("architecture", architecture);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * 手机ROM
     * @param rom ROM
     * @return IRadarLog
     */
    public IRadarLog setRom(String rom) {
        try {
            mJSONObject.put("rom", rom);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * DeviceId
     * @param deviceId deviceId
     * @return IRadarLog
     */
    public IRadarLog setDeviceId(String deviceId) {
        try {
            mJSONObject.put("deviceId", deviceId);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * 网络类型
     * @param network network
     * @return IRadarLog
     */
    public IRadarLog setNetwork(String network) {
        try {
            mJSONObject.put(NETWORK_KEY, network);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * packageName
     * @param packageName packageName
     * @return IRadarLog
     */
    public IRadarLog setPackageName(String packageName) {
        try {
            mJSONObject.put("packageName", packageName);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * 是否root
     * @param isRoot isRoot
     * @return IRadarLog
     */
    public IRadarLog setIsRoot(int isRoot) {
        try {
            // Stored as the int given; no check limits it to 0 or 1.
            mJSONObject.put(IS_ROOT_KEY, isRoot);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }
    /**
     * 是否前后台
     * @param isForeground isForeground
     * @return IRadarLog
     */
    public IRadarLog setIsForeground(int isForeground) {
        try {
            mJSONObject.put(IS_FOREGROUND_KEY, isForeground);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    /**
     * 设备方向
     * @param deviceOrientation deviceOrientation
     * @return IRadarLog
     */
    public IRadarLog setDeviceOrientation(int deviceOrientation) {
        try {
            // Stored as the raw int passed in, with no mapping to a name.
            mJSONObject.put(DEVICE_ORIENTATION_KEY, deviceOrientation);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    /**
     * 页面完整路径
     * @param completePageName completePageName
     * @return IRadarLog
     */
    public IRadarLog setCompletePageName(String completePageName) {
        try {
            mJSONObject.put(COMPLETE_PAGE_NAME_KEY, completePageName);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
        return this;
    }

    @Override
    public JSONObject toJson(){
        // Returns the live object, not a copy, so a caller that edits it alters this log.
        return mJSONObject;
    }
}
