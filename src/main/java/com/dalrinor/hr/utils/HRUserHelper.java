/*
 * Static shortcuts to the UserManager singleton for the logged-in user and the HR value of its
 * module host.
 */
package com.dalrinor.hr.utils;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;

public class HRUserHelper {
    public static UserManager getUserManager(){
        return UserManager.getInstance();
    }
    public static User getLoginUser2() {
        return getUserManager().getLoginUser();
    }
    public static String getHrModuleId(){
      return UserManager.getInstance().getModuleHost().getHr();
    }
}
