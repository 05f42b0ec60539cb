// Stand-in for the vendor's closed ijk player's http range-detect option.
package tv.danmaku.ijk.media.momoplayer.option.format;

public enum AvFormatOption_HttpDetectRangeSupport {
    Enable, Disable
}
