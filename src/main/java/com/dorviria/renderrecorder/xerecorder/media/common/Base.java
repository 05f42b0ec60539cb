/*
 * Abstract base with a label that starts as null. Its package-private constructor allows only
 * same-package subclasses.
 */
package com.dorviria.renderrecorder.xerecorder.media.common;

public abstract class Base {
    String label = null;

    Base() {}
}
