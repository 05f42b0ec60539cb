/*
 * Holds a static lookup table from integer error codes to short English error texts, filled once
 * when the class is loaded.
 */
package com.core.glcore.camera;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {

    /**
     * Public, static and mutable, so any caller can add or replace entries; looking up a code
     * outside 1 to 11 returns null.
     */
    public static Map<Integer, String> messages;

    static {
        messages = new HashMap<>();

        messages.put(1, "Open Camera Error");

        messages.put(2, "Start Preview Error");

        messages.put(3, "Start Camera Preview Error");

        messages.put(4, "Open Camera  Adjust Orietation Error");

        messages.put(5, "Switch Camera Error");

        messages.put(6, "Camera Check Is Front Error");

        messages.put(7, "Camera Check  ERROR_KEY_ISSUPPORT_FLASH Error");

        messages.put(8, "Open Camera Torch  Error");

        messages.put(9, "Close Camera Torch Error");

        messages.put(10, "Camera Check  AE Mode Error");

        messages.put(11, "Camera Set flash mode Error");

    }

}
