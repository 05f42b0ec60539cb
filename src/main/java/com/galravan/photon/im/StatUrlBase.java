/*
 * Stores the four values from configure in protected fields for subclasses that build the periodic
 * and realtime statistics URLs.
 */
package com.galravan.photon.im;

/**
 * Base of the statistics URL providers: keeps what configure was given.
 */
abstract class StatUrlBase {
    /**
     * Fields start empty, so a URL requested before configure sees empty strings rather than null.
     */
    protected String domain = "";
    protected String appId = "";
    protected String userIdentifier = "";
    protected String sessionId = "";

    public void configure(String domain, String appId, String userIdentifier, String sessionId) {
        this.domain = domain;
        this.appId = appId;
        this.userIdentifier = userIdentifier;
        this.sessionId = sessionId;
    }

    public abstract String getPeriodicUrl();

    public abstract String getRealtimeUrl();
}
