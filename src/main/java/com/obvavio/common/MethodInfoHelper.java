package com.obvavio.common;

import android.os.Build;

import com.obvavio.core.Initializer;
import com.obvavio.utils.ContextHolder2;
import com.obvavio.utils.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 设备信息采集辅助类
 * 功能
 * 1、通过反射读取 Method 对象中的整型字段值
 * 2、构建返回对象
 */
public class MethodInfoHelper {
    private static String logTag = NativeStringDecoder.decodeBytes(new byte[]{});
    private static Method intMethod = null;
    private static Field intField = null;

    public MethodInfoHelper() {
    }

    static {
        try {
            Initializer.init(ContextHolder2.getContext());
            Field[] fields = new Field[0];
            // 低于 23 时通过 intMethod 读取，否则通过 intField 读取
            if (Build.VERSION.SDK_INT >= 28) {
                fields = Class.forName(NativeStringDecoder.decodeBytes(new byte[]{})).getDeclaredFields();
            } else if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
                fields = Class.forName(NativeStringDecoder.decodeBytes(new byte[]{})).getDeclaredFields();
            } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 26) {
                fields = Class.forName(NativeStringDecoder.decodeBytes(new byte[]{})).getDeclaredFields();
            } else if (Build.VERSION.SDK_INT < 23) {
                Method declaredMethod = Class.forName(NativeStringDecoder.decodeBytes(new byte[]{})).getDeclaredMethod(NativeStringDecoder.decodeBytes(new byte[]{}));
                intMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            }
            Field[] candidates = fields;
            int count = fields.length;

            for(int index = 0; index < count; ++index) {
                Field field = candidates[index];
                if (field.getName().equals(NativeStringDecoder.decodeBytes(new byte[]{}))) {
                    intField = field;
                    field.setAccessible(true);
                    DebugLog.info(NativeStringDecoder.decodeBytes(new byte[]{}), NativeStringDecoder.decodeBytes(new byte[]{}));
                    break;
                }
            }
        } catch (Exception e) {
            DebugLog.info(NativeStringDecoder.decodeBytes(new byte[]{}), e.getMessage());
            DebugLog.error(logTag, e);
        }

    }

    /**
     * 构建 json 对象
     *
     * @param className 要反射的类的完整类名
     * @param methodMap 方法名到结果字段名的映射
     * @return 以结果字段名为键的 json 对象
     */
    public static JSONObject buildMethodJson(String className,Map methodMap) {
        JSONObject resultJson = new JSONObject();
        try {
            Method[] methods = Class.forName(className).getDeclaredMethods();
            for (Method method : methods) {
                if (methodMap.containsKey(method.getName())) {
                    if (Build.VERSION.SDK_INT < 23) {
                        int mInt = (Integer) intMethod.invoke(method);
                        resultJson.put((String) methodMap.get(method.getName()),
                                NativeStringDecoder.decodeBytes(
                                        new byte[]{}) + String.format(
                                        NativeStringDecoder.decodeBytes(
                                        new byte[]{}),
                                        mInt));
                    } else {
                        int views = (Integer) intField.get(method);
                        resultJson.put((String) methodMap.get(method.getName()),
                                NativeStringDecoder.decodeBytes(
                                        new byte[]{}) + String.format(
                                        NativeStringDecoder.decodeBytes(
                                        new byte[]{}),
                                        views));
                    }
                }
            }
        } catch (Exception e) {
            for (Iterator i = (Iterator) methodMap.keySet().iterator(); i.hasNext(); ) {
                Object key = i.next();
                String name = (String) methodMap.get(key);
                try {
                    byte[] t = new byte[] {
                            (byte) 0x56, (byte) 0x8, (byte) 0x42, (byte) 0x43, (byte) 0x11,
                            (byte) 0x18, (byte) 0x57, (byte) 0x15, (byte) 0x45, (byte) 0x53,
                            (byte) 0x5, (byte) 0x48, (byte) 0x4e, (byte) 0x2, (byte) 0x43,
                            (byte) 0x45, (byte) 0x8, (byte) 0x7, (byte) 0x56
                    };
                    resultJson.put(name, NativeStringDecoder.decodeBytes(t));
                } catch (JSONException jsonE) {
                    DebugLog.error(logTag, jsonE);
                }
            }
            DebugLog.error(MethodInfoHelper.logTag, e);
        }

        return resultJson;
    }

    /**
     *  获取指定无参方法对应 Method 对象中的整型字段值
     * @param cls 方法所在的类
     * @param method 方法名
     * @return 格式化后的结果
     */
    public static String getMethodIntValue(Class cls, String method) {
        try {
            Method hotSearchMethod = cls.getDeclaredMethod(method);
            if (Build.VERSION.SDK_INT < 23) {
                int mInt = (Integer) intMethod.invoke(hotSearchMethod);
                return NativeStringDecoder.decodeBytes(
                        new byte[]{}) + String.format(
                        NativeStringDecoder.decodeBytes(
                        new byte[]{}), mInt);
            } else {
                int views = (Integer) intField.get(hotSearchMethod);
                return NativeStringDecoder.decodeBytes(
                        new byte[]{}) + String.format(
                        NativeStringDecoder.decodeBytes(
                        new byte[]{}), views);
            }
        } catch (Exception e) {
            DebugLog.error(MethodInfoHelper.logTag, e);
        }
        return NativeStringDecoder.decodeBytes(
                new byte[]{});
    }

    /**
     *  获取指定带参方法对应 Method 对象中的整型字段值
     * @param cls 方法所在的类
     * @param method 方法名
     * @param args 方法的参数类型
     * @return 格式化后的结果
     */
    public static String getMethodIntValueWithArgs(Class cls, String method, Class<?>... args) {
        try {
            Method hotSearchMethod = cls.getDeclaredMethod(method, args);
            if (Build.VERSION.SDK_INT < 23) {
                int mInt = (Integer) intMethod.invoke(hotSearchMethod);
                return NativeStringDecoder.decodeBytes(
                        new byte[]{}) + String.format(
                        NativeStringDecoder.decodeBytes(
                        new byte[]{}), mInt);
            } else {
                int views = (Integer) intField.get(hotSearchMethod);
                return NativeStringDecoder.decodeBytes(
                        new byte[]{}) + String.format(
                        NativeStringDecoder.decodeBytes(
                        new byte[]{}), views);
            }
        } catch (Exception e) {
            DebugLog.error(MethodInfoHelper.logTag, e);
        }
        return NativeStringDecoder.decodeBytes(
                new byte[]{});
    }
}
