/*
 * An ANR log tied to a saved basic.json file: rewriteInfo reads and parses that file and passes
 * the resulting object to the inherited rewriteInfo overload that takes a JSONObject.
 */
package com.galravan.radar.lag.anr.arthacker;

import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarIOUtils;
import com.galravan.radar.lag.anr.ANRLog;

import java.io.File;

import org.json.JSONObject;

public class NativeANRLog extends ANRLog {

    public final File mBasicInfoFile;

    public NativeANRLog(File basicInfoFile) {
        mBasicInfoFile = basicInfoFile;
    }

    public void rewriteInfo() {
        try {
            JSONObject basicInfo = new JSONObject(RadarIOUtils.readStr(mBasicInfoFile));
            rewriteInfo(basicInfo);
        } catch (Exception e) {
            RadarDebugger.printErrStackTrace(e);
        }
    }

}
