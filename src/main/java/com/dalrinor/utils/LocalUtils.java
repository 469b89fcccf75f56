/*
 * Builds a path flag of the form versionCode_loginOptionCode_companyId_uid from the device and
 * login state; with no logged-in user both ids are blank, so version 12 and code 1 give "12_1__".
 */
package com.dalrinor.utils;

import com.dalrinor.mail2.utils.DeviceUtil;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;

public class LocalUtils {
    public static String getPathFlag() {
        String uid = "";
        String companyId = "";
        User user = UserManager.getInstance().getLoginUser();
        if (user != null) {
            uid = user.getUid();
            companyId = user.getCompanyId();
        }
        int code = UserManager.getInstance().getUserLoginOption().getCode();
        String flag = DeviceUtil.getVersionCode() + "_" + code + "_" + companyId + "_" + uid;
        return flag;
    }
}
