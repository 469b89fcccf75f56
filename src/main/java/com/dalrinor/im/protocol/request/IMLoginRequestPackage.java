/*
 * Login body built from a user. Both user constructors copy the uid, company id and token, set
 * state to 4 and resolve a device id. createDeviceId first uses the id already stored by IMTools.
 * If none is stored, it takes the platform device id, or else one generated by IMTools, and saves
 * it. Later logins therefore reuse the same id.
 */
package com.dalrinor.im.protocol.request;

import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.User;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im.tools.IMTools;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

public class IMLoginRequestPackage extends IMBodyPackage {

    private int state; //客户端通知服务器的状态

    private String uid; //员工Id

    private String company_id; //公司Id

    /**
     * This is a String, not an int, and every instance starts with "4" until setPlatform is
     * called.
     */
    private String platform = "4"; //登录设备，登录端

    private String device_id; //登录设备ID 登录端ID

    private String sig; //用户签名,如token

    public IMLoginRequestPackage() {
    }

    public IMLoginRequestPackage(User user) {
        this.uid = user.getUid();
        this.company_id = user.getCompanyId();
        this.sig = user.getToken();
        this.device_id = createDeviceId();
        // The no-argument constructor leaves state at 0, while both user constructors set it to 4.
        this.state = 4;
    }

    /**
     * The same packet for the logged-in user's bean.
     */
    public IMLoginRequestPackage(com.dalrinor.user.model.bean.User user) {
        this.uid = user.getUid();
        this.company_id = user.getCompanyId();
        this.sig = user.getToken();
        this.device_id = createDeviceId();
        this.state = 4;
    }

    /**
     * A stored id that is null or empty is treated as missing. For example, on a first login with
     * nothing stored, Utils.getDeviceId is tried, IMTools.createDeviceId is used only if that
     * returns null, and the chosen id is saved. The return value is read back from IMTools, not
     * from the local variable, so it reflects whatever saveDeviceId stored.
     */
    private String createDeviceId() {
        if (IMTools.getDeviceId() == null || IMTools.getDeviceId().equals("")) {
            String deviceId = Utils.getDeviceId(WApplication.getInstance());
            if (deviceId == null) {
                deviceId = IMTools.createDeviceId();
            }
            //保存UUID
            IMTools.saveDeviceId(deviceId);
        }
        // This logs at warn level on every call, including when a stored id is reused.
        log.w("deviceId ==> " + IMTools.getDeviceId());
        return IMTools.getDeviceId();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String companyId) {
        this.company_id = companyId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getDeviceId() {
        return device_id;
    }

    public void setDeviceId(String deviceId) {
        this.device_id = deviceId;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    @Override
    public String toString() {
        return "IMLoginRequestPackage{" +
                "state=" + state +
                ", uid='" + uid + '\'' +
                ", company_id='" + company_id + '\'' +
                ", platform='" + platform + '\'' +
                ", device_id='" + device_id + '\'' +
                ", sig='" + sig + '\'' +
                '}';
    }
}
