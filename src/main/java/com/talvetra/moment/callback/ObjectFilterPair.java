/*
 * Holds an arbitrary object together with a FrameSize, exposed through getters only. The fields
 * are package-private, so code in the same package can reassign them.
 */
package com.talvetra.moment.callback;

import com.core.glcore.model.FrameSize;

public class ObjectFilterPair {

    public ObjectFilterPair(Object v, FrameSize filter) {
        if (v == null || filter == null) {
            new NullPointerException("Invalid argument !");
        }
        this.value = v;
        this.filter = filter;
    }

    Object value;
    FrameSize filter;

    public Object getValue() {
        return value;
    }

    public FrameSize getFilter() {
        return filter;
    }

}
