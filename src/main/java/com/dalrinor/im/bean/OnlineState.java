/*
 * Holds a user's presence as three separate int states plus the uid, and decides from the main
 * state alone whether an alert should ring.
 */
package com.dalrinor.im.bean;

public class OnlineState {
    private int status;
    /**
     * Set and read through MStatus accessors; it plays no part in isShouldRing.
     */
    private int mStatus;
    private int webStatus;
    private String uid;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMStatus() {
        return mStatus;
    }

    public void setMStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public int getWebStatus() {
        return webStatus;
    }

    public void setWebStatus(int webStatus) {
        this.webStatus = webStatus;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 在线时需要响铃
     */
    public boolean isShouldRing(){
        // Only status matters: 0 rings, and any other value, e.g. 1, stays silent whatever mStatus
        // or webStatus hold.
        return status == 0;
    }

    @Override
    public String toString() {
        return "OnlineState{" +
                "status=" + status +
                ", mStatus=" + mStatus +
                ", webStatus=" + webStatus +
                ", uid='" + uid + '\'' +
                '}';
    }
}
