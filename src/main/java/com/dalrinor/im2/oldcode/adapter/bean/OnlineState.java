/*
 * Online status of one uid across three int fields. isShouldRing looks only at status.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

public class OnlineState {

    private int status;
    private int mStatus;
    private int webStatus;
    private String uid;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Getter for mStatus, spelled with a capital M.
     */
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
     * True only when status is 0, whatever mStatus and webStatus hold. For example, status 1 with
     * mStatus 0 gives false.
     */
    public boolean isShouldRing() {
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
