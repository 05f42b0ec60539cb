/*
 * Single query reporting whether the implementer is ready.
 */
package com.talvetra.moment.callback;

public interface ReadyChecker {
    boolean isReady();
}
