package com.mm.mediasdk.log.cache;

/** Stands for the closed MediaSDK's statistics cache of the last processed photo. */
public class LogCache {
    private static final LogCache INSTANCE = new LogCache();
    public long photoFileSize;
    public int photoFileWidth;
    public int photoFileHeight;
    public String photoFileFormat;
    public int photoOriginWidth;
    public int photoOriginHeight;
    public boolean photoDetectBodyJoint;
    public boolean photoDetectFace;

    public static LogCache getInstance() { return INSTANCE; }

    public void setPhotoFileSize(long size) { photoFileSize = size; }

    public void setPhotoFileWidth(int width) { photoFileWidth = width; }

    public void setPhotoFileHeight(int height) { photoFileHeight = height; }

    public void setPhotoFileFormat(String format) { photoFileFormat = format; }

    public void setPhotoOriginWidth(int width) { photoOriginWidth = width; }

    public void setPhotoOriginHeight(int height) { photoOriginHeight = height; }

    public void setPhotoDetectBodyJoint(boolean detect) { photoDetectBodyJoint = detect; }

    public void setPhotoDetectFace(boolean detect) { photoDetectFace = detect; }
}
