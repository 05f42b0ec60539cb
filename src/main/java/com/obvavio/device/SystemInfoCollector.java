package com.obvavio.device;

import android.content.ContentResolver;
import android.os.Build;

import com.obvavio.coded.Native;
import com.obvavio.common.NativeStringDecoder;
import com.obvavio.common.ReflectHelper;
import com.obvavio.utils.DebugLog;
import com.obvavio.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 系统信息收集器
 */
public class SystemInfoCollector {

    //region private field
    private final static String TAG = NativeStringDecoder.decodeBytes(new byte[]{});
    //endregion

    //region private static methods

    /**
     * 执行.参数方法.获取
     */
    private static JSONObject collectIntParams(int offset, int length) {
        JSONObject result = new JSONObject();
        Class ins = null;
        String currentClassName = "";
        String key;
        String value;
        for (int i = offset; i < length; i++) {
            try {
                String items[] = StringConstants.constantArray38[i].split(NativeStringDecoder.decodeBytes(new byte[]{}));
                if (StringUtils.isEmpty(currentClassName)) {
                    currentClassName = items[0];
                }
                if (ins == null) {
                    ins = Class.forName(currentClassName);
                }
                if (items[1].endsWith(NativeStringDecoder.decodeBytes(new byte[]{}))) {
                    key = items[1];
                    value = ReflectHelper.getMethodIntValueWithArgs(ins, items[1].split(NativeStringDecoder.decodeBytes(new byte[]{}))[0], int.class);
                    result.put(key, value);
                } else if (items[1].endsWith(NativeStringDecoder.decodeBytes(new byte[]{}))) {
                    result.put(items[1], NativeStringDecoder.decodeBytes(new byte[]{}));
                } else {
                    key = items[1];
                    value = ReflectHelper.getMethodIntValue(ins, items[1].split(NativeStringDecoder.decodeBytes(new byte[]{}))[0]);
                    result.put(key, value);
                }
            } catch (Exception e) {
                DebugLog.error(TAG, e);
                break;
            }
        }
        return result;
    }

    /**
     * 获取.静态.参数
     */
    private static JSONObject collectMappedValues(int offset, int length) {
        JSONObject result = new JSONObject();
        Map<String, String> map = new LinkedHashMap<String, String>();
        String currentClassName = "";
        String items[];
        for (int i = offset; i < length; i++) {
            items = StringConstants.constantArray38[i].split(NativeStringDecoder.decodeBytes(new byte[]{}));
            if (StringUtils.isEmpty(currentClassName)) {
                currentClassName = items[0];
            }
            map.put(items[1].split(NativeStringDecoder.decodeBytes(new byte[]{}))[0], items[1]);
        }
        result = ReflectHelper.buildMethodJson(currentClassName, map);
        return result;
    }

    /**
     * 执行.Provider相关方法.获取
     */
    private static JSONObject collectProviderMethods(int offset, int length) {
        JSONObject result = new JSONObject();
        Class ins = null;
        String currentClassName = "";
        String key;
        String value;
        for (int i = offset; i < length; i++) {
            try {
                String items[] = StringConstants.constantArray38[i].split(NativeStringDecoder.decodeBytes(new byte[]{}));
                if (StringUtils.isEmpty(currentClassName)) {
                    currentClassName = items[0];
                }
                if (ins == null) {
                    ins = Class.forName(currentClassName);
                }
                if (items[1].endsWith(NativeStringDecoder.decodeBytes(new byte[]{}))) {
                    key = items[1];
                    value = ReflectHelper.getMethodIntValueWithArgs(ins, items[1].split(NativeStringDecoder.decodeBytes(new byte[]{}))[0], ContentResolver.class, String.class);
                    result.put(key, value);
                } else if (items[1].endsWith(NativeStringDecoder.decodeBytes(new byte[]{}))) {
                    key = items[1];
                    value = ReflectHelper.getMethodIntValueWithArgs(ins, items[1].split(NativeStringDecoder.decodeBytes(new byte[]{}))[0], ContentResolver.class, String.class, int.class);
                    result.put(key, value);
                } else {
                    key = items[1];
                    value = ReflectHelper.getMethodIntValue(ins, items[1].split(NativeStringDecoder.decodeBytes(new byte[]{}))[0]);
                    result.put(key, value);
                }
            } catch (Exception e) {
                DebugLog.error(TAG, e);
                break;
            }
        }
        return result;
    }

    //endregion

    /**
     * 执行.参数.属性.获取
     */
    private static JSONObject collectFieldValues(int offset, int length) {
        JSONObject result = new JSONObject();
        Class ins = null;
        String currentClassName = "";
        String items[];
        String key;
        String value;
        for (int i = offset; i < length; i++) {
            try {
                items = StringConstants.constantArray38[i].split(NativeStringDecoder.decodeBytes(new byte[]{}));
                if (StringUtils.isEmpty(currentClassName)) {
                    currentClassName = items[0];
                }
                if (ins == null) {
                    ins = Class.forName(currentClassName);
                }
                if (items[1].endsWith(NativeStringDecoder.decodeBytes(new byte[]{}))) {
                    key = items[1];
                    value = ReflectHelper.getMethodIntValueWithArgs(ins, items[1].split(NativeStringDecoder.decodeBytes(new byte[]{}))[0], ContentResolver.class, String.class);
                } else if (items[1].endsWith(NativeStringDecoder.decodeBytes(new byte[]{}))) {
                    key = items[1];
                    value = ReflectHelper.getMethodIntValueWithArgs(ins, items[1].split(NativeStringDecoder.decodeBytes(new byte[]{}))[0], ContentResolver.class, String.class, int.class);
                } else {
                    key = items[1];
                    value = ReflectHelper.getMethodIntValue(ins, items[1].split(NativeStringDecoder.decodeBytes(new byte[]{}))[0]);
                }
                result.put(key, value);
            } catch (Exception e) {
                DebugLog.error(TAG, e);
                break;
            }
        }
        return result;
    }

    /**
     * 获取设备信息
     */
    public static Map collectAll() {
        Map result = new LinkedHashMap();
        result.put(StringConstants.constant1, collectIntParams(0, 34));
        result.put(StringConstants.constant3, collectMappedValues(34, 37));
        result.put(StringConstants.constant2, collectMappedValues(37, 41));
        result.put(StringConstants.constant4, collectMappedValues(41, 42));
        result.put(StringConstants.constant5, collectMappedValues(42, 43));
        result.put(StringConstants.constant6, collectMappedValues(43, 45));
        result.put(StringConstants.constant7, collectMappedValues(45, 48));
        result.put(StringConstants.constant8, collectMappedValues(48, 50));
        result.put(StringConstants.constant9, collectMappedValues(50, 56));
        result.put(StringConstants.constant10, collectMappedValues(56, 61));
        result.put(StringConstants.constant11, collectMappedValues(61, 65));
        result.put(StringConstants.constant12, collectMappedValues(69, 73));
        result.put(StringConstants.constant13, collectMappedValues(73, 75));
        result.put(StringConstants.constant14, collectMappedValues(75, 78));
        result.put(StringConstants.constant15, collectMappedValues(78, 79));
        result.put(StringConstants.constant16, collectMappedValues(79, 80));
        result.put(StringConstants.constant17, collectMappedValues(80, 81));
        result.put(StringConstants.constant18, collectMappedValues(81, 82));
        result.put(StringConstants.constant19, collectMappedValues(82, 84));
        result.put(StringConstants.constant20, collectMappedValues(84, 86));
        result.put(StringConstants.constant21, collectMappedValues(86, 88));
        result.put(StringConstants.constant22, collectMappedValues(88, 90));
        result.put(StringConstants.constant23, collectMappedValues(90, 91));
        result.put(StringConstants.constant24, collectProviderMethods(91, 94));
        result.put(StringConstants.constant25, collectMappedValues(94, 95));
        result.put(StringConstants.constant26, collectMappedValues(95, 97));
        result.put(StringConstants.constant27, collectMappedValues(97, 98));
        result.put(StringConstants.constant28, collectFieldValues(98, 100));
        result.put(StringConstants.constant29, collectMappedValues(100, 101));
        result.put(StringConstants.constant30, collectMappedValues(101, 102));
        result.put(StringConstants.constant31, collectMappedValues(102, 103));
        result.put(StringConstants.constant32, collectMappedValues(103, 104));
        result.put(StringConstants.constant33, collectMappedValues(104, 105));
        result.put(StringConstants.constant34, collectMappedValues(105, 107));
        result.put(StringConstants.constant35, collectMappedValues(107, 110));
        result.put(StringConstants.constant36, collectMappedValues(110, 117));
        return result;
    }

    //region public static methods

    /**
     * 获取Build.*属性
     */
    public static Map collectBuildProps() {
        Map result = new LinkedHashMap();
        int idIdx = 0;
        for (String itemId : StringConstants.constantArray37) {
            String value = android.os.Build.VERSION.SDK_INT > 28 ? new String(Native.doCommand2(idIdx, 1)) : new String(Native.doCommand2(idIdx, 0));
            result.put(itemId, value);
            idIdx++;
        }
        return result;
    }
    //endregion
}
