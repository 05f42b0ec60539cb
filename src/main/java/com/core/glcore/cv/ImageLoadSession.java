/*
 * Pairs the loader's input parameters with its output info; both are created once per session.
 * getMMFrame reads the frame stored in the output info.
 */
package com.core.glcore.cv;

import com.momocv.MMFrame;
import com.momocv.imgloader.ImageLoaderInfo;
import com.momocv.imgloader.ImageLoaderParams;

public class ImageLoadSession {
    ImageLoaderInfo loaderInfo = new ImageLoaderInfo();
    ImageLoaderParams loaderParams = new ImageLoaderParams();

    public ImageLoaderInfo getLoaderInfo() {
        return loaderInfo;
    }

    public ImageLoaderParams getLoaderParams() {
        return loaderParams;
    }

    public MMFrame getMMFrame() {
        return loaderInfo.mmframe_;
    }

    public void setDstFormat(int format) {
        loaderParams.dst_format_ = format;
    }
}
