/*
 * Copies one HTTP task report from JSON into an MHttpTaskInfo. It stamps the report time, reads
 * every key with the throwing getters, then adds the device DNS servers and the business type. Any
 * failure is caught silently, whether it is a missing key, a value of the wrong type or a taskInfo
 * of another class. Fields assigned before the failure keep their new values and the rest keep
 * their old ones.
 */
package com.dorviria.report;

import com.dorviria.dns.DnsHelper;
import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.MHttpTaskInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class HttpTaskInfoParser {

    /**
     * The pattern gives local time as the date, then hour, minute, second and millisecond,
     * separated by dashes and all in fixed-width digits.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd-HH-mm-ss-SSS");

    public static void parse(ITaskInfo taskInfo, JSONObject object){
        try {
            // A ClassCastException here is caught below, leaving taskInfo untouched.
            MHttpTaskInfo info = (MHttpTaskInfo) taskInfo;
            info.mReportTime = DATE_FORMAT.format(new Date());
            // Epoch milliseconds taken right after the formatted stamp, so both values describe
            // nearly the same moment.
            info.mReportCpuTime = System.currentTimeMillis();
            info.mEndReasonCode = object.getInt("mEndReasonCode");
            info.mEndReasonSubCode = object.getInt("mEndReasonSubCode");
            info.mEndReasonStr = object.getString("mEndReasonStr");
            info.mTransferType = object.getInt("mTransferType");
            info.mTaskId = object.getInt("mTaskId");
            info.mStatus = object.getInt("mStatus");
            info.mKey = object.getString("mKey");
            info.mPriority = object.getInt("mPriority");
            // JSON keys use Request while the fields use Require; each key maps to exactly one
            // field.
            info.mRequireStart = object.getLong("mRequestStart");
            info.mRequireSize = object.getLong("mRequestSize");
            info.mRequireDuration = object.getLong("mRequestDuration");
            info.mDownloadedSize = object.getLong("mDownloadedSize");
            info.mCurrentDownloadedSize = object.getLong("mCurrentDownloadedSize");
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
            // getBoolean also accepts the strings true and false, ignoring case, but throws for
            // numbers.
            info.mIsFirstNetworkPacket = object.getBoolean("mIsFirstNetworkPacket");
            info.mPreloadThreadNumber = object.getInt("mPreloadThreadNumber");
            info.mGetFileSizeCost = object.getInt("mGetFileSizeCost");
            info.mUrl = object.getString("mUrl");
            info.mHttpHeader = object.getString("mHttpHeader");
            info.mTcpConnectUsedTime = object.getLong("mTcpConnectUsedTime");
            info.mDnsUsedTime = object.getLong("mDnsUsedTime");
            info.mHttpHeaderTime = object.getLong("mHttpHeaderTime");
            info.mHttpBodyTime = object.getLong("mHttpBodyTime");
            info.mHttpCode = object.getInt("mHttpCode");
            info.mCdnIp = object.getString("mCdnIp");

            // Taken from the device rather than the JSON, and reached only when every key above
            // has parsed.
            info.mDNSServers = DnsHelper.getDnsServers();
            // Set last, so any earlier missing or mistyped key leaves the business type unset.
            info.setBusinessType(object.getInt("mBusinessType"));
        } catch (Exception e) {
        }
    }
}
