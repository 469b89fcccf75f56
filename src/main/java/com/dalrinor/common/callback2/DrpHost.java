/*
 * Reads the DRP host from the current user's module host settings.
 */
package com.dalrinor.common.callback2;

import com.dalrinor.user.UserManager;

public class DrpHost {

    public static String getDrpHost(){
        return UserManager.getInstance().getModuleHost().getDrp();
    }

}
