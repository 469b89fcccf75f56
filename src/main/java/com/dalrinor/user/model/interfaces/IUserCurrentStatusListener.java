/*
 * Callback contract for login, company switch and logout; each constant's string equals the name
 * of its method.
 */
package com.dalrinor.user.model.interfaces;

import com.dalrinor.user.model.bean.User;

public interface IUserCurrentStatusListener {
    public static final String LOGIN_SUCCESS = "loginSuccess";
    public static final String LOGOUT_SUCCESS = "logoutSuccess";
    public static final String SWITCH_COMPANY_SUCCESS = "switchCompanySuccess";
    void loginSuccess(User user);
    void switchCompanySuccess(User user);
    void logoutSuccess();
}
