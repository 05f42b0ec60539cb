/*
 * Stands for the MSA OAID SDK's id holder (com.bun.miitmdid.interfaces.IdSupplier).
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
