package com.obvavio.common;

import com.obvavio.coded.Native;

/**
 * nativeCoded字符解密 so 操作类
 */
public class NativeStringDecoder {
    public NativeStringDecoder() {
    }

    public static String decodeBytes(byte[] bytes) {
        byte[] resultStringByte = Native.doCommand(bytes, 104);
        return resultStringByte == null ? "error" : new String(resultStringByte);
    }
}
