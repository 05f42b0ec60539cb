package com.garrato.webp;

public class WebpUtil {
    static {
        System.loadLibrary("kaka_gif2webp");
    }

    public native static int convertGifToWebp(String gifPath, String savedWebpPath, int quality);
}
