package com.core.glcore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stands for the closed camera SDK's reader of the photos its encoder writes; the stand-in
 * recorder writes plain JPEGs, so this decodes the file as it is.
 */
public class BitmapPrivateProtocolUtil {
    public static Bitmap getBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
