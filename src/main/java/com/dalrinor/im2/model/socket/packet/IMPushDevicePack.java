/*
 * Packet that registers a push token for a user on this device. The constructor takes uid, token
 * and push type, reads the device id from the application context and fixes platform at 4.
 * buildPack then has the base class build module 1, command 8.
 */
package com.dalrinor.im2.model.socket.packet;

import app.log.AppUtils2;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.socketclient.client.MessagePack;

public class IMPushDevicePack extends IMBasicPack{
    private String token, uid, deviceId;
    private int platform;
    /**
     * Has no getter or setter, so after construction it is visible only through toString.
     */
    private int pushType;

    public IMPushDevicePack(String uid, String token, int pushType) {
        this.token = token;
        this.uid = uid;
        // Uses AppUtils2.getDeviceId2, a different helper from the DeviceUtils.getDeviceId that
        // IMLoginPack and IMReceiptsPack call.
        deviceId = AppUtils2.getDeviceId2(DalrinorApplication.getInstance());
        platform = 4;
        this.pushType = pushType;
    }

    @Override
    public MessagePack buildPack() {
        return super.buildPack(1, 8);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getPlatform() {
        return platform;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "IMPushDevicePack{" +
                "token='" + token + '\'' +
                ", uid='" + uid + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", platform='" + platform + '\'' +
                ", pushType='" + pushType + '\'' +
                '}';
    }
}
