package com.dalrinor.webviewplugin.model.js;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;

/**
 * The signed-in user and company, given to the page.
 */
public class GetCurrentConfigForJsModel {

    private String uid;
    private String company_id;

    public GetCurrentConfigForJsModel() {
        User user = UserManager.getInstance().getLoginUser();
        if (user != null) {
            uid = user.getId();
            company_id = user.getCompanyId();
        }
    }
}
