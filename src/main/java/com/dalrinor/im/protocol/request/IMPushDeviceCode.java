package com.dalrinor.im.protocol.request;

import com.dalrinor.common.bean.User;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im2.utils.IM2Utils;

/**
 * Body of the push device token packet: the user, this device and its push token.
 */
public class IMPushDeviceCode extends IMBodyPackage {

    private String uid;
    private String company_id;
    private String platform = "4";
    private String device_id;
    private String token;

    public IMPushDeviceCode(User user) {
        this.uid = user.getUid();
        this.company_id = user.getCompanyId();
        this.device_id = IMTools.getDeviceId();
        this.token = IM2Utils.getPushToken();
    }
}
