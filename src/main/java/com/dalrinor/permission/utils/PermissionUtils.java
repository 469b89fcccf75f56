/*
 * Static shortcuts that read the HTTP API value from UserManager and the data-report password flag
 * from the user configuration.
 */
package com.dalrinor.permission.utils;

import com.dalrinor.general.GeneralManager;
import com.dalrinor.user.UserManager;

public class PermissionUtils {
    public static String getHttpApi() {
        return UserManager.getInstance().getHttpApi();
    }

    /**
     * 判断进入数据中心是否需要输入密码
     */
    public static boolean dataCenterIntoNeedPassword() {
        return GeneralManager.getInstance().getUserConfigDataManager().isNeedPwdForDataReport();
    }
}
