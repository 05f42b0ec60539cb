/*
 * Holds one lazily created process-wide pair of parameter objects, one for editing and one for
 * recording. The Gson annotations name them edit_info and recoder_info when the manager is
 * serialized. The getters recreate an empty object after a clear, so clearing works as a reset.
 */
package com.core.glcore.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分离数据(录制参数、编辑参数)
 */
public class EditManager implements Serializable {

    /**
     * volatile is what makes the double-checked locking below correct. Without it, another thread
     * could see a non-null reference to an object that is not fully built.
     */
    private volatile static EditManager instance;
    private EditManager() {
    }
    public static EditManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each building an instance.
        if (null == instance) {
            synchronized (EditManager.class) {
                if (null == instance) {
                    instance = new EditManager();
                }
            }
        }
        return instance;
    }

    /**
     * 编辑参数
     */
    @SerializedName(value = "edit_info")
    private EditInfo editInfo;

    /**
     * 录制参数
     */
    @SerializedName(value = "recoder_info")
    private RecorderInfo recorderInfo;

    /**
     * After this, getEditInfo returns a new, empty EditInfo rather than null.
     */
    public void clearEditInfo() {
        if(editInfo != null) {
            editInfo = null;
        }
    }

    public void clearRecorderInfo() {
        if(recorderInfo != null) {
            recorderInfo = null;
        }
    }

    /**
     * 获取编辑参数
     * @return 编辑参数
     */
    public EditInfo getEditInfo() {
        if (null == editInfo) {
            editInfo = new EditInfo();
        }

        return editInfo;
    }

    /**
     * 获取录制参数
     * @return 录制参数
     */
    public RecorderInfo getRecorderInfo() {
        // The getter never returns null, so callers need no null check, even right after
        // clearRecorderInfo.
        if (null == recorderInfo) {
            recorderInfo = new RecorderInfo();
        }

        return recorderInfo;
    }
}
