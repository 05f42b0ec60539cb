/*
 * Copies one P2P VOD task report from JSON into an MP2PVodTaskInfo using the lenient opt getters,
 * so a missing or mistyped key yields a default value instead of stopping. Failures can still come
 * from the cast, from a nonzero connection count without its array, or from a non-object array
 * element. Each of these is caught silently and skips the remaining assignments.
 */
package com.dorviria.report;

import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.MP2PVodTaskInfo;
import com.dorviria.proxy.PeerConnectionInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class P2PVodTaskInfoParser {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd-HH-mm-ss-SSS");

    public static void parse(ITaskInfo taskInfo, JSONObject object){
        try {
            MP2PVodTaskInfo info = (MP2PVodTaskInfo) taskInfo;
            info.mReportTime = DATE_FORMAT.format(new Date());
            info.mReportCpuTime = System.currentTimeMillis();
            // optInt also converts numeric strings and doubles, and returns 0 for anything it
            // cannot convert.
            info.mEndReasonCode = object.optInt("mEndReasonCode");
            info.mEndReasonSubCode = object.optInt("mEndReasonSubCode");
            info.mEndReasonStr = object.optString("mEndReasonStr");
            info.mTransferType = object.optInt("mTransferType");
            info.mTaskId = object.optInt("mTaskId");
            info.mStatus = object.optInt("mStatus");
            info.mKey = object.optString("mKey");
            info.mUrl = object.optString("mUrl");

            info.mPriority = object.optInt("mPriority");
            info.mRequireStart = object.optLong("mRequestStart");
            info.mRequireSize = object.optLong("mRequestSize");
            info.mRequireDuration = object.optLong("mRequestDuration");
            info.mDownloadedSize = object.optLong("mDownloadedSize");
            info.mCurrentDownloadedSize = object.optLong("mCurrentDownloadedSize");
            info.mUploadRate = object.optLong("mUploadRate");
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

            // Entries are read only for a task ID other than -1 and a nonzero count; a missing
            // count reads as 0 and skips them.
            if(info.mTaskId != -1 && object.optInt("mPeerConnectionCount") != 0){
                PeerConnectionInfo pcInfo;
                // A nonzero count requires this key to hold an array; optJSONArray returns null
                // otherwise, and the length call then throws, ending parsing.
                JSONArray peerConnectionArray = object.optJSONArray("mPeerConnectionArray");
                for (int i = 0; i < peerConnectionArray.length(); i++) {
                    pcInfo = new PeerConnectionInfo();
                    // getJSONObject is the strict getter, so a non-object element aborts the rest
                    // of the parse.
                    JSONObject jo = peerConnectionArray.getJSONObject(i);
                    // Only the ID and byte count are taken for each entry, and each falls back to
                    // its default when missing.
                    pcInfo.mTargetMomoID = jo.optString("mTargetUserID");
                    pcInfo.mDownloadedBytes = jo.optLong("mDownloadedBytes");
                    info.peerList.add(pcInfo);
                }
            }
            // Set last, so both are skipped whenever the peer loop throws.
            info.setFileSize(object.optLong("mFileSize"));
            info.setOwnPeerID(object.optString("mOwnPeer", ""));
        } catch (Exception e) {
        }
    }
}
