/*
 * Wraps an MMFrame, described through the setters, together with an optional ImageFrame.
 * getFrameData returns the ImageFrame's bytes when one is set, and otherwise the MMFrame's
 * data_ptr_. Every size and format setter writes into whichever MMFrame is current, so after
 * setFrame they change the object that was passed in.
 */
package com.core.glcore.cv;

import com.core.glcore.util.ImageFrame;
import com.momocv.MMFrame;

public class FrameHolder {
    MMFrame frame = new MMFrame();
    ImageFrame imageFrame = null;

    public byte[] getFrameData() {
        // For example, once setImageFrame gets a non-null frame, the bytes given to setDataPtr are
        // no longer returned here.
        return imageFrame != null ? imageFrame.getImageByteData() : frame.data_ptr_;
    }

    public MMFrame getFrame() {
        return frame;
    }

    public int getHeight() {
        return frame.height_;
    }

    public ImageFrame getImageFrame() {
        return imageFrame;
    }

    public int getWidth() {
        return frame.width_;
    }

    public void setDataLen(int dataLen) {
        this.frame.data_len_ = dataLen;
    }

    public void setDataPtr(byte[] dataPtr) {
        this.frame.data_ptr_ = dataPtr;
    }

    public void setFormat(int format) {
        this.frame.format_ = format;
    }

    public void setFrame(MMFrame frame) {
        this.frame = frame;
    }

    public void setHeight(int height) {
        this.frame.height_ = height;
    }

    public void setImageFrame(ImageFrame imageFrame) {
        this.imageFrame = imageFrame;
    }

    public void setStep(int step) {
        this.frame.step_ = step;
    }

    public void setWidth(int width) {
        this.frame.width_ = width;
    }
}
