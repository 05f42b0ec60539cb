/*
 * Builds a JSON report about the app and device and posts it. submitReport stores its arguments in
 * ReportConfig inside a Runnable handed to TaskRunner, then calls buildUploadBody, which reads
 * that config and collected device data. exchangeReport turns one JSON object into text through
 * Coded.doCommand. HttpPoster posts the result to a URL also produced by Coded.doCommand.
 */
package app.report;

import android.content.Context;
import android.util.Base64;

import app.codec.ResponseDecoder;
import app.http.HttpPoster;
import app.util.AppLogger;
import app.util.ContextInfo;
import app.util.InfoCollector;
import app.util.PayloadCodec;
import app.util.SystemInfoReader;
import app.util.TaskRunner;

import com.talvetra.hdata.android.Coded;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUploader {

    // 身份标识
    public static String appKey = ResponseDecoder.decode(new byte[]{});

    // 获取设备信息
    private static String collectDeviceInfo(Context context) {
        // SystemInfoReader.collect fills the collector, and the collector's toString text becomes
        // the result.
        InfoCollector ic = new InfoCollector();
        new SystemInfoReader(context, ic).collect();
        return ic.toString();
    }

    /**
     * Returns one of two texts. When exchangeReport yields non-empty text lacking the marker
     * string, the result is that text Base64-encoded. Otherwise it is xmlObj as JSON, holding that
     * text or an error entry. jso itself is never returned; it only travels inside
     * exchangeReport's encoded output.
     */
    public static String buildUploadBody(String fileName) {
        JSONObject jso = new JSONObject();
        JSONObject xmlObj = new JSONObject();

        // =======1 发送日志部分=========
        try {
            jso.put(ResponseDecoder.decode(new byte[]{}), ReportConfig.appName);
            jso.put(ResponseDecoder.decode(new byte[]{}), ReportConfig.appVersion);
            jso.put(ResponseDecoder.decode(new byte[]{}), ReportConfig.channel);
            jso.put(ResponseDecoder.decode(new byte[]{}), ReportConfig.packageName);
            // When PayloadCodec.isEmpty reports fileName empty, a fixed fallback value is stored
            // instead.
            if (!PayloadCodec.isEmpty(fileName)) {
                jso.put(ResponseDecoder.decode(new byte[]{}), fileName);
            } else {
                jso.put(ResponseDecoder.decode(new byte[]{}), ResponseDecoder.decode(new byte[]{}));
            }
            xmlObj.put(ResponseDecoder.decode(new byte[]{}), ReportConfig.appName);
            xmlObj.put(ResponseDecoder.decode(new byte[]{}), ReportConfig.channel);
            xmlObj.put(ResponseDecoder.decode(new byte[]{}), ReportConfig.packageName);
            xmlObj.put(ResponseDecoder.decode(new byte[]{}), ReportConfig.appKey);
            xmlObj.put(ResponseDecoder.decode(new byte[]{}), ResponseDecoder.decode(new byte[]{}));
        } catch (Exception e) {
            // If a put fails partway, three keys get fallback values only when still absent, so
            // entries already stored are kept.
            try {
                if (!jso.has(ResponseDecoder.decode(new byte[]{}))) {
                    jso.put(ResponseDecoder.decode(new byte[]{}), ResponseDecoder.decode(new byte[]{}));
                }
                if (!jso.has(ResponseDecoder.decode(new byte[]{}))) {
                    jso.put(ResponseDecoder.decode(new byte[]{}), ResponseDecoder.decode(new byte[]{}));
                }
                if (!jso.has(ResponseDecoder.decode(new byte[]{}))) {
                    jso.put(ResponseDecoder.decode(new byte[]{}), ResponseDecoder.decode(new byte[]{}));
                }
            } catch (Exception e1) {
                AppLogger.logError(e1);
            }
        }

        // =======2 发送硬件设备信息========
        try {
            String info = collectDeviceInfo(AppContext.getContext());
            xmlObj.put(ResponseDecoder.decode(new byte[]{}), info);
            // exchangeReport adds further fields to jso, so it must run after the first block has
            // filled it.
            String result = exchangeReport(AppContext.getContext(), info, jso);
            if (!result.isEmpty()) {
                if (!result.contains(ResponseDecoder.decode(new byte[]{}))) {
                    // Base64.DEFAULT wraps lines at 76 characters and ends with a newline.
                    return new String(Base64.encode(
                            result.getBytes(), Base64.DEFAULT));
                } else {
                    xmlObj.put(ResponseDecoder.decode(new byte[]{}), result);
                }
            }
        } catch (Exception e) {
            try {
                // A failure in this block, for example from collectDeviceInfo, is stored in xmlObj
                // as a fixed prefix plus the exception text.
                xmlObj.put(ResponseDecoder.decode(new byte[]{}), ResponseDecoder.decode(new byte[]{}) + e.toString());
            } catch (JSONException e1) {
                AppLogger.logError(e1);
            }
        }
        return xmlObj.toString();
    }


    // 处理发送信息
    private static String exchangeReport(Context context, String info, JSONObject jso) {
        // Returns PayloadCodec.toText of Coded.doCommand's output for command 102, or a prefix
        // plus the exception text if any step throws, so the result is never null.
        StringBuilder sb = new StringBuilder();
        JSONObject joNow = new JSONObject();
        try {
            new SystemInfoReader(context).populate(joNow);
        } catch (Exception e) {
            try {
                if (!joNow.has(ResponseDecoder.decode(new byte[]{}))) {
                    joNow.put(ResponseDecoder.decode(new byte[]{}), ResponseDecoder.decode(new byte[]{}));
                }
                if (!joNow.has(ResponseDecoder.decode(new byte[]{}))) {
                    joNow.put(ResponseDecoder.decode(new byte[]{}), ResponseDecoder.decode(new byte[]{}));
                }
                if (!joNow.has(ResponseDecoder.decode(new byte[]{}))) {
                    joNow.put(ResponseDecoder.decode(new byte[]{}), ResponseDecoder.decode(new byte[]{}));
                }
            } catch (Exception e1) {
                AppLogger.logError(e1);
            }
        }

        try {
            // optString returns the given default when joNow lacks the key, so missing system
            // values do not throw here.
            jso.put(ResponseDecoder.decode(new byte[]{}), joNow.optString(ResponseDecoder.decode(new byte[]{}), ResponseDecoder.decode(new byte[]{})));
            jso.put(ResponseDecoder.decode(new byte[]{}), joNow.optString(ResponseDecoder.decode(new byte[]{}), ResponseDecoder.decode(new byte[]{})));
            jso.put(ResponseDecoder.decode(new byte[]{}), joNow.optString(ResponseDecoder.decode(new byte[]{}), ResponseDecoder.decode(new byte[]{})));
            jso.put(ResponseDecoder.decode(new byte[]{}), info);
            JSONObject jso2 = new JSONObject();

            // jso is stored as a string inside jso2, so the payload is JSON text nested within
            // JSON.
            jso2.put(ResponseDecoder.decode(new byte[]{}), jso.toString());
            final String infoAbout = ContextInfo.getInfo(context, 1);
            jso2.put(ResponseDecoder.decode(new byte[]{}), infoAbout);
            byte[] bOut = Coded.doCommand(jso2.toString().getBytes(), 102);
            sb.append(PayloadCodec.toText(bOut));
        } catch (Exception e) {
            sb.append(ResponseDecoder.decode(new byte[]{}) + e.toString());
            AppLogger.logError(e);
        }
        return sb.toString();
    }

    //提交错误报告
    public static String submitReport(final Context mContext, final String packageName, final String appName
            , final String appVersion, final String channel, final String userId,
                                      final String platform, final int reportType, final String extra) {

        String sRet = ResponseDecoder.decode(new byte[]{});

        // This setup runs on the calling thread before the Runnable is handed to TaskRunner, so
        // AppContext and ContextInfo are set before buildUploadBody needs them.
        AppContext.setContext(mContext);

        AppContext.logMessage(userId);
        ContextInfo.init(mContext);
        TaskRunner.execute(new Runnable() {

            @Override
            public void run() {

                // Null arguments become fixed fallback values and a null userId becomes an empty
                // string; platform and extra are stored as given, even when null.
                ReportConfig.appName = (appName == null ? ResponseDecoder.decode(new byte[]{}) : appName);
                ReportConfig.packageName = (packageName == null ? ResponseDecoder.decode(new byte[]{}) : packageName);
                ReportConfig.channel = (channel == null ? ResponseDecoder.decode(new byte[]{}) : channel);
                ReportConfig.appVersion = (appVersion == null ? ResponseDecoder.decode(new byte[]{}) : appVersion);
                ReportConfig.userId = userId == null ? "" : userId;
                ReportConfig.appKey = ReportUploader.appKey;
                ReportConfig.platform  = platform;
                ReportConfig.extra = extra;
                ReportConfig.reportType = reportType;
                // Must follow every ReportConfig assignment above, since buildUploadBody and the
                // HttpPoster constructor read those fields.
                String postBody = ReportUploader.buildUploadBody(ReportManager.getInfoPath());
                JSONObject jo = new JSONObject();

                try {
                    jo.put(ResponseDecoder.decode(new byte[]{}), 22);
                } catch (JSONException e) {
                    AppLogger.logError(e);
                }
                // The URL is the text from command 104 with the current time in milliseconds
                // appended, so each request URL differs.
                String url = new String(Coded.doCommand(jo.toString().getBytes(), 104)) + System.currentTimeMillis();
                HttpPoster fp = new HttpPoster(url, postBody);
                // The reply text is discarded and fetchBody swallows errors, so a failed upload is
                // not reported to submitReport's caller.
                fp.fetchBody();
            }
        }); // runTask
        return ResponseDecoder.decode(new byte[]{});
    }

}
