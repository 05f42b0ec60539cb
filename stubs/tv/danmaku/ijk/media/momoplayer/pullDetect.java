// Stand-in for the closed Cosmos ijk player's pull timing record.
package tv.danmaku.ijk.media.momoplayer;

public class pullDetect {
    public long timestamp;
    public long firstPacketTime;
}
