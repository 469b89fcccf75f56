/*
 * Login packet whose buildPack fills uid, company id and the token (stored as sig) from the
 * current logged-in user, reads the device id from the application context and sets state to 4,
 * then has the base class build module 1, command 1. These fields are overwritten on every build,
 * so values set through the setters beforehand are replaced.
 */
package com.dalrinor.im2.model.socket.packet;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.DeviceUtils;
import com.dalrinor.socketclient.client.MessagePack;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;

public class IMLoginPack extends IMBasicPack{
    private String uid, sig , company_id ;
    private String platform = "4" ;
    private int state;
    private String device_id ;
    /**
     * Read once when the object is created and not refreshed by buildPack.
     */
    private String php_version = HttpManager.getHttpVersion() ;

    @Override
    public MessagePack buildPack() {
        // If getLoginUser returns null, the next line throws NullPointerException.
        User loginUser = UserManager.getInstance().getLoginUser() ;
        uid = loginUser.getId() ;
        company_id = loginUser.getCompanyId() ;
        sig = loginUser.getToken() ;
        device_id = DeviceUtils.getDeviceId(DalrinorApplication.getInstance());
        state = 4;
        return super.buildPack(1, 1);
    }


    public String getCompanyId() {
        return company_id;
    }

    public String getDeviceId() {
        return device_id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSig() {
        return sig;
    }

    public int getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public void setCompanyId(String companyId) {
        this.company_id = companyId;
    }

    public void setDeviceId(String deviceId) {
        this.device_id = deviceId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
