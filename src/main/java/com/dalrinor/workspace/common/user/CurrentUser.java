package com.dalrinor.workspace.common.user;

import com.dalrinor.user.UserManager;

public class CurrentUser {

    public static String getBaseUrl() {
        return UserManager.getInstance().getModuleHost().getCard();
    }

    public static Long getUserId() {
        return UserManager.getInstance().getUserId();
    }

    public static Long getUid() {
        return UserManager.getInstance().getUserId();
    }
}
