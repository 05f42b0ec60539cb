/*
 * Supplies an untyped resource object and lets callers reset the provider.
 */
package com.talvetra.moment.callback;

public interface ResourceProvider {
    Object getResource();
    void reset();
}
