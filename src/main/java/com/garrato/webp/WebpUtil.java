package com.garrato.webp;

import com.sksamuel.scrimage.webp.Gif2WebpHandler;

import java.nio.file.Paths;

public class WebpUtil {
    // the native kaka_gif2webp library is not here: libwebp's gif2webp, as the served scrimage-webp ships it, does the work

    public static int convertGifToWebp(String gifPath, String savedWebpPath, int quality) {
        try {
            new Gif2WebpHandler().convert(Paths.get(gifPath), Paths.get(savedWebpPath), 4, quality, true);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }
}
