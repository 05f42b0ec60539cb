/*
 * Copies one P2P live task report from JSON into an MP2PLiveTaskInfo. It fills the common transfer
 * counters first, then the peer ID list, then the per-peer connection entries. Own and used peer
 * details, file size and business type come last. Nearly all keys are read with throwing getters,
 * so the first missing or mistyped key ends parsing; the exception is swallowed and later fields
 * stay as they were. Both lists are only appended to here, so parsing into the same object twice
 * duplicates their entries.
 */
package com.dorviria.report;

import com.dorviria.log.ReportLogger;
import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.MP2PLiveTaskInfo;
import com.dorviria.proxy.PeerConnectionInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class P2PLiveTaskInfoParser {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd-HH-mm-ss-SSS");

    public static void parse(ITaskInfo taskInfo, JSONObject object){
        try {
            MP2PLiveTaskInfo info = (MP2PLiveTaskInfo) taskInfo;
            info.mReportTime = DATE_FORMAT.format(new Date());
            info.mReportCpuTime = System.currentTimeMillis();
            info.mEndReasonCode = object.getInt("mEndReasonCode");
            info.mEndReasonSubCode = object.getInt("mEndReasonSubCode");
            info.mEndReasonStr = object.getString("mEndReasonStr");
            info.mTransferType = object.getInt("mTransferType");
            info.mTaskId = object.getInt("mTaskId");
            info.mStatus = object.getInt("mStatus");
            info.mKey = object.getString("mKey");
            info.mPriority = object.getInt("mPriority");
            info.mRequireStart = object.getLong("mRequestStart");
            info.mRequireSize = object.getLong("mRequestSize");
            info.mRequireDuration = object.getLong("mRequestDuration");
            info.mDownloadedSize = object.getLong("mDownloadedSize");
            info.mCurrentDownloadedSize = object.getLong("mCurrentDownloadedSize");
            // optLong gives 0 when the key is missing or not numeric, so this counter, unlike its
            // neighbours, can be absent without aborting the parse.
            info.mUploadedSize = object.optLong("mUploadedSize");
            info.mDownloadedDuration = object.getLong("mDownloadedDuration");
            info.mConnectUsedTime = object.getLong("mConnectUsedTime");
            info.mUsedTime = object.getLong("mUsedTime");
            info.mCurrentUseTime = object.getLong("mCurrentUseTime");
            info.mCompleteTimestamp = object.getLong("mCompleteTimestamp");
            info.mDownloadRate = object.getLong("mDownloadRate");
            info.mDownloadLimitRate = object.getLong("mDownloadLimitRate");
            info.mAverageRate = object.getLong("mAverageRate");
            info.mWaitTime = object.getLong("mWaitTime");
            info.mAddTimestamp = object.getLong("mAddTimestamp");
            info.mExitTimestamp = object.getLong("mExitTimestamp");
            info.mSessionID = object.getString("mSessionID");
            info.mFirstWriteTimestamp = object.getLong("mFirstWriteTimestamp");
            info.mIsFirstNetworkPacket = object.getBoolean("mIsFirstNetworkPacket");
            info.mPreloadThreadNumber = object.getInt("mPreloadThreadNumber");
            info.mGetFileSizeCost = object.getInt("mGetFileSizeCost");

            // only for p2p live
            info.mPeerCount = object.getInt("mPeerCount");
            // The array is walked by its own length, not by mPeerCount; with a count of 0 or less,
            // mPeerIDArray does not need to be present.
            if (info.mPeerCount > 0) {
                JSONArray peerIDArray = object.getJSONArray("mPeerIDArray");
                for (int i = 0; i < peerIDArray.length(); i++) {
                    info.mPeerIDArray.add(peerIDArray.getString(i));
                }
            }
            // Entries are read only for a task ID other than -1 and a present, nonzero
            // mPeerConnectionCount; when the count is nonzero, the array must exist or parsing
            // stops here.
            if(info.mTaskId != -1 && object.has("mPeerConnectionCount") && object.getInt("mPeerConnectionCount") != 0){
                JSONArray peerConnectionArray = object.getJSONArray("mPeerConnectionArray");
                PeerConnectionInfo pcInfo;
                for (int i = 0; i < peerConnectionArray.length(); i++) {
                    pcInfo = new PeerConnectionInfo();
                    JSONObject jo = peerConnectionArray.getJSONObject(i);
                    pcInfo.mTargetMomoID = jo.getString("mTargetUserID");
                    int iceConnectionState = jo.getInt("mIceConnectionState");
                    // ICE states up to 3 are counted as connected
                    if (iceConnectionState <= 3) {
                        // Only entries that pass the state check are marked connected and have
                        // their ID logged.
                        pcInfo.mConnected = true;
                        ReportLogger.getInstance().log(pcInfo.mTargetMomoID);
                    }
                    // Called for every entry, connected or not.
                    info.setTargetPeerID(pcInfo.mTargetMomoID);
                    pcInfo.mConnectMessageTime = jo.getLong("mConnectMessageTime");
                    pcInfo.mState = jo.getInt("mState");
                    // Defaults to 0 when missing, unlike the other entry keys, which throw.
                    pcInfo.mDownloadedBytes = jo.optLong("mDownloadedBytes");
                    info.peerList.add(pcInfo);
                }
            }
            // Reached only if all peer data parsed; for example, a malformed entry in
            // mPeerConnectionArray leaves the own peer ID, file size and business type unset.
            info.setOwnPeerID(object.getString("mOwnPeer"));
            info.mUsedPeer = object.getString("mUsedPeer");
            info.mConnectPeers = object.getInt("mConnectPeers");
            info.mUsedPeers = object.getInt("mUsedPeers");
            info.mPeerIp = object.getString("mPeerIp");
            info.setFileSize(object.getLong("mFileSize"));
            info.setBusinessType(object.getInt("mBusinessType"));
        } catch (Exception e) {
        }
    }
}
