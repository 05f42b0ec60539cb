// Stand-in for the vendor's closed ijk player's pull timing record.
package tv.danmaku.ijk.media.momoplayer;

public class pullDetect {
    public long timestamp;
    public long firstPacketTime;
}
