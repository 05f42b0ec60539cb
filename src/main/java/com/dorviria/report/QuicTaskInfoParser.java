/*
 * Copies one QUIC task report from JSON into an MQuicTaskInfo with the lenient opt getters, so
 * missing or mistyped keys become default values rather than errors. There is no try block. A
 * taskInfo of another class throws ClassCastException to the caller, and a null object throws
 * NullPointerException.
 */
package com.dorviria.report;

import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.MQuicTaskInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class QuicTaskInfoParser {

    /**
     * Same pattern as the other report parsers: the local date, then the time to the millisecond,
     * separated by dashes.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd-HH-mm-ss-SSS");

    public static void parse(ITaskInfo taskInfo, JSONObject object){
        MQuicTaskInfo info = (MQuicTaskInfo) taskInfo;
        info.mReportTime = DATE_FORMAT.format(new Date());
        info.mEndReasonCode = object.optInt("mEndReasonCode");
        info.mEndReasonSubCode = object.optInt("mEndReasonSubCode");
        info.mEndReasonStr = object.optString("mEndReasonStr");
        info.mTransferType = object.optInt("mTransferType");
        info.mTaskId = object.optInt("mTaskId");
        info.mStatus = object.optInt("mStatus");
        info.mKey = object.optString("mKey");
        // Key names map one to one onto fields, except that the Request keys fill the Require
        // fields.
        info.mPriority = object.optInt("mPriority");
        info.mRequireStart = object.optLong("mRequestStart");
        info.mRequireSize = object.optLong("mRequestSize");
        info.mRequireDuration = object.optLong("mRequestDuration");
        info.mDownloadedSize = object.optLong("mDownloadedSize");
        info.mCurrentDownloadedSize = object.optLong("mCurrentDownloadedSize");
        info.mUploadedSize = object.optLong("mUploadedSize");
        info.mDownloadedDuration = object.optLong("mDownloadedDuration");
        info.mConnectUsedTime = object.optLong("mConnectUsedTime");
        info.mUsedTime = object.optLong("mUsedTime");
        info.mCurrentUseTime = object.optLong("mCurrentUseTime");
        info.mCompleteTimestamp = object.optLong("mCompleteTimestamp");
        info.mDownloadRate = object.optLong("mDownloadRate");
        info.mDownloadLimitRate = object.optLong("mDownloadLimitRate");
        info.mAverageRate = object.optLong("mAverageRate");
        info.mWaitTime = object.optLong("mWaitTime");
        info.mAddTimestamp = object.optLong("mAddTimestamp");
        info.mExitTimestamp = object.optLong("mExitTimestamp");
        info.mSessionID = object.optString("mSessionID");
        info.mFirstWriteTimestamp = object.optLong("mFirstWriteTimestamp");
        info.mIsFirstNetworkPacket = object.optBoolean("mIsFirstNetworkPacket");
        info.mPreloadThreadNumber = object.optInt("mPreloadThreadNumber");
        info.mGetFileSizeCost = object.optInt("mGetFileSizeCost");
        // The three sequence values are kept as strings exactly as received and fall back to a
        // default when absent.
        info.mRequestSequence = object.optString("mRequestSequence");
        info.mResponseSequence = object.optString("mResponseSequence");
        info.mLastSequence = object.optString("mLastSequence");
        // Business type falls back to 0 when the key is missing, so it is always assigned once
        // parsing gets this far.
        info.setBusinessType(object.optInt("mBusinessType"));
        // The explicit 0 fallback matches plain optInt's default; it is the value used when
        // mErrorCode is absent or not numeric.
        info.mErrorCode = object.optInt("mErrorCode", 0);
    }
}
