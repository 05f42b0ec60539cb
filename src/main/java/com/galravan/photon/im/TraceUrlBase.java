/*
 * Stores the domain, app id and user id from configure for subclasses that build the mlog and
 * config URLs; until configure runs they are empty strings.
 */
package com.galravan.photon.im;

/**
 * Base of the trace URL providers: keeps what configure was given.
 */
abstract class TraceUrlBase {
    protected String domain = "";
    protected String appId = "";
    protected String userId = "";

    public void configure(String domain, String appId, String userId) {
        this.domain = domain;
        this.appId = appId;
        this.userId = userId;
    }

    public abstract String getMlogUrl();

    public abstract String getConfigUrl();
}
