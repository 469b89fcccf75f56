/*
 * Holds a user's online state as three integer codes plus a user ID, and turns the main status
 * code into two yes-or-no answers.
 */
package com.dalrinor.im2.model.bean;

public class OnlineState {

    private int status;     //用户 app 在线状态，为 0 时响铃，为 4 时 PC 在线

    private int mStatus;    //用户 app 移动在线状态
    private int webStatus;  //PC 端或者网页端状态

    private String uid;

    public int getMStatus() {
        return mStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public int getWebStatus() {
        return webStatus;
    }

    /**
     * Compares only status; mStatus and webStatus are not consulted.
     */
    public boolean isPcOnLine() {
        return status == 4;
    }

    /**
     * True only for status 0, which is also the default of a new instance, so a state whose status
     * was never set reads as should ring.
     */
    public boolean isShouldRing() {
        return status == 0;
    }

    public void setMStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWebStatus(int webStatus) {
        this.webStatus = webStatus;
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
