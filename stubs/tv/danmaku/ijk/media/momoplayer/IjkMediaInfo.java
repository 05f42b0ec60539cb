// Stand-in for the vendor's closed ijk player's media info: the metadata and decoder names.
package tv.danmaku.ijk.media.momoplayer;

public class IjkMediaInfo {
    public IjkMediaMeta mMeta = new IjkMediaMeta();
    public String mVideoDecoder = "";
    public String mAudioDecoder = "";
}
