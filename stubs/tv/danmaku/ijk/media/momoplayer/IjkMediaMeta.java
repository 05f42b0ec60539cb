// Stand-in for the vendor's closed ijk player's stream metadata: the fields com.mm.player reads.
package tv.danmaku.ijk.media.momoplayer;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaMeta {
    public static class IjkStreamMeta {
        public long mBitrate;
        public int mWidth;
        public int mHeight;
    }

    public IjkStreamMeta mVideoStream = new IjkStreamMeta();
    public IjkStreamMeta mAudioStream = new IjkStreamMeta();
    public int isCached;
    final Map<String, Integer> values = new HashMap<>();

    public int getInt(String key) {
        Integer v = values.get(key);
        return v == null ? 0 : v;
    }
}
