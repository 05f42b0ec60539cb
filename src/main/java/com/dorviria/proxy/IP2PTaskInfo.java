/*
 * Abstract peer-to-peer task description that adds connection details to ITaskInfo: local and
 * remote IP and port, own and target peer IDs, and a file size. These are plain get/set fields,
 * and concrete subclasses supply the handling of hole-punching records and the JSON form.
 */
package com.dorviria.proxy;

public abstract class IP2PTaskInfo extends ITaskInfo {
    private int mLocalPeerPort; // 端口
    private int mRemotePeerPort; // 对方端口
    private long mFileSize; // 任务大小
    /**
     * The string fields start as empty strings rather than null, so their getters return "" until
     * a setter runs; the int and long fields start at 0.
     */
    private String mTargetPeerID = ""; // 目标设备ID
    private String mOwnPeerID = "";  // 本机设备ID
    private String mLocalPeerIP = ""; // 本机ip
    private String mRemotePeerIP = ""; // 对方ip

    /**
     * Package-private constructor, so only classes in com.dorviria.proxy can extend this type.
     */
    IP2PTaskInfo() {

    }

    public long getFileSize() {
        return mFileSize;
    }

    public String getLocalPeerIP() {
        return mLocalPeerIP;
    }

    public int getLocalPeerPort() {
        return mLocalPeerPort;
    }

    public String getOwnPeerID() {
        return mOwnPeerID;
    }

    public String getRemotePeerIP() {
        return mRemotePeerIP;
    }

    public int getRemotePeerPort() {
        return mRemotePeerPort;
    }

    public String getTargetPeerID() {
        return mTargetPeerID;
    }

    public void setFileSize(long mFileSize) {
        this.mFileSize = mFileSize;
    }

    public void setLocalPeerIP(String mLocalPeerIP) {
        this.mLocalPeerIP = mLocalPeerIP;
    }

    public void setLocalPeerPort(int mLocalPeerPort) {
        this.mLocalPeerPort = mLocalPeerPort;
    }

    public void setOwnPeerID(String mOwnPeerID) {
        this.mOwnPeerID = mOwnPeerID;
    }

    public void setRemotePeerIP(String mRemotePeerIP) {
        this.mRemotePeerIP = mRemotePeerIP;
    }

    public void setRemotePeerPort(int mRemotePeerPort) {
        this.mRemotePeerPort = mRemotePeerPort;
    }

    public void setTargetPeerID(String mTargetPeerID) {
        this.mTargetPeerID = mTargetPeerID;
    }

    /**
     * Kept abstract here, so each concrete task must decide how to store a P2PPunchingRecord.
     */
    @Override
    public abstract void addP2PPunchingInfo(P2PPunchingRecord ppri);

    /**
     * 获取task相关json字符串
     *
     * @param serialized    信息是否直接用于序列化传输
     * @param includeRecord 是否含有打洞记录
     * @param detail        本地task是否是详细形式
     */
    @Override
    public abstract String toJsonString(boolean serialized, boolean includeRecord, boolean detail);

}
