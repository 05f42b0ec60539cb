/*
 * Serializable holder for an array of detection boxes; the setter and getter pass the same array
 * reference through.
 */
package com.core.glcore.cv;

import com.momocv.MMBox;

import java.io.Serializable;

public class BoxResult implements Serializable {
    private MMBox[] boxes;

    public MMBox[] getBoxes() {
        return boxes;
    }

    public void setBoxes(MMBox[] boxes) {
        this.boxes = boxes;
    }
}
