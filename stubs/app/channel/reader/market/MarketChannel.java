// Stand-in for the closed market-channel reader (reads the store channel written into the APK).
// This build carries no channel, so callers fall back to their cached or default channel.
package app.channel.reader.market;

import android.content.Context;

public final class MarketChannel {
    public static String getChannel(Context context) {
        return "";
    }
}
