// Stand-in for the vendor's closed ijk player's context holder: the context its native loaders use.
package tv.danmaku.ijk.media.momoplayer.common;

import android.content.Context;

public class ContextHolder {
    public static Context sContext;
}
