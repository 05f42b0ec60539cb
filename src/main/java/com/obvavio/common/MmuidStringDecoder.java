package com.obvavio.common;

import com.obvavio.mmuid.android.Native;

/**
 * mmuid Native 字符串解码
 */
public class MmuidStringDecoder {

    public MmuidStringDecoder() {
    }

    public static String decodeMmuidBytes(byte[] bytes) {
        byte[] resultStringByte = Native.doCommand(bytes, 105);
        return resultStringByte == null ? "error" : new String(resultStringByte);
    }
}
