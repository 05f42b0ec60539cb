package project.android.imageprocessing.inter;

/** Vendor FastImageProcessing fork: a filter that follows the video's time stamp. */
public interface IVideoTrackTime {
    void setTimeStamp(long timeStamp);
}
