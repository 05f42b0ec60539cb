package com.obvavio.deviceinfo;

import android.content.Context;

import com.obvavio.utils.ContextHolder2;
import com.obvavio.utils.JsonUtil2;

/**
 * 获取设备信息类
 */
public class EncodedStringReader {

    /***
     * 按类型采集设备信息并转换为 JSON 字符串
     **/
    public static String getInfo(Context context, int type) {
        ContextHolder2.setContext(context);
        return JsonUtil2.mapToJson(new DeviceInfo().collectInfo(type)).toString();
    }
}
