/*
 * Login body packet built from a User. It copies the uid, company id and token, sets state to 4,
 * keeps platform at "4", and fills device_id from a persisted device id. Building it from a User
 * may create and save that id as a side effect. The no-argument constructor leaves every field
 * except platform unset, for the setters to fill.
 */
package com.dalrinor.im2.oldcode.adapter.protocol.request;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.user.model.bean.User;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

public class IMLoginRequestPackage extends IMBodyPackage {

    /**
     * 0 unless set; the User constructor sets 4.
     */
    private int state;
    private String uid;
    private String company_id;
    /**
     * This default applies to both constructors, and only setPlatform changes it.
     */
    private String platform = "4";
    private String device_id;
    private String sig;


    public IMLoginRequestPackage() {

    }

    public IMLoginRequestPackage(User user) {

        uid = user.getUid();
        company_id = user.getCompanyId();
        sig = user.getToken();
        // Reads, and may first write, the stored device id, so later packets reuse the stored
        // value instead of getting a new one.
        device_id = createDeviceId();
        state = 4;
    }

    /**
     * Returns the stored id, creating one first when none is stored. A new id comes from
     * Utils.getDeviceId, and from IMTools.createDeviceId only when that lookup returns null.
     */
    private String createDeviceId() {

        // An empty stored id counts the same as null: both lead to a new id being created and
        // saved.
        Boolean hasDeviceId = new Boolean(IMTools.getDeviceId() != null && !IMTools.getDeviceId().equals(""));
        String deviceId = null;
        if (hasDeviceId.booleanValue() == false) {
            deviceId = Utils.getDeviceId(DalrinorApplication.getInstance());
            if (deviceId == null)
                deviceId = IMTools.createDeviceId();
            // Saved before the read below, which returns the stored value.
            IMTools.saveDeviceId(deviceId);
        }
        log.w("deviceId ==> " + IMTools.getDeviceId());
        // Returns what the store holds now, not the local deviceId, so the result depends on
        // saveDeviceId having kept the value.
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
