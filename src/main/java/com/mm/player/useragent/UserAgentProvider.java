/*
 * Supplies the player version as the user agent; getUserAgent is final, so subclasses keep this
 * value.
 */
package com.mm.player.useragent;

import com.mm.player.VersionInfo;

import sdk.core.logging.UserAgentSource;

public class UserAgentProvider extends UserAgentSource {

    @Override
    protected final String getUserAgent() {
        return VersionInfo.getVersion();
    }
}
