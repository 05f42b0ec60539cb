/*
 * Concrete provider that adds nothing, so it reports the version string inherited from
 * UserAgentProvider.
 */
package com.mm.player.useragent;

public final class DefaultUserAgentProvider extends UserAgentProvider {
}
