/*
 * Lets an object supply its own JSONObject form for data-collection attributes.
 */
package com.zenmerex.vchat.base.util.json;

import org.json.JSONObject;

/**
 * 用于JSON 转换对象 使用于数据采集
 */

public interface JSONSerializable {
    JSONObject toJSONObject();
}
