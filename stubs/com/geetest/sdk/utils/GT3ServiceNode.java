/*
 * Stands for the Geetest captcha SDK's server region (com.geetest.sdk.utils.GT3ServiceNode).
 */
package com.geetest.sdk.utils;

public enum GT3ServiceNode {
    NODE_CHINA, NODE_NORTH_AMERICA
}
