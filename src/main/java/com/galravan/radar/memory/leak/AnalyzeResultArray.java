/*
 * Wraps an array of leak results in one Serializable object; LeakCaptor.handleResult gets it back
 * through LeakUtil.getAnalyzeResult and reads the array with getLeakAnalyzeResults.
 */
package com.galravan.radar.memory.leak;

import java.io.Serializable;

public class AnalyzeResultArray implements Serializable {

    public LeakAnalyzeResult[] mLeakAnalyzeResults;

    public AnalyzeResultArray(LeakAnalyzeResult[] leakAnalyzeResults) {
        this.mLeakAnalyzeResults = leakAnalyzeResults;
    }

    public LeakAnalyzeResult[] getLeakAnalyzeResults() {
        return mLeakAnalyzeResults;
    }
}
