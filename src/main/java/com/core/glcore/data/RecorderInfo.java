/*
 * Carries recording parameters as a Serializable object and converts an instance to JSON through
 * the shared JsonUtil instance, by the same path EditInfo uses. EditManager creates and holds the
 * process-wide instance. No field is declared and each setter body is empty, so nothing passed to
 * a setter is kept by the instance.
 */
package com.core.glcore.data;

import com.core.glcore.util.JsonUtil;

import java.io.Serializable;

/**
 * 录制参数
 */
public class RecorderInfo implements Serializable {

    /**
     * Static, so the instance is passed in explicitly, typically the result of
     * EditManager.getInstance().getRecorderInfo(). The output format follows JsonUtil's toJson.
     */
    public static String toJson(RecorderInfo paramInfo) {
        return JsonUtil.getInstance().toJson(paramInfo);
    }

    public void setRecorderOptionA(int recorderOptionA) {}
    public void setRecorderOptionB(int recorderOptionB) {}
    public void setRecorderOptionC(long recorderOptionC) {}
    public void setRecorderOptionD(int recorderOptionD) {}
    public void setRecorderOptionE(int recorderOptionE) {}
    /**
     * Takes an int array. The reference is not kept, so a caller can go on changing the array
     * without affecting this object.
     */
    public void setRecorderOptionF(int[] recorderOptionF) {}
    public void setRecorderOptionG(boolean recorderOptionG) {}
    public void setRecorderOptionH(int recorderOptionH) {}
    public void setRecorderOptionI(boolean recorderOptionI) {}
    public void setRecorderOptionJ(boolean recorderOptionJ) {}
    public void setRecorderOptionK(boolean recorderOptionK) {}
    public void setRecorderOptionL(boolean recorderOptionL) {}
    public void setRecorderOptionM(boolean recorderOptionM) {}
    public void setRecorderOptionN(boolean recorderOptionN) {}
    public void setRecorderOptionO(int recorderOptionO) {}
    public void setRecorderOptionP(boolean recorderOptionP) {}
    /**
     * The String setters (Q, U and LowerD) accept any reference, including null, because the empty
     * body does no checks.
     */
    public void setRecorderOptionQ(String recorderOptionQ) {}
    public void setRecorderOptionR(int recorderOptionR) {}
    public void setRecorderOptionS(int recorderOptionS) {}
    public void setRecorderOptionT(int recorderOptionT) {}
    public void setRecorderOptionU(String recorderOptionU) {}
    public void setRecorderOptionV(int recorderOptionV) {}
    public void setRecorderOptionW(long recorderOptionW) {}
    public void setRecorderOptionX(int recorderOptionX) {}
    public void setRecorderOptionY(int recorderOptionY) {}
    public void setRecorderOptionZ(long recorderOptionZ) {}
    /**
     * The lower-case group has both a plain and a 0-suffixed setter for A through D. Each is its
     * own method, so for example setting LowerA0 has no link to LowerA.
     */
    public void setRecorderOptionLowerA(int recorderOptionLowerA) {
    }
    public void setRecorderOptionLowerA0(int recorderOptionLowerA0) {
    }
    public void setRecorderOptionLowerB(int recorderOptionLowerB) {
    }
    /**
     * LowerB0, LowerD0, LowerF and LowerW are written on one line but behave the same as the
     * two-line setters around them.
     */
    public void setRecorderOptionLowerB0(int recorderOptionLowerB0) {}
    public void setRecorderOptionLowerC(int recorderOptionLowerC) {
    }
    public void setRecorderOptionLowerC0(int recorderOptionLowerC0) {
    }
    public void setRecorderOptionLowerD(String recorderOptionLowerD) {
    }
    public void setRecorderOptionLowerD0(int recorderOptionLowerD0) {}
    public void setRecorderOptionLowerE(int recorderOptionLowerE) {
    }
    public void setRecorderOptionLowerF(int recorderOptionLowerF) {}
    /**
     * LowerG through LowerM take float. An int or long argument widens to float implicitly, and a
     * double needs an explicit cast.
     */
    public void setRecorderOptionLowerG(float recorderOptionLowerG) {
    }
    public void setRecorderOptionLowerH(float recorderOptionLowerH) {
    }
    public void setRecorderOptionLowerI(float recorderOptionLowerI) {
    }
    public void setRecorderOptionLowerJ(float recorderOptionLowerJ) {
    }
    public void setRecorderOptionLowerK(float recorderOptionLowerK) {}
    public void setRecorderOptionLowerM(float recorderOptionLowerM) {
    }
    public void setRecorderOptionLowerN(boolean recorderOptionLowerN) {
    }
    /**
     * LowerO and LowerU take long, so an int argument widens without a cast.
     */
    public void setRecorderOptionLowerO(long recorderOptionLowerO) {
    }
    public void setRecorderOptionLowerP(boolean recorderOptionLowerP) {
    }
    public void setRecorderOptionLowerR(boolean recorderOptionLowerR) {
    }
    public void setRecorderOptionLowerS(boolean recorderOptionLowerS) {
    }
    public void setRecorderOptionLowerT(boolean recorderOptionLowerT) {
    }
    public void setRecorderOptionLowerU(long recorderOptionLowerU) {
    }
    public void setRecorderOptionLowerV(int recorderOptionLowerV) {
    }
    public void setRecorderOptionLowerW(int recorderOptionLowerW) {}
    public void setRecorderOptionLowerY(int recorderOptionLowerY) {
    }
    public void setRecorderOptionLowerZ(int recorderOptionLowerZ) {
    }
}
