/*
 * Carries editor parameters as a Serializable object and turns an instance into a JSON string
 * through the shared JsonUtil instance. EditManager creates and hands out the process-wide
 * instance of this class. No field is declared and every setter body is empty, so an instance
 * keeps none of the values passed to it.
 */
package com.core.glcore.data;

import com.core.glcore.util.JsonUtil;

import java.io.Serializable;

/**
 * 编辑器参数
 */
public class EditInfo implements Serializable {

    /**
     * Static, so the caller passes the instance explicitly, for example the result of
     * EditManager.getInstance().getEditInfo(). The format and the handling of any argument come
     * from the JsonUtil singleton's toJson.
     */
    public static String toJson(EditInfo paramInfo) {
        return JsonUtil.getInstance().toJson(paramInfo);
    }

    /**
     * The upper-case setters take int, long, boolean and a boxed Float array. Their bodies are
     * empty, so the array reference is not retained and later changes to it by the caller have no
     * effect here.
     */
    public void setEditOptionA(int editOptionA) {}
    public void setEditOptionB(long editOptionB) {}
    public void setEditOptionC(long editOptionC) {}
    public void setEditOptionD(int editOptionD) {}
    public void setEditOptionE(int editOptionE) {}
    public void setEditOptionF(int editOptionF) {}
    public void setEditOptionG(long editOptionG) {}
    public void setEditOptionH(boolean editOptionH) {}
    public void setEditOptionI(Float[] editOptionI) {}
    public void setEditOptionJ(boolean editOptionJ) {}
    public void setEditOptionK(boolean editOptionK) {}

    /**
     * The lower-case setters are separate methods from the upper-case ones. For example,
     * setEditOptionLowerK takes an int while setEditOptionK takes a boolean, so they share no
     * state.
     */
    public void setEditOptionLowerK(int editOptionK) {
    }
    public void setEditOptionLowerJ(int editOptionJ) {
    }
    public void setEditOptionLowerI(String editOptionI) {
    }
    public void setEditOptionLowerH(String editOptionH) {
    }
    public void setEditOptionLowerG(int editOptionG) {
    }
    public void setEditOptionLowerF(boolean editOptionF) {
    }
    public void setEditOptionLowerE(int editOptionE) {
    }
    public void setEditOptionLowerD(String editOptionD) {
    }
    public void setEditOptionLowerC(int editOptionC) {
    }
    public void setEditOptionLowerB(int editOptionB) {
    }
    public void setEditOptionLowerA(boolean editOptionA) {
    }
    public void setEditOptionLowerW(boolean editOptionW) {
    }
    public void setEditOptionLowerV(int editOptionV) {
    }
    public void setEditOptionLowerU(long editOptionU) {
    }
    public void setEditOptionLowerT(int editOptionT) {
    }
    public void setEditOptionLowerS(int editOptionS) {
    }
    public void setEditOptionLowerR(long editOptionR) {
    }
    public void setEditOptionLowerP(int editOptionP) {
    }
    public void setEditOptionLowerO(int editOptionO) {
    }
    public void setEditOptionLowerN(int editOptionN) {
    }
    public void setEditOptionLowerM(int editOptionM) {
    }
    public void setEditOptionLowerZ(int editOptionZ) {
    }
    public void setEditOptionLowerY(int editOptionY) {
    }
}
